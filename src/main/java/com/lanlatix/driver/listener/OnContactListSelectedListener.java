/*
 * Receives which contact action was chosen (call, SMS, WhatsApp or chat) together with the
 * ContactModel it applies to.
 */
package com.lanlatix.driver.listener;

import com.lanlatix.driver.model.ContactModel;

public interface OnContactListSelectedListener {
    void onCallButtonSelected(ContactModel contact);
    void onSMSButtonSelected(ContactModel contact);
    void onWhatsappButtonSelected(ContactModel contact);
    void onChatButtonSelected(ContactModel contact);
}
