/*
 * Wraps a settings success callback in a new lambda that forwards the model unchanged.
 */
package com.lanlatix.driver.fragment

import com.lanlatix.driver.data.setting.model.SettingsModel

internal fun shoppingSettingsSuccessHandler(
    onSuccess: (SettingsModel) -> Unit
): (SettingsModel) -> Unit = { model: SettingsModel ->
    onSuccess(model)
}
