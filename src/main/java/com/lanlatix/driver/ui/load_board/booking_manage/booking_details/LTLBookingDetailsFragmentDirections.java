/*
 * Supplies navigation targets from the LTL booking details screen. One is a plain action to the
 * place-bid screen; the other passes through to the graph-wide action that opens bid confirmation
 * with a quote request.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.booking_details;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.lanlatix.driver.NavGraphDirections;
import com.lanlatix.driver.R;
import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest;

public class LTLBookingDetailsFragmentDirections {
  private LTLBookingDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionLTLBookingDetailsFragmentToPlaceBidFragment() {
    // Carries only the action id, so the destination receives no arguments.
    return new ActionOnlyNavDirections(R.id.action_LTLBookingDetailsFragment_to_placeBidFragment);
  }

  @NonNull
  public static NavGraphDirections.OpenConfirmBidFragment openConfirmBidFragment(@NonNull CreateQuoteRequest request) {
    return NavGraphDirections.openConfirmBidFragment(request);
  }
}
