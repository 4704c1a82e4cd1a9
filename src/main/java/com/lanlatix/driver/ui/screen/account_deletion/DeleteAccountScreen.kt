/*
 * Shows the account deletion flow as a top bar with a back arrow and a centered title, above an
 * inner navigation host that moves from a reason list to a policy step. On first composition it
 * asks the view model for the reasons. Picking a reason stores it in the view model before moving
 * to the policy step, where confirming calls submitDeletionReasons. A spinner covers the content
 * while the reason list or the submission is Loading. Back presses pop the inner stack first and
 * only reach the outer callback at the start destination.
 */
package com.lanlatix.driver.ui.screen.account_deletion

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.lanlatix.driver.R
import com.lanlatix.driver.data.DataResult
import com.lanlatix.driver.ui.components.DCircularProgressBar
import com.lanlatix.driver.util.tracking.MoengageHelper

@Composable
fun DeleteAccountScreen(
    context: Context,
    viewModel: DeleteAccountViewModel,
    onBackButtonClick: () -> Unit
) {
    // Both observed LiveData values trigger recomposition when they change; the second is read
    // through value instead of a delegate.
    val reasonData by viewModel.listReason.observeAsState()
    val finalReasonDate = viewModel.submittedReason.observeAsState().value
    // This controller is remembered here, so the inner reason-and-policy stack is separate from
    // the app's own navigation and lasts only while this screen is composed.
    val navController = rememberNavController()
    // The Unit key makes the fetch run once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { viewModel.getDeleteAccountReasons() }
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top)
    {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(id = R.dimen.nav_bar_height))
                .background(colorResource(id = R.color.app_main_color)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The clickable modifier fills the bar height, so the whole strip around the arrow
            // reacts to taps, not just the icon.
            val mod = Modifier
                .padding(horizontal = 0.dp, vertical = 0.dp)
                .fillMaxHeight().clickable {
                    onBackClick(navController, onBackButtonClick)
                }
            Image(
                painter = painterResource(id = R.drawable.ic_nav_back),
                contentDescription = "",
                modifier = mod.padding(horizontal = 16.dp)
            )
            // The weight gives the title all width left over between the two side icons.
            Text(
                text = stringResource(id = R.string.txt_delete_account),
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.padding_component_default))
                    .weight(1f),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.White,
                    fontSize = dimensionResource(id = R.dimen.title_text_size).value.sp,
                    fontFamily = FontFamily(Font(R.font.roboto_regular))
                )
            )
            // Invisible icon mirroring the back button on the other side
            Image(
                painter = painterResource(id = R.drawable.ic_chat_white),
                contentDescription = "",
                modifier = Modifier
                    .padding(horizontal = 0.dp, vertical = 0.dp)
                    .fillMaxHeight()
                    .alpha(0f)
                    .padding(horizontal = 16.dp)
            )
        }
        Box(modifier = Modifier.fillMaxSize()) {
            // These route strings must match exactly across startDestination, composable and
            // navigate, or navigation to the policy step fails.
            val REASON_SCREEN = "REASON_SCREEN"
            val POLICY_SCREEN = "POLICY_SCREEN"
            NavHost(navController = navController, startDestination = REASON_SCREEN) {
                composable(REASON_SCREEN) {
                    // Any state other than Success, including null before the first value arrives,
                    // gives an empty list; a Success with null data passes null through.
                    val list = if (reasonData is DataResult.Success) {
                        (reasonData as? DataResult.Success)?.data
                    } else {
                        ArrayList()
                    }
                    DeleteAccountReason(
                        list,
                        {
                            // The reason is stored before navigating so the policy step and later
                            // submission can work from it; tracking runs only for a non-null
                            // reason.
                            viewModel.updateListReason(it)
                            navController.navigate(POLICY_SCREEN)
                            if (it != null) {
                                MoengageHelper.trackSelectDeleteReason(context, it)
                            }
                        },
                        {
                            onBackClick(navController, onBackButtonClick)
                        }
                    )
                }
                composable(POLICY_SCREEN) {
                    DeleteAccountCondition(
                        context,
                        viewModel.getCountryCode(),
                        {
                            // The call takes no argument, so whatever it submits comes from state
                            // held in the view model.
                            viewModel.submitDeletionReasons()
                        },
                        {
                            onBackClick(navController, onBackButtonClick)
                        }
                    )
                }
            }
            // Drawn after the NavHost inside the same Box, so the progress bar sits on top of
            // whichever step is showing.
            val isLoading = reasonData is DataResult.Loading || finalReasonDate is DataResult.Loading
            if (isLoading) {
                DCircularProgressBar()
            }
        }
    }
}

/**
 * For example, on REASON_SCREEN there is no previous entry, so the outer action runs; on
 * POLICY_SCREEN the stack pops back to the reasons.
 */
private fun onBackClick(navController: NavHostController, action: () -> Unit)
{
    if (navController.previousBackStackEntry == null) {
        action()
    } else {
        navController.popBackStack()
    }
}
