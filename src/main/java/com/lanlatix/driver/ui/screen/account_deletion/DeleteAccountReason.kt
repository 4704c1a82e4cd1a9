/*
 * Renders the account deletion reason screen: a title, a prompt, a scrolling list of checkbox
 * reasons, and Continue and Back buttons. Each reason's checked state is kept twice: on the model
 * itself, which is changed in place, and in a per-item Compose state that drives redraws. A shared
 * isReasonChecked flag enables Continue. It is recomputed as list.any { isValidToContinue() }
 * after every toggle or text edit. Continue hands back the same list object, now carrying the
 * user's choices and any typed text.
 */
package com.lanlatix.driver.ui.screen.account_deletion

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lanlatix.driver.R
import com.lanlatix.driver.data.repository.account_deletion.DeleteAccountReasonModel
import com.lanlatix.driver.ui.components.DCheckBoxOption
import com.lanlatix.driver.ui.components.DNegativeButton
import com.lanlatix.driver.ui.components.DPositiveButton
import com.lanlatix.driver.ui.components.DTextField

@Composable
fun DeleteAccountReason(
    list: List<DeleteAccountReasonModel>?,
    onContinue: (List<DeleteAccountReasonModel>?) -> Unit,
    onBack: () -> Unit,
) {

    // Computed from the incoming list only on first composition, because remember has no key; a
    // null list gives false, so Continue starts disabled.
    val isReasonChecked = remember { mutableStateOf(list?.any { it.isValidToContinue() } ?: false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 15.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.msg_we_sorry_to_see_you_go),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp),
            style = TextStyle(
                color = colorResource(R.color.black_282828),
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                textAlign = TextAlign.Center
            ),
        )

        Text(
            text = stringResource(R.string.msg_tell_us_why_you_are_leave),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 15.dp, end = 15.dp, top = 20.dp),
            style = TextStyle(
                color = colorResource(R.color.black_282828),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(R.font.roboto)),
                textAlign = TextAlign.Center
            ),
        )

        // weight(1f) gives the list all leftover height, keeping both buttons pinned below it.
        LazyColumn(modifier = Modifier.weight(1f).padding(top = 5.dp)) {
            // A null list adds no items, and models with a null name are skipped entirely.
            list?.forEach { model ->
                if (model.name != null) {
                    item {
                        // Seeded from the model; the model's fields are not observable, so this
                        // state is what makes the row recompose on toggle.
                        val isChecked = remember {
                            mutableStateOf(model.isChecked)
                        }
                        // The row click and the checkbox callback both go through onChecked; the
                        // row click passes the inverse of the current item state.
                        DCheckBoxOption(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        onChecked(model, isReasonChecked, list, isChecked, !isChecked.value)
                                    }
                                )
                                .padding(start = 15.dp, end = 15.dp, top = 10.dp),
                            isChecked = isChecked.value,
                            title = model.name,
                            onCheckedChange = { checked ->
                                onChecked(model, isReasonChecked, list, isChecked, checked)
                            }
                        )

                        // Reads model.isChecked, which onChecked updates together with the item
                        // state, so the field appears on the same recomposition that shows the
                        // tick.
                        if (model.isOther == true && model.isChecked) {
                            // Edits are written straight into model.otherContent, and the Continue
                            // flag is re-evaluated over the whole list, just as a toggle does.
                            DTextField(
                                modifier = Modifier
                                    .wrapContentHeight()
                                    .fillMaxWidth()
                                    .padding(start = 15.dp, end = 15.dp, top = 15.dp),
                                text = model.otherContent,
                                onValueChange = { value ->
                                    model.otherContent = value
                                    isReasonChecked.value = list.any { it.isValidToContinue() }
                                }
                            )
                        }
                    }
                }


            }
        }

        // Enabled only while the shared flag is true; receives the original list reference rather
        // than a copy of the selections.
        DPositiveButton(
            onClick = {
                onContinue(list)
            },
            modifier = Modifier.padding(top = 10.dp, start = 15.dp, end = 15.dp),
            text = stringResource(R.string.btn_continue),
            backgroundColor = colorResource(R.color.red_f04433),
            textColors = Pair(Color.White, Color.Black),
            isEnabled = isReasonChecked.value
        )

        // Always enabled; any checks or text made before going back stay set on the model objects.
        DNegativeButton(
            onClick = onBack,
            modifier = Modifier.padding(top = 10.dp, start = 15.dp, end = 15.dp, bottom = 10.dp),
            text = stringResource(R.string.txt_back),
            backgroundColor = colorResource(R.color.white),
            textColors = Pair(
                colorResource(R.color.black_282828),
                colorResource(R.color.black_282828)
            ),
            isEnabled = true
        )
    }
}

// Stores the new checked state and re-evaluates whether any reason allows continuing.
private fun onChecked(model: DeleteAccountReasonModel, isReasonChecked: MutableState<Boolean>, list: List<DeleteAccountReasonModel>, isChecked: MutableState<Boolean>, checked: Boolean) {
    // Updating the item state first schedules this row's recomposition; the model update keeps the
    // data handed to onContinue in step.
    isChecked.value = checked
    model.isChecked = checked
    // Scans every reason, not just this one. For example, with two reasons where only the first is
    // valid, unchecking the first makes any() false and disables Continue.
    isReasonChecked.value = list.any { it.isValidToContinue() }
}

/**
 * With an empty list no rows are drawn, and any() on an empty list is false, so Continue shows
 * disabled.
 */
@Preview
@Composable
fun DeleteAccountReasonPreview() {
    DeleteAccountReason(
        list = arrayListOf(),
        onContinue = { },
        onBack = { },
    )
}
