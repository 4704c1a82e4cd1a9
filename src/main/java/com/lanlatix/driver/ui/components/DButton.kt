/*
 * Draws two full-width, 48dp-tall buttons with 5dp rounded corners and a centred 18sp Roboto
 * label, plus a preview of one. Both pick the label colour from a pair: the first colour when
 * isEnabled is true and the second otherwise. Both also fade the whole button to 0.7 alpha when
 * isEnabled is false. The positive button also passes isEnabled to Button so clicks are blocked,
 * while the negative one adds a 1dp grey border and leaves the Button enabled.
 */
package com.lanlatix.driver.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R

@Composable
fun DPositiveButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  text: String,
  backgroundColor: Color,
  textColors: Pair<Color, Color>,
  isEnabled: Boolean
) {
  // Setting disabledBackgroundColor to the same colour means a disabled button differs only by its
  // alpha and label colour; otherwise Material would swap in its own disabled background.
  Button(
    onClick = onClick,
    modifier = modifier
      .fillMaxWidth()
      .height(48.dp)
      .graphicsLayer { alpha = if (isEnabled) 1f else 0.7f },
    enabled = isEnabled,
    shape = RoundedCornerShape(5.dp),
    colors = ButtonDefaults.buttonColors(
      backgroundColor = backgroundColor,
      disabledBackgroundColor = backgroundColor,
    )
  ) {
    // fillMaxSize with TextAlign.Center centres the label across the button's content area, and
    // the 2dp top padding shifts it slightly downward.
    Text(
      text = text,
      modifier = Modifier
        .fillMaxSize()
        .padding(top = 2.dp),
      style = TextStyle(
        color = if (isEnabled) textColors.first else textColors.second,
        fontSize = 18.sp,
        fontFamily = FontFamily(Font(R.font.roboto)),
        fontWeight = FontWeight(500),
        textAlign = TextAlign.Center,
      )
    )
  }
}

@Composable
fun DNegativeButton(
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  text: String,
  backgroundColor: Color,
  textColors: Pair<Color, Color>,
  isEnabled: Boolean
) {
  // isEnabled only changes the look; the button itself stays clickable
  Button(
    onClick = onClick,
    modifier = modifier
      .fillMaxWidth()
      .height(48.dp)
      .graphicsLayer { alpha = if (isEnabled) 1f else 0.7f },
    shape = RoundedCornerShape(5.dp),
    border = BorderStroke(1.dp, colorResource(id = R.color.cl_gray_a1a1a1)),
    colors = ButtonDefaults.buttonColors(
      backgroundColor = backgroundColor,
    )
  ) {
    // The label is built the same way as in DPositiveButton, so a change to one label's style has
    // to be made in both to keep the two buttons matching.
    Text(
      text = text,
      modifier = Modifier
        .fillMaxSize()
        .padding(top = 2.dp),
      style = TextStyle(
        color = if (isEnabled) textColors.first else textColors.second,
        fontSize = 18.sp,
        fontFamily = FontFamily(Font(R.font.roboto)),
        fontWeight = FontWeight(500),
        textAlign = TextAlign.Center,
      )
    )
  }
}

@Preview(showBackground = true)
@Composable
fun DButtonPreview() {
  // Both label colours are the same here, so a preview with isEnabled false would differ only by
  // the 0.7 alpha.
  DNegativeButton(
    onClick = { },
    text = stringResource(id = R.string.txt_back),
    backgroundColor = colorResource(id = R.color.white),
    textColors = Pair(
      colorResource(id = R.color.black_282828),
      colorResource(id = R.color.black_282828)
    ),
    isEnabled = true
  )
}
