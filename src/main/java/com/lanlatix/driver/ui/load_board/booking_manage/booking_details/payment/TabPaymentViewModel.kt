/*
 * View model with no state or behaviour, obtained by TabPaymentFragment.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details.payment

import androidx.lifecycle.ViewModel

class TabPaymentViewModel : ViewModel() {

}
