/*
 * Gives Spinner a two-way data-binding attribute named `selectedValue`. The setter pushes a model
 * value into the spinner through `setSpinnerValue`. The `selectedValueAttrChanged` adapter
 * registers the binding's change listener. When that listener fires, the binding reads the new
 * value back through `getSelectedValue` and writes it to the model.
 */
package com.lanlatix.driver.ui.util

import android.widget.Spinner
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.lanlatix.driver.util.extensions.getSpinnerValue
import com.lanlatix.driver.util.extensions.setSpinnerInverseBindingListener
import com.lanlatix.driver.util.extensions.setSpinnerValue
import kotlin.jvm.JvmStatic

class InverseSpinnerBindings {
    @BindingAdapter("selectedValue")
    fun Spinner.setSelectedValue(selectedValue: Any?) {
        setSpinnerValue(this, selectedValue)
    }

    @BindingAdapter("selectedValueAttrChanged")
    fun Spinner.setInverseBindingListener(inverseBindingListener: InverseBindingListener?) {
        setSpinnerInverseBindingListener(this, inverseBindingListener)
    }

    companion object InverseSpinnerBindings {
        @InverseBindingAdapter(
            attribute = "selectedValue",
            event = "selectedValueAttrChanged"
        )
        @JvmStatic
        fun Spinner.getSelectedValue(): Any? {
            return getSpinnerValue(this)
        }
    }
}
