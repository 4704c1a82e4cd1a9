/*
 * Renders the account-deletion conditions screen: a centered heading, a scrollable list of bullet
 * conditions chosen by country code, a confirmation checkbox, and continue and back buttons. The
 * country code is uppercased before every match, so "id" and "ID" behave alike, and any code other
 * than TH or PH falls back to the _id strings. The checkbox state is held locally and feeds the
 * continue button, while continuing and going back are left to the caller's callbacks. For every
 * code except TH, the list also shows a fourth condition and a contact button. That button opens
 * an external link for ID and asks the host activity to open chat otherwise.
 */
package com.lanlatix.driver.ui.screen.account_deletion

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.lanlatix.driver.R
import com.lanlatix.driver.app.MainApplication
import com.lanlatix.driver.base.BaseActivity
import com.lanlatix.driver.ui.components.DCheckBoxOption
import com.lanlatix.driver.ui.components.DNegativeButton
import com.lanlatix.driver.ui.components.DPositiveButton
import com.lanlatix.driver.ui.screen.account_deletion.components.DTextWithDot

/**
 * Builds a fixed column: the heading, then a list that takes the leftover height, then the
 * checkbox and the two buttons stacked below it.
 */
@Composable
fun DeleteAccountCondition(
    context: Context,
    countryCode:String,
    onContinue: () -> Unit,
    onBack: () -> Unit
) {
    // Kept with remember, so it survives recomposition but is lost on configuration change. It
    // starts false, so the confirmation begins unticked each time the screen is composed.
    val isChecked =  remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(top = 15.dp),
        verticalArrangement = Arrangement.Top ,
        horizontalAlignment = Alignment.Start

    ) {
        Text(
            text = stringResource(R.string.msg_please_read_carefully),
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 15.dp,
                    end = 15.dp
                ),
            style = androidx.compose.ui.text.TextStyle(
                color = colorResource(R.color.black_282828),
                fontSize = 22.sp,
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
                textAlign = TextAlign.Center
            )
        )
        // weight(1f) gives the list whatever height the heading, checkbox and buttons leave over.
        // Long condition text scrolls inside the list, while the controls below stay on screen.
        LazyColumn (modifier = Modifier
            .weight(1f)
            .padding(top = 5.dp)){
            item {
                // Each condition row picks its text the same way, for example "ph" becomes "PH"
                // and gets the _ph string, while "MY" matches neither branch and gets the _id
                // string.
                DTextWithDot(modifier =  Modifier
                    .padding(start = 15.dp, end = 15.dp, top = 10.dp), msg = when (countryCode.uppercase()) {
                    "TH" -> {
                        stringResource(R.string.msg_condition_1_th)
                    }
                    "PH" -> {
                        stringResource(R.string.msg_condition_1_ph)
                    }
                    else -> {
                        stringResource(R.string.msg_condition_1_id)
                    }
                })
            }
            item {
                DTextWithDot(modifier =  Modifier
                    .padding(start = 15.dp, end = 15.dp, top = 10.dp), msg = when (countryCode.uppercase()) {
                    "TH" -> {
                        stringResource(R.string.msg_condition_2_th)
                    }
                    "PH" -> {
                        stringResource(R.string.msg_condition_2_ph)
                    }
                    else -> {
                        stringResource(R.string.msg_condition_2_id)
                    }
                })
            }
            item {
                DTextWithDot(modifier =  Modifier
                    .padding(start = 15.dp, end = 15.dp, top = 10.dp), msg = when (countryCode.uppercase()) {
                    "TH" -> {
                        stringResource(R.string.msg_condition_3_th)
                    }
                    "PH" -> {
                        stringResource(R.string.msg_condition_3_ph)
                    }
                    else -> {
                        stringResource(R.string.msg_condition_3_id)
                    }
                })
            }
            // TH skips condition 4 and the contact button, so TH shows four list items and every
            // other code shows six.
            if(countryCode.uppercase() != "TH") {
                item {
                    DTextWithDot(modifier =  Modifier
                        .padding(start = 15.dp, end = 15.dp, top = 10.dp), msg = when (countryCode.uppercase()) {
                        "PH" -> {
                            stringResource(R.string.msg_condition_4_ph)
                        }
                        else -> {
                            stringResource(R.string.msg_condition_4_id)
                        }
                    })
                }
                item {
                    // Only ID gets the txt_contact_ranger_line label; PH and any unknown code
                    // share btn_contact_cs.
                    ContactButton(when (countryCode.uppercase()) {
                        "ID" -> {
                            stringResource(R.string.txt_contact_ranger_line)
                        }
                        else -> {
                            stringResource(R.string.btn_contact_cs)
                        }
                    }) {
                         when (countryCode.uppercase()) {
                            "ID" -> {
                                // For ID the button launches an ACTION_VIEW intent on a fixed
                                // link, passed through ContextCompat.startActivity with no options
                                // bundle.
                                val intent = Intent(Intent.ACTION_VIEW)
                                intent.data = Uri.parse( "https://shortlink.example/support-chat")
                                ContextCompat.startActivity(context,intent,null)
                            }
                            else -> {
                                 // Chat opens only when the given context is a BaseActivity; with
                                 // any other context the click does nothing.
                                 if (context is BaseActivity) context.goToChat()
                            }
                        }
                    }
                }
            }
            item {
                DTextWithDot(modifier =  Modifier
                    .padding(start = 15.dp, end = 15.dp, top = 10.dp), msg = when (countryCode.uppercase()) {
                    "TH" -> {
                        stringResource(R.string.msg_condition_5_th)
                    }
                    "PH" -> {
                        stringResource(R.string.msg_condition_5_ph)
                    }
                    else -> {
                        stringResource(R.string.msg_condition_5_id)
                    }
                })
            }
        }
        // The row is made clickable so tapping anywhere on it flips the state. indication = null
        // removes the ripple. onCheckedChange sets the state to the value reported by the
        // component itself.
        DCheckBoxOption(
            modifier =  Modifier
                .padding(start = 15.dp, top = 10.dp, end = 15.dp)
                .clickable (
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {
                        isChecked.value = !isChecked.value
                    }

                ),
            isChecked = isChecked.value,
            title = stringResource(R.string.msg_account_deletion_confirmation),
            onCheckedChange = {
                isChecked.value = it
            }
        )
        // The current checkbox value is the last argument, so this button is rebuilt whenever the
        // checkbox flips.
        DPositiveButton(
            { onContinue() },
            Modifier
                .padding(start = 15.dp, top = 10.dp, end = 15.dp),
            stringResource(R.string.btn_continue),
            colorResource(R.color.red_f04433),
            Pair(Color.White, Color.Black),
            isChecked.value
        )
        // Unlike the continue button, the last argument here is the constant true, so back does
        // not depend on the checkbox.
        DNegativeButton(
            onBack,
            Modifier
                .padding(start = 15.dp, top = 10.dp, end = 15.dp, bottom = 10.dp),
            stringResource(R.string.txt_back),
            colorResource(R.color.white),
            Pair(
                colorResource(R.color.black_282828),
                colorResource(R.color.black_282828)
            ),
            true
        )
    }
}

/**
 * The opt-in is needed for LocalMinimumInteractiveComponentEnforcement, which is experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ContactButton(text: String, onClick: () -> Unit) {
    // Turning the enforcement off stops Material3 from growing the clickable Surface to its
    // minimum touch size. The button then stays as small as its text plus padding.
    CompositionLocalProvider(
        LocalMinimumInteractiveComponentEnforcement provides false,
    ) {
        // This modifier comes before Surface's own shape, border and click handling, so these
        // paddings act as outer margins: 5dp above and 27dp on each side of the bordered box.
        Surface(
            onClick =onClick,
            modifier = Modifier
                .padding(top = 5.dp)
                .wrapContentSize()
                .padding(horizontal = 27.dp, vertical = 0.dp),
            shape = MaterialTheme.shapes.extraSmall,
            color = Color.White,
            border = BorderStroke(1.dp, colorResource(id = R.color.cl_gray_a1a1a1)),
        ) {
            // This padding sits inside the border and keeps the 12sp label 7dp from the sides and
            // 5dp from the top and bottom edges.
            Text(
                text = text,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(horizontal = 7.dp, vertical = 5.dp),
                style = TextStyle(
                    color = colorResource(R.color.black_282828),
                    fontSize = 12.sp,
                    fontFamily = FontFamily(Font(R.font.roboto))
                )
            )
        }
    }
}

/**
 * The preview uses lowercase "id", which still takes the ID branches after uppercasing, so it
 * shows all six list items and the link-opening contact button.
 */
@Preview(device = Devices.NEXUS_5, showBackground = true)
@Composable
fun DeleteAccountPolicyPreview(){
    DeleteAccountCondition(MainApplication.instance.applicationContext,"id",{},{})
}
