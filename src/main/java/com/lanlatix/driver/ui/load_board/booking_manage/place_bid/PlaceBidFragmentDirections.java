/*
 * Builds the navigation actions that lead away from the place-bid screen.
 * actionPlaceBidFragmentToConfirmBidChangesFragment wraps its three required arguments in an
 * object that can be adjusted through chained setters. That object then gives the navigation
 * component its action id and an argument Bundle. openConfirmBidFragment hands its request to the
 * graph-wide NavGraphDirections.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.place_bid;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlatix.driver.NavGraphDirections;
import com.lanlatix.driver.R;
import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest;
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.ItemUI;
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidLocationUI;

import java.io.Serializable;
import java.lang.Double;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Only static factories are used; the private constructor keeps the class from being instantiated.
 */
public class PlaceBidFragmentDirections {
  private PlaceBidFragmentDirections() {
  }

  @NonNull
  public static ActionPlaceBidFragmentToConfirmBidChangesFragment actionPlaceBidFragmentToConfirmBidChangesFragment(
      @NonNull PlaceBidLocationUI[] locations, @NonNull ItemUI[] items, @NonNull Double price) {
    // Null checks happen in the constructor, so a null argument throws IllegalArgumentException
    // before any navigation starts.
    return new ActionPlaceBidFragmentToConfirmBidChangesFragment(locations, items, price);
  }

  /**
   * Same graph-wide action as LTLBookingDetailsFragmentDirections.
   */
  @NonNull
  public static NavGraphDirections.OpenConfirmBidFragment openConfirmBidFragment(@NonNull CreateQuoteRequest request) {
    return NavGraphDirections.openConfirmBidFragment(request);
  }

  /**
   * Opens the bid-changes dialog with the locations and items as Parcelable arrays and the price
   * as a Serializable java.lang.Double, the argument types of the navigation graph.
   */
  public static class ActionPlaceBidFragmentToConfirmBidChangesFragment implements NavDirections {
    /**
     * Raw map keyed by "locations", "items" and "price"; getArguments and the getters cast each
     * value back to its type.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Each argument is checked and stored in turn, so a null locations array is reported before
     * items or price.
     */
    @SuppressWarnings("unchecked")
    private ActionPlaceBidFragmentToConfirmBidChangesFragment(@NonNull PlaceBidLocationUI[] locations,
        @NonNull ItemUI[] items, @NonNull Double price) {
      if (locations == null) {
        throw new IllegalArgumentException("Argument \"locations\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("locations", locations);
      if (items == null) {
        throw new IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("items", items);
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("price", price);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPlaceBidFragmentToConfirmBidChangesFragment setLocations(@NonNull PlaceBidLocationUI[] locations) {
      if (locations == null) {
        throw new IllegalArgumentException("Argument \"locations\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("locations", locations);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPlaceBidFragmentToConfirmBidChangesFragment setItems(@NonNull ItemUI[] items) {
      if (items == null) {
        throw new IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("items", items);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionPlaceBidFragmentToConfirmBidChangesFragment setPrice(@NonNull Double price) {
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("price", price);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Written under the same keys that ConfirmBidChangesFragmentArgs.fromBundle reads, so the
      // destination rebuilds the same values.
      Bundle __result = new Bundle();
      if (arguments.containsKey("locations")) {
        PlaceBidLocationUI[] locations = (PlaceBidLocationUI[]) arguments.get("locations");
        __result.putParcelableArray("locations", locations);
      }
      if (arguments.containsKey("items")) {
        ItemUI[] items = (ItemUI[]) arguments.get("items");
        __result.putParcelableArray("items", items);
      }
      if (arguments.containsKey("price")) {
        Double price = (Double) arguments.get("price");
        // Double is not Parcelable, so a price such as 12.5 is stored with putSerializable.
        if (Parcelable.class.isAssignableFrom(Double.class) || price == null) {
          __result.putParcelable("price", (Parcelable) Parcelable.class.cast(price));
        } else if (Serializable.class.isAssignableFrom(Double.class)) {
          __result.putSerializable("price", (Serializable) Serializable.class.cast(price));
        } else {
          throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public PlaceBidLocationUI[] getLocations() {
      // Cast back from the map; non-null because the constructor and setters refuse null.
      return (PlaceBidLocationUI[]) arguments.get("locations");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public ItemUI[] getItems() {
      return (ItemUI[]) arguments.get("items");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Double getPrice() {
      return (Double) arguments.get("price");
    }

    @Override
    public int getActionId() {
      // The navigation component follows this action from the place-bid destination to the
      // bid-changes destination.
      return R.id.action_placeBidFragment_to_confirmBidChangesFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionPlaceBidFragmentToConfirmBidChangesFragment that = (ActionPlaceBidFragmentToConfirmBidChangesFragment) object;
      if (arguments.containsKey("locations") != that.arguments.containsKey("locations")) {
        return false;
      }
      if (!Arrays.equals(getLocations(), that.getLocations())) {
        return false;
      }
      if (arguments.containsKey("items") != that.arguments.containsKey("items")) {
        return false;
      }
      if (!Arrays.equals(getItems(), that.getItems())) {
        return false;
      }
      if (arguments.containsKey("price") != that.arguments.containsKey("price")) {
        return false;
      }
      if (getPrice() != null ? !getPrice().equals(that.getPrice()) : that.getPrice() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds in the action id as well as the argument contents, matching equals.
      result = 31 * result + Arrays.hashCode(getLocations());
      result = 31 * result + Arrays.hashCode(getItems());
      result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The arrays appear in their default Object form, not element by element.
      return "ActionPlaceBidFragmentToConfirmBidChangesFragment(actionId=" + getActionId() + "){"
          + "locations=" + getLocations()
          + ", items=" + getItems()
          + ", price=" + getPrice()
          + "}";
    }
  }
}
