/*
 * Handles a click on a card. The click is recorded, then each action in the list runs in order,
 * and a navigation action becomes an Intent that opens a screen, a deep link or a web page. Before
 * any Intent is built, a click listener from the per-instance UI cache can take the click instead.
 * Any exception is caught in onActionPerformed and logged, which also skips the actions left in
 * the list.
 */
package com.moengage.cards.ui.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.moe.pushlibrary.activities.MoEActivity
import com.moengage.cards.core.MoECardHelper
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.action.Action
import com.moengage.cards.core.model.action.NavigationAction
import com.moengage.cards.core.model.enums.ActionType
import com.moengage.cards.core.model.enums.NavigationType
import com.moengage.cards.ui.model.ClickData
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.accountMetaForInstance
import com.moengage.core.internal.utils.buildEncodedDeepLinkUriFromString
import com.moengage.core.internal.utils.canUseWebView

internal class ActionHandler(private val sdkInstance: SdkInstance) {

    private val tag = "CardsUI_2.4.0_ActionHandler"

    fun onActionPerformed(
        activity: Activity,
        actionList: List<Action>,
        card: Card,
        widgetId: Int = -1,
    ) {
        try {
            // cardClicked is called once, before any action runs, so it happens even for an empty
            // list; widgetId is passed through as is, -1 when the caller gives none.
            MoECardHelper.cardClicked(activity, card, widgetId)
            actionList.forEach {
                executeAction(activity, it, card)
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(Logger.ERROR, e) {
                "$tag onActionPerformed() : "
            }
        }
    }

    private fun executeAction(activity: Activity, action: Action, card: Card) {
        // Only NAVIGATE is acted on; every other action type is ignored without a log line.
        when (action.actionType) {
            ActionType.NAVIGATE -> navigationAction(activity, action, card)
            else -> {}
        }
    }

    private fun navigationAction(activity: Activity, action: Action, card: Card) {
        if (action !is NavigationAction) {
            sdkInstance.logger.log {
                "$tag navigationAction() : Action is not of type navigation. Aborting."
            }
            return
        }
        sdkInstance.logger.log {
            "$tag navigationAction() : Navigation $action"
        }
        // An empty value leaves no class name, deep link or page to open.
        if (action.value.isEmpty()) {
            sdkInstance.logger.log(Logger.ERROR) {
                "$tag navigationAction() : url cannot be empty. Aborting"
            }
            return
        }
        val clickData = ClickData(
            accountMetaForInstance(sdkInstance),
            card,
            action
        )
        val instanceCache = CardUiInstanceProvider.getCacheForInstance(sdkInstance)
        // Only an explicit true stops navigation; false, or no listener set, lets the default
        // Intent run.
        if (instanceCache.clickListener?.onCardClick(clickData) == true) {
            sdkInstance.logger.log {
                "$tag navigationAction() : Action handled by the client app, Will not execute the action."
            }
            return
        }
        val intent: Intent? = when (action.navigationType) {
            NavigationType.SCREENNAME -> {
                // value must be a fully qualified Activity class name; if it cannot be loaded,
                // Class.forName throws into the catch in onActionPerformed.
                val intent = Intent(activity, Class.forName(action.value))
                val bundle = Bundle()
                if (action.kvPair.isNotEmpty()) {
                    action.kvPair.forEach {
                        // Values are stored as toString() text, so a number 5 arrives as the
                        // string "5".
                        bundle.putString(it.key, it.value.toString())
                    }
                    if (!bundle.isEmpty) intent.putExtras(bundle)
                }
                intent
            }
            NavigationType.DEEPLINK -> {
                Intent(
                    Intent.ACTION_VIEW,
                    buildEncodedDeepLinkUriFromString(action.value, action.kvPair)
                )
            }
            NavigationType.RICHLANDING -> {
                if (canUseWebView(activity.applicationContext)) {
                    val intent = Intent(activity, MoEActivity::class.java)
                    intent.putExtra("gcm_webUrl", buildUriFromString(action).toString())
                    intent
                } else {
                    sdkInstance.logger.log {
                        "$tag navigationAction() : WebView disabled."
                    }
                    null
                }
            }
            else -> null
        }
        intent?.let {
            activity.startActivity(it)
        }
    }

    /**
     * Each kvPair entry is appended as a query parameter, so a value ending in /page with a=1 and
     * b=true becomes /page?a=1&b=true; with an empty kvPair the parsed Uri is returned unchanged.
     */
    private fun buildUriFromString(action: NavigationAction): Uri {
        val uri = Uri.parse(action.value)
        if (action.kvPair.isEmpty()) return uri
        val uriBuilder = uri.buildUpon()
        action.kvPair.forEach {
            uriBuilder.appendQueryParameter(it.key, it.value.toString())
        }
        return uriBuilder.build()
    }
}
