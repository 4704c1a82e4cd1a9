/*
 * Runs one Twilio Conversations session. Login fetches a chat token from ChatDataSource, builds a
 * single AccessManager and a single ConversationsClient from that token, and reports progress to a
 * LoginListener through a handler. Client creation is asynchronous: the result arrives in
 * onSuccess or onError. onSuccess stores the client, registers an FCM token (fetching one from
 * FirebaseMessaging if none was set) and signals that login finished. AccessManager callbacks
 * fetch a new token when the old one nears or reaches expiry, and onTokenUpdated passes each new
 * token to the client.
 */
package com.lanlatix.driver.chat

import android.content.Context
import android.os.Handler
import android.util.Log
import com.lanlatix.driver.data.chat.ChatDataSource
import com.lanlatix.driver.networking.ResponseHandler
import com.lanlatix.driver.util.FirebaseAnalyticsHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.twilio.accessmanager.AccessManager
import com.twilio.conversations.CallbackListener
import com.twilio.conversations.ConversationsClient
import com.twilio.conversations.ErrorInfo
import com.twilio.conversations.internal.HandlerUtil
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Serves as its own callback for client creation and for both AccessManager listener interfaces,
 * so every result comes back into this instance's shared fields.
 */
class BasicChatClient(private val context: Context) : CallbackListener<ConversationsClient>,
    AccessManager.Listener, AccessManager.TokenUpdateListener, KoinComponent {
    private val chatDataSource: ChatDataSource by inject()

    private var accessToken: String? = null
    private var accessManager: AccessManager? = null

    /**
     * Set only in onSuccess and cleared by onError and shutdown, so callers see null until
     * creation completes.
     */
    var chatClient: ConversationsClient? = null
        private set

    private var fcmToken: String? = null
    /**
     * The handler and listener are set together in login, and every notify method posts through
     * this handler, so nothing is delivered before the first login call.
     */
    private var loginListenerHandler: Handler? = null
    private var loginListener: LoginListener? = null

    /**
     * Counts token fetches since the last login or successful fetch; after 10 such fetches no
     * further tokens are requested.
     */
    private var numberRetry = 0

    /**
     * Set when login runs while a client already exists (for example, with an expired token). In
     * that case createClient returns early and never triggers onSuccess, so the token-success path
     * must report success itself.
     */
    private var pendingLogin = false

    interface LoginListener {
        fun onLoginStarted() {}
        fun onLoginFinished()
        fun onLogoutFinished() {}
        fun onLoginError(errorMessage: String)
    }

    private fun notifyLoginStarted() {
        loginListenerHandler?.post {
            loginListener?.onLoginStarted()
        }
    }

    private fun notifyLoginFinished() {
        loginListenerHandler?.post {
            loginListener?.onLoginFinished()
        }
    }

    private fun notifyLoginError(errorMessage: String) {
        loginListenerHandler?.post {
            loginListener?.onLoginError(errorMessage)
        }
    }

    /**
     * The token may arrive before the client exists. In that case it is only stored, and onSuccess
     * registers it later.
     */
    fun setFCMToken(fcmToken: String) {
        Log.w(BasicChatClient::class.java.name, "setFCMToken")
        this.fcmToken = fcmToken
        chatClient?.let {
            setupFcmToken()
        }
    }

    fun login(listener: LoginListener?) {
        // Takes a fast path when the session is still valid. The handler is replaced only if the
        // listener changed, and onSuccess then re-registers FCM and posts the finished callback.
        if (chatClient != null && accessManager != null && !accessManager!!.isTokenExpired) {
            if (loginListener != listener) {
                loginListenerHandler = HandlerUtil.setupListenerHandler()
                loginListener = listener
            }
            onSuccess(chatClient!!)
            return
        }
        loginListenerHandler = HandlerUtil.setupListenerHandler()
        loginListener = listener
        pendingLogin = chatClient != null
        // Resetting the counter gives each explicit login the full set of attempts again.
        numberRetry = 0
        callAPIGetToken()
    }

    fun callAPIGetToken() {

        // The started callback fires only when no client exists yet, so token refreshes for a live
        // client stay silent.
        if (chatClient == null) {
            notifyLoginStarted()
        }

        // Gives up fetching a new token after 10 attempts
        if (numberRetry < 10) {
            numberRetry += 1
            chatDataSource.getChatToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ it ->
                        accessToken = it
                        numberRetry = 0
                        // Both create calls do nothing once their object exists, so on a refresh
                        // only updateToken has an effect. createAccessManager must come first
                        // because the next line dereferences accessManager.
                        createAccessManager()
                        createClient()
                        accessManager!!.updateToken(accessToken)
                        if (pendingLogin && chatClient != null) {
                            pendingLogin = false
                            onSuccess(chatClient!!)
                        }
                    }) {
                        val error = ResponseHandler.getError(context, it)
                        notifyLoginError(error.error!!)
                    }
        } else FirebaseAnalyticsHelper.trackErrorTokenTwilloExpired(accessManager?.tokenExpirationDate.toString())
    }

    private fun setupFcmToken() {
        chatClient?.registerFCMToken(
            ConversationsClient.FCMToken(fcmToken), ToastStatusListener(
                "Firebase Messaging registration successful",
                "Firebase Messaging registration not successful"
            )
        )
    }

    fun unregisterFcmToken() {
        chatClient?.unregisterFCMToken(
            ConversationsClient.FCMToken(fcmToken), ToastStatusListener(
                "Firebase Messaging unregistration successful",
                "Firebase Messaging unregistration not successful"
            )
        )
    }

    private fun createAccessManager() {
        // A single AccessManager is kept and reused across all later token refreshes.
        if (accessManager != null) return
        accessManager = AccessManager(accessToken, this)
        accessManager!!.addTokenUpdateListener(this)
    }

    private fun createClient() {
        // The client is not returned here. ConversationsClient.create delivers it later to
        // onSuccess or onError on this instance.
        if (chatClient != null) return
        val props = ConversationsClient.Properties.newBuilder().setRegion("us1").createProperties()
        ConversationsClient.create(
            context.applicationContext,
            accessToken!!,
            props,
            this
        )
    }

    fun shutdown() {
        chatClient?.let { it.shutdown() }
        // With the client null, the next login skips the fast path and runs the full token fetch,
        // which reuses the existing AccessManager.
        chatClient = null
    }

    fun createTwilioChannel(bookingId: String): Completable {
        return chatDataSource.createTwilioChannel(bookingId)
    }

    /**
     * Called by the SDK and also directly from login and the token-success path, so FCM
     * registration and the finished callback can run more than once.
     */
    override fun onSuccess(client: ConversationsClient?) {
        chatClient = client
        if (fcmToken != null) {
            setupFcmToken()
        } else {
            // The FCM token lookup is asynchronous, so notifyLoginFinished below runs without
            // waiting for registration.
            FirebaseMessaging.getInstance().token.addOnCompleteListener {
                if (!it.isSuccessful) {
                    Log.w("BasicChatClient", "Fetching FCM registration token failed", it.exception)
                    return@addOnCompleteListener
                }
                fcmToken = it.result

                fcmToken?.let {
                    setupFcmToken()
                }
            }
        }
        notifyLoginFinished()
    }

    override fun onError(errorInfo: ErrorInfo?) {
        // Clearing the client makes the next login create a new one rather than reuse a failed
        // one.
        chatClient = null
        notifyLoginError(errorInfo.toString())
        FirebaseAnalyticsHelper.trackingErrorEvent(errorInfo.toString(), "InitChatError")
    }

    /**
     * A token is fetched again only while a client exists. Before that, the login flow supplies
     * the token.
     */
    override fun onTokenWillExpire(accessManager: AccessManager?) {
        if (chatClient != null) {
            callAPIGetToken()
        }
    }

    override fun onTokenExpired(accessManager: AccessManager?) {
        accessToken = null
        if (chatClient != null) {
            callAPIGetToken()
        }
    }

    /**
     * The error is only logged and tracked. The login listener is not told about it.
     */
    override fun onError(accessManager: AccessManager?, err: String?) {
        Log.d(BasicChatClient::class.java.name, "AccessManager error: $err")
        FirebaseAnalyticsHelper.trackingErrorEvent(
            err ?: "Error when init AccessManager",
            "InitChatError"
        )
    }

    override fun onTokenUpdated(token: String?) {
        // Tokens that arrive before the client exists are dropped, because the client is created
        // with accessToken directly.
        if (chatClient == null) return
        chatClient!!.updateToken(
            token, ToastStatusListener(
                "Client Update Token was successfull",
                "Client Update Token failed"
            )
        )
    }
}
