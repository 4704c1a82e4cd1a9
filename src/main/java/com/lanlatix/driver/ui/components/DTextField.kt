/*
 * Provides a styled text input for Compose screens: DTextField wraps the Material TextField, holds
 * its own copy of the text and forwards each edit to the caller, while DTextFieldPreview renders
 * it with sample text for the IDE preview.
 */
package com.lanlatix.driver.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R

/**
 * Callers receive each edit through onValueChange but do not control the displayed text; the field
 * shows its own remembered copy.
 */
@Composable
fun DTextField(
    modifier: Modifier = Modifier,
    text: String,
    onValueChange: (String) -> Unit,
) {
    // Seeded from text only on first composition, because remember has no key; if a later
    // composition passes a different text argument, the shown value stays the same.
    val textStateValue = remember { mutableStateOf(text) }
    // All indicator colours and the background are transparent, so the only visible outline is the
    // 1dp grey border added through the modifier.
    TextField(
        modifier = modifier
            .border(width = 1.dp, color = colorResource(id = R.color.grey_dbdbdb), shape = RoundedCornerShape(5.dp)),
        value = textStateValue.value,
        // keep the local state in sync, then report the new value
        onValueChange = {
            textStateValue.value = it
            onValueChange(textStateValue.value)
        },
        textStyle = TextStyle(
            color = colorResource(id = R.color.black_282828),
            fontSize = 16.sp,
            fontWeight = FontWeight.W400,
            fontFamily = FontFamily(Font(R.font.roboto)),
        ),
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent,
            errorIndicatorColor = Color.Transparent,
        ),
        shape = RoundedCornerShape(8.dp),
        keyboardOptions = KeyboardOptions.Default,
    )
}

@Preview
@Composable
fun DTextFieldPreview() {
    // Passes a no-op callback, so typing in an interactive preview only updates the field's local
    // state.
    DTextField(
        modifier = Modifier,
        text = "Hello",
        onValueChange = {}
    )
}
