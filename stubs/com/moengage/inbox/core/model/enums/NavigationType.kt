// Stand-in for MoEngage inbox (com.moengage.inbox.core.model.enums), which the registry does not
// serve: where an inbox message leads.
package com.moengage.inbox.core.model.enums

enum class NavigationType {
    DEEP_LINK,
    RICH_LANDING,
    SCREEN_NAME
}
