// Stand-in for MoEngage cards (com.moengage.cards.core.model.enums), which the registry does not
// serve: the kinds of sync, action and navigation a card knows.
package com.moengage.cards.core.model.enums

enum class SyncType {
    /** The cards screen was opened. */
    INBOX_OPEN,

    /** The app asked for a refresh. */
    PULL_TO_REFRESH
}

enum class ActionType {
    NAVIGATE
}

enum class NavigationType {
    SCREENNAME,
    DEEPLINK,
    RICHLANDING
}
