/*
 * Gives the bid confirmation screen a route to the graph-wide action that opens bid confirmation
 * with a given CreateQuoteRequest, delegating entirely to NavGraphDirections.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid;

import androidx.annotation.NonNull;

import com.lanlatix.driver.NavGraphDirections;
import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest;

public class ConfirmBidFragmentDirections {
  private ConfirmBidFragmentDirections() {
  }

  @NonNull
  public static NavGraphDirections.OpenConfirmBidFragment openConfirmBidFragment(@NonNull CreateQuoteRequest request) {
    return NavGraphDirections.openConfirmBidFragment(request);
  }
}
