/*
 * Draws a fixed-height navigation bar in the app's main colour, with a back icon on the left, a
 * centred title and a slot on the right. The back icon forwards taps to the caller's callback. The
 * title takes all width left between the icon and the right slot. The preview repeats the same
 * layout with a fixed title, a back icon whose tap does nothing, and a chat icon in place of the
 * slot.
 */
package com.lanlatix.driver.ui.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R

/**
 * The title must be a string resource id. The right slot is drawn inside the same Row, so it
 * should size itself to fit the bar's height.
 */
@Composable
fun TopBar(@StringRes titleRes: Int, onBackButtonClick: () -> Unit, rightButton: @Composable () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.nav_bar_height))
            .background(colorResource(R.color.app_main_color)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The back icon has an empty content description, so screen readers get no label for it.
        Image(
            painter = painterResource(id = R.drawable.ic_nav_back),
            contentDescription = "", modifier = Modifier
                .padding()
                .fillMaxHeight()
                .clickable {
                    onBackButtonClick()
                }
                .padding(horizontal = 16.dp)
        )
        Text(
            text = stringResource(id = titleRes),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.padding_component_default))
                .weight(1f),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                fontSize = dimensionResource(R.dimen.title_text_size).value.sp,
                fontFamily = FontFamily(Font(R.font.roboto_regular))
            )
        )
        // Emitted last, so it sits at the right edge after the weighted title.
        rightButton()
    }
}

@Preview(showBackground = true)
@Composable
fun TopBarPreview() {
    // Copies the TopBar layout by hand, so changes to TopBar are not shown here unless they are
    // made in both places.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(dimensionResource(id = R.dimen.nav_bar_height))
            .background(colorResource(R.color.app_main_color)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_nav_back),
            contentDescription = "", modifier = Modifier
                .padding()
                .fillMaxHeight()
                .clickable {
                }
                .padding(horizontal = 16.dp)
        )
        Text(
            text = stringResource(id = R.string.booking_txt_title),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.padding_component_default))
                .weight(1f),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = Color.White,
                fontSize = dimensionResource(R.dimen.title_text_size).value.sp,
                fontFamily = FontFamily(Font(R.font.roboto_regular))
            )
        )
        // Stands in for the right slot and has no click handler.
        Image(
            painter = painterResource(id = R.drawable.ic_chat_white),
            contentDescription = "", modifier = Modifier
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
        )
    }
}
