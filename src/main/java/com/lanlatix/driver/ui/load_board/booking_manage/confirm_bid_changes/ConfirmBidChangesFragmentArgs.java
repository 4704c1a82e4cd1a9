/*
 * Holds the three arguments of the bid-changes screen — location array, item array and price — in
 * a map keyed by argument name. fromBundle and fromSavedStateHandle read them in, each throwing
 * IllegalArgumentException when any argument is missing or null. toBundle and toSavedStateHandle
 * write them back out, and the Builder assembles a new set directly. Every path that creates an
 * instance requires all three, so the getters return non-null values.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid_changes;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.ItemUI;
import com.lanlatix.driver.ui.load_board.booking_manage.place_bid.model.PlaceBidLocationUI;

import java.io.Serializable;
import java.lang.Double;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Arguments for the bid-changes dialog: the locations and items as Parcelable arrays and the price
 * as a Serializable java.lang.Double, all three required and non-null.
 */
public class ConfirmBidChangesFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by "locations", "items" and "price"; the getters and writers cast each value
   * back to its type.
   */
  private final HashMap arguments = new HashMap();

  private ConfirmBidChangesFragmentArgs() {
  }

  /**
   * Copies the entries so the Builder can go on changing its own map after build; the arrays
   * themselves are shared, not copied.
   */
  @SuppressWarnings("unchecked")
  private ConfirmBidChangesFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmBidChangesFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfirmBidChangesFragmentArgs __result = new ConfirmBidChangesFragmentArgs();
    // Sets the class loader so the bundle can rebuild the app's Parcelable classes when it
    // unparcels the arrays.
    bundle.setClassLoader(ConfirmBidChangesFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("locations")) {
      PlaceBidLocationUI[] locations;
      // getParcelableArray gives a Parcelable[], which cannot be cast to the element type, so each
      // entry is copied into a typed array; an entry of another class makes System.arraycopy throw
      // ArrayStoreException.
      Parcelable[] __array = bundle.getParcelableArray("locations");
      if (__array != null) {
        locations = new PlaceBidLocationUI[__array.length];
        System.arraycopy(__array, 0, locations, 0, __array.length);
      } else {
        locations = null;
      }
      // Reached when the key exists but holds null, which is kept apart from a missing key in the
      // messages.
      if (locations == null) {
        throw new IllegalArgumentException("Argument \"locations\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("locations", locations);
    } else {
      throw new IllegalArgumentException("Required argument \"locations\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("items")) {
      ItemUI[] items;
      Parcelable[] __array = bundle.getParcelableArray("items");
      if (__array != null) {
        items = new ItemUI[__array.length];
        System.arraycopy(__array, 0, items, 0, __array.length);
      } else {
        items = null;
      }
      if (items == null) {
        throw new IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("items", items);
    } else {
      throw new IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("price")) {
      Double price;
      // Double is Serializable, so this branch always runs and the stored value is cast back to
      // Double.
      if (Parcelable.class.isAssignableFrom(Double.class) || Serializable.class.isAssignableFrom(Double.class)) {
        price = (Double) bundle.get("price");
      } else {
        throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("price", price);
    } else {
      throw new IllegalArgumentException("Required argument \"price\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmBidChangesFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ConfirmBidChangesFragmentArgs __result = new ConfirmBidChangesFragmentArgs();
    // Values are taken as stored; a value of another type fails with ClassCastException when
    // assigned to the typed local.
    if (savedStateHandle.contains("locations")) {
      PlaceBidLocationUI[] locations = savedStateHandle.get("locations");
      if (locations == null) {
        throw new IllegalArgumentException("Argument \"locations\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("locations", locations);
    } else {
      throw new IllegalArgumentException("Required argument \"locations\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("items")) {
      ItemUI[] items = savedStateHandle.get("items");
      if (items == null) {
        throw new IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("items", items);
    } else {
      throw new IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("price")) {
      Double price = savedStateHandle.get("price");
      if (price == null) {
        throw new IllegalArgumentException("Argument \"price\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("price", price);
    } else {
      throw new IllegalArgumentException("Required argument \"price\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public PlaceBidLocationUI[] getLocations() {
    // Cast back from the map; non-null because every way of building an instance requires this
    // argument.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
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
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("locations")) {
      PlaceBidLocationUI[] locations = (PlaceBidLocationUI[]) arguments.get("locations");
      __result.set("locations", locations);
    }
    if (arguments.containsKey("items")) {
      ItemUI[] items = (ItemUI[]) arguments.get("items");
      __result.set("items", items);
    }
    if (arguments.containsKey("price")) {
      Double price = (Double) arguments.get("price");
      if (Parcelable.class.isAssignableFrom(Double.class) || price == null) {
        __result.set("price", (Parcelable) Parcelable.class.cast(price));
      } else if (Serializable.class.isAssignableFrom(Double.class)) {
        __result.set("price", (Serializable) Serializable.class.cast(price));
      } else {
        throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ConfirmBidChangesFragmentArgs that = (ConfirmBidChangesFragmentArgs) object;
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
    return true;
  }

  @Override
  public int hashCode() {
    // Content-based hashing of the arrays keeps hashCode consistent with equals.
    int result = 1;
    result = 31 * result + Arrays.hashCode(getLocations());
    result = 31 * result + Arrays.hashCode(getItems());
    result = 31 * result + (getPrice() != null ? getPrice().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The arrays appear in their default Object form, not element by element.
    return "ConfirmBidChangesFragmentArgs{"
        + "locations=" + getLocations()
        + ", items=" + getItems()
        + ", price=" + getPrice()
        + "}";
  }

  /**
   * Starts either from an existing instance or from all three values, and produces a new instance
   * with build.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfirmBidChangesFragmentArgs original) {
      // Copies the other instance's entries, so arguments built from here leave the original
      // untouched.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull PlaceBidLocationUI[] locations, @NonNull ItemUI[] items, @NonNull Double price) {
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
    public ConfirmBidChangesFragmentArgs build() {
      // The private constructor copies this map, so building twice gives two independent
      // instances.
      ConfirmBidChangesFragmentArgs result = new ConfirmBidChangesFragmentArgs(arguments);
      return result;
    }
  }
}
