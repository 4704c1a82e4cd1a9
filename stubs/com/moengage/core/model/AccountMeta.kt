// Stand-in for the MoEngage SDK core (com.moengage.core.model), which the registry does not serve:
// names the MoEngage account (app id) a result belongs to.
package com.moengage.core.model

data class AccountMeta(val appId: String)
