// Stand-in for the MoEngage SDK core (com.moengage.core), which the registry does not serve: the
// attributes sent along with a tracked event.
package com.moengage.core

class Properties {
    private val values = LinkedHashMap<String, Any?>()

    /** The attributes added so far, in the order they were added. */
    val attributes: Map<String, Any?>
        get() = LinkedHashMap(values)

    fun addAttribute(attrName: String, attrValue: Any?): Properties {
        values[attrName] = attrValue
        return this
    }

    override fun toString() = "Properties$values"
}
