/*
 * Keeps an access token string and its parsed expiry. It reports upcoming and actual expiry
 * through handler-scheduled callbacks. The constructor and updateToken both parse through
 * TokenUtils. On success, refreshUpdates cancels any pending callbacks and posts two new ones:
 * onTokenWillExpire three minutes before exp and onTokenExpired at exp. TokenUpdateListeners hear
 * about a new string only after this rescheduling.
 */
package com.lanlatix.driver.fcm

import android.os.Handler
import android.os.Looper
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Date
import java.util.HashSet
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Manages and refreshes a Twilio AccessToken
 */
class TwilloAccessTokenManager @JvmOverloads constructor(
  private var tokenString: String, private var listener: Listener? = null
) {
  /**
   * The expiry callbacks run later on the handler's looper, but onError is called directly from
   * extractToken, on the thread that calls the constructor or updateToken.
   */
  interface Listener {
    /**
     * Called three minutes before the access token expires.
     *
     * @param accessTokenManager A reference to the [TwilloAccessTokenManager].
     */
    fun onTokenWillExpire(accessTokenManager: TwilloAccessTokenManager)

    /**
     * Called when the access token has expired.
     *
     * @param accessTokenManager A reference to the [TwilloAccessTokenManager].
     */
    fun onTokenExpired(accessTokenManager: TwilloAccessTokenManager)

    /**
     * Called when there is an error parsing the token.
     *
     * @param accessTokenManager A reference to the [TwilloAccessTokenManager].
     */
    fun onError(
      accessTokenManager: TwilloAccessTokenManager, error: String?
    )
  }

  interface TokenUpdateListener {
    fun onTokenUpdated(token: String)
  }

  /**
   * A set, so adding the same listener twice still notifies it once per update, in no set order.
   */
  private val tokenUpdateListeners: MutableSet<TokenUpdateListener> = HashSet()
  /**
   * Null until a parse succeeds or after one fails; while null, isTokenExpired returns true and
   * getTokenExpirationDate returns null.
   */
  private var parsedToken: Token? = null
  private var expiringRunnable: CancellableRunnable? = null
  private var expiredRunnable: CancellableRunnable? = null
  /**
   * Declared above the init block because initializers run in order, and init may call
   * refreshUpdates, which posts to this handler.
   */
  private val handler: Handler = setupHandler()

  init {
    if (extractToken(tokenString)) {
      refreshUpdates()
    }
  }

  fun getListener(): Listener? {
    return listener
  }

  /**
   * Returns the current access token
   */
  fun getToken(): String {
    return tokenString
  }

  /**
   * Returns true if the token is expired based on the current device time, otherwise false
   */
  fun isTokenExpired(): Boolean {
    if (parsedToken == null) {
      return true
    }
    // exp is in seconds, so it is scaled to milliseconds; exp 1,000 against a clock of 999,500 ms
    // leaves 500 ms, which is not expired.
    val expiresIn = parsedToken!!.exp * 1000L - System.currentTimeMillis()
    return expiresIn <= 0
  }

  /**
   * Returns a Java date object representing the token expiration.
   */
  fun getTokenExpirationDate(): Date? {
    return if (parsedToken == null) {
      null
    } else {
      Date(parsedToken!!.exp * 1000L)
    }
  }

  /**
   * Updates the current token on this AccessTokenManager.
   *
   *
   * @param tokenString the new access token string
   */
  fun updateToken(tokenString: String) {
    // When parsing fails, no callbacks are rescheduled and no update listener is notified.
    if (extractToken(tokenString)) {
      refreshUpdates()
      for (tokenUpdateListener in tokenUpdateListeners) {
        tokenUpdateListener.onTokenUpdated(tokenString)
      }
    }
  }

  /**
   * Subscribe to notifications for when a TwilioAccessTokenManager updates its token.
   *
   * @param tokenUpdateListener A listener for when the token is updated in this
   * TwilioAccessTokenManager
   */
  fun addTokenUpdateListener(tokenUpdateListener: TokenUpdateListener) {
    tokenUpdateListeners.add(tokenUpdateListener)
  }

  /**
   * Unsubscribe from notifications for when a TwilioAccessTokenManager updates its token.
   *
   * @param tokenUpdateListener A listener for when the token is updated in this
   * TwilioAccessTokenManager
   */
  fun removeTokenUpdateListener(tokenUpdateListener: TokenUpdateListener) {
    tokenUpdateListeners.remove(tokenUpdateListener)
  }

  fun setListener(listener: Listener?) {
    this.listener = listener
  }

  private fun setupHandler(): Handler {
    // Uses the calling thread's looper if it has one, otherwise the main looper, so callbacks
    // arrive on the thread that created the manager when possible.
    val looper: Looper =
      if (Looper.myLooper() != null) Looper.myLooper()!!
      else if (Looper.getMainLooper() != null) Looper.getMainLooper()
      else throw IllegalArgumentException("AccessManager listener must have a Looper.")
    return Handler(looper)
  }

  private fun extractToken(tokenString: String?): Boolean {
    if (tokenString == null) {
      SentryLogcatAdapter.e(TAG, NULL_TOKEN_ERROR)
      this.listener?.onError(this, NULL_TOKEN_ERROR)
      return false
    }
    // Stored before parsing, so getToken returns the new string even if parsing then fails.
    this.tokenString = tokenString
    parsedToken = TokenUtils.parseToken(tokenString)
    if (parsedToken == null) {
      SentryLogcatAdapter.e(TAG, TOKEN_PARSE_ERROR)
      this.listener?.onError(this, TOKEN_PARSE_ERROR)
      return false
    }
    return true
  }

  private fun refreshUpdates() {
    if (parsedToken == null) {
      return
    }
    val now = System.currentTimeMillis()
    val expirationTime = parsedToken!!.exp * 1000L
    // For an exp ten minutes ahead, expiresIn is 600,000 ms and the warning is due at 420,000 ms.
    // With under three minutes left, the warning delay goes negative, and the handler runs it as
    // soon as possible.
    val expiresIn = expirationTime - now
    val threeMinutesFromExpiration =
      expiresIn - TimeUnit.MINUTES.toMillis(3)
    // Old runnables are both flagged and removed, so a replaced token never fires its stale
    // callbacks.
    if (expiringRunnable != null) {
      expiringRunnable!!.cancel()
      handler.removeCallbacks(expiringRunnable!!)
    }
    if (expiredRunnable != null) {
      expiredRunnable!!.cancel()
      handler.removeCallbacks(expiredRunnable!!)
    }
    expiringRunnable = CancellableRunnable(
      Runnable { listener?.onTokenWillExpire(this@TwilloAccessTokenManager) }
    )
    expiredRunnable = CancellableRunnable(
      Runnable { listener?.onTokenExpired(this@TwilloAccessTokenManager) }
    )
    handler.postDelayed(expiringRunnable!!, threeMinutesFromExpiration)
    handler.postDelayed(expiredRunnable!!, expiresIn)
  }

  /**
   * Wraps a Runnable behind an atomic flag; once cancel is called, run does nothing.
   */
  private class CancellableRunnable(private val runnable: Runnable) : Runnable {
    private val cancelled: AtomicBoolean = AtomicBoolean(false)
    override fun run() {
      if (!cancelled.get()) {
        runnable.run()
      }
    }

    fun cancel() {
      cancelled.set(true)
    }
  }

  companion object {
    private const val TAG = "AccessManager"

    /**
     * Error to be logged when we receive a null token
     */
    const val NULL_TOKEN_ERROR = "Received null access token"

    /**
     * Error to be logged when the token can't be parsed
     */
    const val TOKEN_PARSE_ERROR = "Error parsing token"
  }
}
