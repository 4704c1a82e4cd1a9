/*
 * Draws the rating form from the view model's state and writes star and comment changes straight
 * back into it. Validation and the actual submission are left to the callers: submit only calls
 * onSubmit, and the required-rating warning shows while isNotRate is true.
 */
package com.lanlatix.driver.features.rating.presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R
import com.lanlatix.driver.features.rating.presentation.VendorRatingViewModel
import com.lanlatix.driver.ui.components.DNegativeButton
import com.lanlatix.driver.ui.components.DPositiveButton

/**
 * Five stars, an optional comment and the submit button; the skip button is shown only when
 * [showSkipButton] is set and reports the stars chosen so far.
 */
@Composable
fun VendorRatingScreen(
    viewModel: VendorRatingViewModel,
    showSkipButton: Boolean,
    onSubmit: () -> Unit,
    onSkip: (rating: Float) -> Unit
) {
    // The main colour marks chosen stars and the submit button, and grey is used for text and
    // empty stars.
    val mainColor = colorResource(R.color.app_main_color)
    val textColor = colorResource(R.color.dark_grey)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(R.color.white))
            .padding(24.dp)
    ) {
        Text(text = stringResource(R.string.txt_rate_vendor_title), color = textColor, fontSize = 18.sp)
        Spacer(Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (star in 1..5) {
                // A star is filled when the rating reaches its number: a rating of 3 fills stars 1
                // to 3 and leaves 4 and 5 outlined.
                val chosen = viewModel.rating.floatValue >= star
                Text(
                    text = if (chosen) "\u2605" else "\u2606",
                    color = if (chosen) mainColor else textColor,
                    fontSize = 36.sp,
                    modifier = Modifier.clickable {
                        // Tapping sets the rating to that star's number; tapping the same star
                        // again keeps it, so a choice cannot go back to 0.
                        viewModel.rating.floatValue = star.toFloat()
                        // Choosing any star removes the required-rating warning.
                        viewModel.isNotRate.value = false
                    }
                )
            }
        }
        if (viewModel.isNotRate.value) {
            Text(
                text = stringResource(R.string.txt_rate_vendor_required),
                color = colorResource(R.color.red_f04433),
                fontSize = 14.sp
            )
        }
        Spacer(Modifier.height(16.dp))
        // Every keystroke goes straight into the view model's comment.
        OutlinedTextField(
            value = viewModel.comment.value,
            onValueChange = { viewModel.comment.value = it },
            placeholder = { Text(stringResource(R.string.txt_rate_vendor_comment_hint)) },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(Modifier.height(24.dp))
        // Always enabled, so an empty rating is not blocked here.
        DPositiveButton(
            onClick = onSubmit,
            text = stringResource(R.string.txt_rate_vendor_submit),
            backgroundColor = mainColor,
            textColors = Color.White to Color.White,
            isEnabled = true
        )
        // The skip callback gets the current rating, which is 0 when no star was tapped.
        if (showSkipButton) {
            Spacer(Modifier.height(8.dp))
            DNegativeButton(
                onClick = { onSkip(viewModel.rating.floatValue) },
                text = stringResource(R.string.txt_rate_vendor_skip),
                backgroundColor = Color.White,
                textColors = textColor to textColor,
                isEnabled = true
            )
        }
    }
}
