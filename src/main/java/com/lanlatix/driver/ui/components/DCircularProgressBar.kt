/*
 * Draws a full-screen dimmed overlay with a centered progress spinner, used to cover other content
 * while something is in progress. The zIndex raises it above its siblings in the same parent.
 */
package com.lanlatix.driver.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.zIndex
import com.lanlatix.driver.R

@Composable
fun DCircularProgressBar(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any size it sets constrains how far fillMaxSize can
    // expand.
    Box(
        modifier = modifier
            .fillMaxSize()
            // Swallows touches so content beneath the overlay can't be clicked
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { }
            .zIndex(1f)
            .background(colorResource(R.color.dialog_background)),
        contentAlignment = Alignment.TopStart
    ) {
        // align(Center) overrides the Box's TopStart content alignment for the spinner only.
        CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = colorResource(id = R.color.green_0e730f)
        )
    }
}
