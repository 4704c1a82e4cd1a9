/*
 * Builds the navigation directions for the action that opens the confirm-bid screen and carries
 * one CreateQuoteRequest argument. The static factory creates an OpenConfirmBidFragment, which
 * keeps the request in a private map under the key "request". getArguments copies that request
 * into a Bundle, and getActionId supplies the action's resource id. The constructor and setRequest
 * both reject null, so the map never holds a null request.
 */
package com.lanlatix.driver;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.lanlatix.driver.data.load_board.model.request.CreateQuoteRequest;

import java.io.Serializable;
import java.util.HashMap;

public class NavGraphDirections {
  /**
   * The private constructor stops instantiation; the class is used only through its static
   * factory.
   */
  private NavGraphDirections() {
  }

  @NonNull
  public static OpenConfirmBidFragment openConfirmBidFragment(
      @NonNull CreateQuoteRequest request) {
    return new OpenConfirmBidFragment(request);
  }

  public static class OpenConfirmBidFragment implements NavDirections {
    /**
     * This raw map is keyed by argument name, and its only key is "request".
     */
    private final HashMap arguments = new HashMap();

    private OpenConfirmBidFragment(@NonNull CreateQuoteRequest request) {
      // @NonNull is only an annotation, so this explicit check is what actually rejects null at
      // runtime.
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
    }

    @NonNull
    public OpenConfirmBidFragment setRequest(@NonNull CreateQuoteRequest request) {
      if (request == null) {
        throw new IllegalArgumentException("Argument \"request\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("request", request);
      // Returning this lets callers chain setters on the same directions object.
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("request")) {
        CreateQuoteRequest request = (CreateQuoteRequest) arguments.get("request");
        // Parcelable is tried first, then Serializable; if CreateQuoteRequest implemented neither,
        // the failure would surface here when arguments are read, not when the directions are
        // built.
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
    public CreateQuoteRequest getRequest() {
      return (CreateQuoteRequest) arguments.get("request");
    }

    @Override
    public int getActionId() {
      return R.id.openConfirmBidFragment;
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Exact class comparison rather than instanceof, so an instance of a subclass never equals
      // this one.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenConfirmBidFragment that = (OpenConfirmBidFragment) object;
      if (arguments.containsKey("request") != that.arguments.containsKey("request")) {
        return false;
      }
      // Compares requests by equals, and a null request on both sides also counts as a match.
      if (getRequest() != null ? !getRequest().equals(that.getRequest()) : that.getRequest() != null) {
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
      // Combines the two fields with the multiplier 31: a request hash h and action id a give
      // 31*(31+h)+a, so equal objects get equal hashes.
      result = 31 * result + (getRequest() != null ? getRequest().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenConfirmBidFragment(actionId=" + getActionId() + "){"
          + "request=" + getRequest()
          + "}";
    }
  }
}
