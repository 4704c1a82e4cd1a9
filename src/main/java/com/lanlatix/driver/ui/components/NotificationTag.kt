/*
 * Draws a short piece of text as a pill: a rounded 5dp background in the panache colour with 12sp
 * medium-weight text in the default colour.
 */
package com.lanlatix.driver.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R

/**
 * A small rounded label above a notification message, such as its category.
 */
@Composable
fun NotificationTag(text: String, modifier: Modifier = Modifier) {
  // The first padding lies outside the background and spaces the tag from its neighbours; the
  // second lies inside it and pads the text within the pill.
  Text(
    text = text,
    modifier = modifier
      .padding(top = 10.dp, bottom = 5.dp)
      .background(colorResource(id = R.color.panache), RoundedCornerShape(5.dp))
      .padding(horizontal = 8.dp, vertical = 2.dp),
    color = colorResource(id = R.color.cl_default),
    fontSize = 12.sp,
    fontWeight = FontWeight(500)
  )
}
