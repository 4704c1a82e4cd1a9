// Stand-in for the MoEngage SDK core (com.moengage.core.model), which the registry does not serve:
// whether this launch follows a fresh install or an update.
package com.moengage.core.model

enum class AppStatus {
    INSTALL,
    UPDATE
}
