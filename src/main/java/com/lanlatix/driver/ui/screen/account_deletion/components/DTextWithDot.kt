/*
 * Draws one bulleted line, a bold bullet character followed by a message, both in the same dark
 * color and placed side by side in a Row, with a preview that renders it using a sample string
 * resource.
 */
package com.lanlatix.driver.ui.screen.account_deletion.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R

@Composable
fun DTextWithDot(
    modifier: Modifier = Modifier,
    msg: String
) {
    // fillMaxSize is appended to the caller's modifier, so the row takes all the space its parent
    // offers. Top alignment keeps the bullet level with the first line when the message wraps.
    Row(
        modifier = modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        Text(
            text = "\u2022",
            style = TextStyle(
                color = colorResource(id = R.color.black_282828),
                fontSize = 12.sp,
                fontFamily = FontFamily(Font(R.font.roboto_bold))
            )
        )

        // fillMaxWidth takes only the width left after the bullet, so long text wraps within that
        // column instead of running under the bullet. The 10 dp start padding is the gap between
        // bullet and text.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = 10.dp),
            text = msg,
            style = TextStyle(
                color = colorResource(id = R.color.black_282828),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.roboto))
            )
        )
    }
}

@Preview
@Composable
fun DTextWithDotPreview() {
    DTextWithDot(
        modifier = Modifier,
        msg = stringResource(id = R.string.msg_condition_1_id)
    )
}
