/*
 * Holds the single required navigation argument for the bid confirmation screen: a
 * CreateQuoteRequest stored under the key "request". Values come in through fromBundle,
 * fromSavedStateHandle or the Builder, and each of these rejects a missing or null request. Values
 * go out through getRequest, toBundle or toSavedStateHandle. Everything lives in one private map
 * whose only key is "request", and equals, hashCode and toString all read that entry.
 */
package com.lanlatix.driver.ui.load_board.booking_manage.confirm_bid;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest;

import java.io.Serializable;
import java.util.HashMap;

public class ConfirmBidFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name. The casts on read rely on "request" only ever holding a
   * CreateQuoteRequest.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Starts with an empty map. The factory methods fill the entry or throw before returning.
   */
  private ConfirmBidFragmentArgs() {
  }

  /**
   * Copies the entries instead of keeping the given map, so later Builder changes do not reach an
   * args object that is already built.
   */
  private ConfirmBidFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmBidFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ConfirmBidFragmentArgs __result = new ConfirmBidFragmentArgs();
    // Setting the class loader lets the bundle unmarshal the app's CreateQuoteRequest class when
    // the value is read.
    bundle.setClassLoader(ConfirmBidFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("request")) {
      // Throws UnsupportedOperationException when CreateQuoteRequest is neither Parcelable nor
      // Serializable, since a bundle can carry it only as one of those.
      if (!Parcelable.class.isAssignableFrom(CreateQuoteRequest.class) && !Serializable.class.isAssignableFrom(CreateQuoteRequest.class)) {
        throw new UnsupportedOperationException(CreateQuoteRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      CreateQuoteRequest request = (CreateQuoteRequest) bundle.get("request");
      // A key that is present but holds null is rejected the same way as a missing key, so
      // getRequest never returns null for args built here.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("request", request);
    } else {
      throw new IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ConfirmBidFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    ConfirmBidFragmentArgs __result = new ConfirmBidFragmentArgs();
    if (savedStateHandle.contains("request")) {
      // Unlike fromBundle, this path makes no Parcelable or Serializable check before reading the
      // value.
      CreateQuoteRequest request = savedStateHandle.get("request");
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("request", request);
    } else {
      throw new IllegalArgumentException("Required argument \"request\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public CreateQuoteRequest getRequest() {
    return (CreateQuoteRequest) arguments.get("request");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // If the entry is absent, the bundle comes back empty. A present value goes in as Parcelable
    // when the class is Parcelable or the value is null, and otherwise as Serializable.
    if (arguments.containsKey("request")) {
      CreateQuoteRequest request = (CreateQuoteRequest) arguments.get("request");
      if (Parcelable.class.isAssignableFrom(CreateQuoteRequest.class) || request == null) {
        __result.putParcelable("request", (Parcelable) Parcelable.class.cast(request));
      } else if (Serializable.class.isAssignableFrom(CreateQuoteRequest.class)) {
        __result.putSerializable("request", (Serializable) Serializable.class.cast(request));
      } else {
        throw new UnsupportedOperationException(CreateQuoteRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    // Mirrors toBundle: the same type test decides whether the value is stored as Parcelable or
    // Serializable.
    if (arguments.containsKey("request")) {
      CreateQuoteRequest request = (CreateQuoteRequest) arguments.get("request");
      if (Parcelable.class.isAssignableFrom(CreateQuoteRequest.class) || request == null) {
        __result.set("request", (Parcelable) Parcelable.class.cast(request));
      } else if (Serializable.class.isAssignableFrom(CreateQuoteRequest.class)) {
        __result.set("request", (Serializable) Serializable.class.cast(request));
      } else {
        throw new UnsupportedOperationException(CreateQuoteRequest.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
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
    ConfirmBidFragmentArgs that = (ConfirmBidFragmentArgs) object;
    // Key presence is compared before the values; after that, a null-safe equals decides.
    if (arguments.containsKey("request") != that.arguments.containsKey("request")) {
      return false;
    }
    if (getRequest() != null ? !getRequest().equals(that.getRequest()) : that.getRequest() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // A request whose hash is 5 gives 31 × 1 + 5 = 36, and an absent request gives 31.
    result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ConfirmBidFragmentArgs{"
        + "request=" + getRequest()
        + "}";
  }

  public static final class Builder {
    /**
     * A map separate from any built args. build() copies it, so the Builder can keep being edited
     * and reused.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull CreateQuoteRequest request) {
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ConfirmBidFragmentArgs original) {
      // Copies the map entries but not the CreateQuoteRequest itself, so the new Builder and the
      // original share the same request object.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public ConfirmBidFragmentArgs build() {
      ConfirmBidFragmentArgs result = new ConfirmBidFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setRequest(@NonNull CreateQuoteRequest request) {
      // Same null rule as the constructor, which keeps the Builder from holding a null request.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public CreateQuoteRequest getRequest() {
      return (CreateQuoteRequest) arguments.get("request");
    }
  }
}
