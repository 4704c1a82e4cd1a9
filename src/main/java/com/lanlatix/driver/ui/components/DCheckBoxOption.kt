/*
 * Renders a checkbox followed by a text label in one row. The caller owns the checked state:
 * toggles go out through onCheckedChange and only come back as a new isChecked, so the component
 * keeps no state of its own. The label switches to a medium font only when the option is checked
 * and boldCheckedTitle is true.
 */
package com.lanlatix.driver.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DCheckBoxOption(
    modifier: Modifier = Modifier,
    isChecked: Boolean,
    title: String,
    boldCheckedTitle: Boolean = false,
    onCheckedChange: (Boolean) -> Unit
) {
    // Top alignment keeps the checkbox level with the label's first line when a long title wraps.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Turning off minimum interactive size enforcement lets the Checkbox take its own size
        // instead of being padded out to the minimum touch target, so it sits closer to the label.
        CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            Checkbox(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                colors = CheckboxDefaults.colors(checkedColor = colorResource(R.color.green_02751a)),
            )
        }
        // Weight stays 400 in every case; the heavier look comes only from swapping the font
        // resource. For example, isChecked=true with boldCheckedTitle=false still uses roboto.
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 10.dp),
            style = TextStyle(
                color = colorResource(R.color.black_282828),
                fontSize = 16.sp,
                fontWeight = FontWeight(400),
                fontFamily = FontFamily(
                    if (isChecked && boldCheckedTitle)
                        Font(R.font.roboto_medium)
                    else
                        Font(R.font.roboto)
                ),
                textAlign = TextAlign.Start,
            ),
        )
    }
}

@Preview
@Composable
fun DCheckBoxOptionPreview() {
    // isChecked is fixed and the callback does nothing, so tapping the checkbox in the preview
    // never changes its state.
    DCheckBoxOption(
        isChecked = false,
        title = "CheckBox option",
        onCheckedChange = { },
    )
}
