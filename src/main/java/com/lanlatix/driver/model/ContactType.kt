/*
 * Lists the kinds of contact a ContactModel can carry; parcels store constant names.
 */
package com.lanlatix.driver.model

enum class ContactType {
    CONTACT_CS,
    CONTACT_BOOKER,
    CONTACT_CURRENT_DESTINATION,
    CONTACT_LOCATION,
    CONTACT_FLEET
}
