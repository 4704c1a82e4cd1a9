/*
 * Supplies a plain Material 3 Divider as a reusable composable lambda.
 */
package com.lanlatix.driver.ui.components

import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable

internal val defaultTabDivider: @Composable () -> Unit = @Composable {
  Divider()
}
