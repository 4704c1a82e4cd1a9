/*
 * Draws one notification message inside a ConstraintLayout scope. It shows an unread marker, an
 * optional tag, the title, the body, an optional image, a row of action buttons, a timestamp and a
 * bottom divider. Coil loads the image at its original size, and the load state decides whether
 * the image is drawn and which element the action row and timestamp hang from. Elements stack top
 * to bottom through constraint references, and the timestamp sits between the content above and
 * the divider pinned to the parent bottom. Button taps are passed to ActionClickHandler together
 * with the view model, context, action and item.
 */
package com.lanlatix.driver.ui.notification_center

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import coil.compose.ImagePainter
import coil.compose.LocalImageLoader
import coil.compose.rememberImagePainter
import coil.request.ImageRequest
import coil.size.OriginalSize
import com.lanlatix.driver.R
import com.lanlatix.driver.ui.components.NotificationTag
import com.lanlatix.driver.ui.notification_center.model.MessageItemModel
import com.lanlatix.driver.util.TimestampUtils

// Content of a notification message item, laid out inside a ConstraintLayout scope. The layout
// resets the scope before each composition and rebuilds its constraints when they change.
class MessageItemConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val item: MessageItemModel,
    private val context: Context,
    private val viewModel: NotificationCenterViewModel
) {

    /**
     * Must run inside the content of the ConstraintLayout that owns scope, because createRefs and
     * constrainAs are members of that scope.
     */
    @Composable
    operator fun invoke() {
        val scope = this.scope
        // Each reference is bound by at most one constrainAs per pass. messageTag and
        // itemImageDetail are bound only when shown, and the other elements link to them only
        // under those same conditions.
        val (messageTag, messageTitle, messageDetail, itemImageDetail, messageBackground, messageTime, lineDivider, action) = scope.createRefs()
        val itemImage = item.image
        val imageLoader = LocalImageLoader.current
        // OriginalSize asks Coil to decode at the source dimensions, so the painter's
        // intrinsicSize later reflects the image's own height, which the height cap below uses.
        val imageRequest = ImageRequest.Builder(LocalContext.current).apply {
            data(itemImage)
            size(OriginalSize)
        }.build()
        // The painter is remembered across recompositions. Its state is not Success until loading
        // finishes, so on the first pass visibleImage is false and the image only appears after a
        // later recomposition.
        val imagePainter = rememberImagePainter(request = imageRequest, imageLoader = imageLoader)
        val visibleImage = imagePainter.state is ImagePainter.State.Success
        // A null or empty tagName hides the tag, while a tag of only spaces still shows.
        val isVisibleTag = item.tagName.isNullOrEmpty().not()

        //Layout
        with(scope) {
            // Unread marker: 5dp wide when isRead is false and 0dp when it is true or null. Both
            // its start and end link to parent.start so it hugs the left edge, and its height
            // constraint spans parent top to bottom.
            Spacer(modifier = Modifier
                .height(0.dp)
                .width(
                    if (item.isRead == false) {
                        5.dp
                    } else {
                        0.dp
                    }
                )
                .padding(vertical = 15.dp)
                .background(colorResource(R.color.cl_default))
                .constrainAs(
                    constrainBlock = {
                        linkTo(top = parent.top, bottom = parent.bottom)
                        linkTo(start = parent.start, end = parent.start)
                        height = Dimension.fillToConstraints
                    }, ref = messageBackground
                ))

            // The tag is composed, and its reference bound, only when there is tag text to show.
            if (isVisibleTag) {
                // toString is reached only when isVisibleTag has already ruled out a null tagName.
                NotificationTag(item.tagName.toString(), modifier = Modifier.constrainAs(
                    constrainBlock = {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        width = Dimension.wrapContent
                    }, ref = messageTag
                ))
            }

            // The title anchors under the tag when one is shown, otherwise to the parent top, so
            // it never links to the unbound messageTag.
            Text(
                text = item.title.toString(),
                modifier = Modifier.constrainAs(
                    constrainBlock = {
                        top.linkTo(if (isVisibleTag) messageTag.bottom else parent.top)
                        linkTo(start = parent.start, end = parent.end)
                        width = Dimension.wrapContent
                        horizontalChainWeight = 0F
                    }, ref = messageTitle
                ),
                fontSize = 18.sp,
                fontWeight = FontWeight(500),
            )

            // The body always follows the title, and its bottom padding of 10dp spaces it from the
            // image or the action row.
            Text(
                text = item.message.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp)
                    .constrainAs(
                        constrainBlock = {
                            top.linkTo(messageTitle.bottom)
                            linkTo(start = parent.start, end = parent.end)
                            width = Dimension.wrapContent
                            horizontalChainWeight = 0F
                        }, ref = messageDetail
                    ),
                color = colorResource(id = R.color.black_777777),
                fontSize = 15.sp,
                fontWeight = FontWeight(400)
            )

            // Drawn only after a successful load, so a failed or pending load leaves no gap and
            // the elements below anchor to the body instead.
            if (visibleImage) {
                // The height cap reads the intrinsic pixel height as dp and scales it by 0.8; for
                // example, a 1000px-tall image is capped at 800dp.
                Image(
                    painter = imagePainter,
                    contentDescription = "",
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 15.dp)
                        .constrainAs(
                            constrainBlock = {
                                top.linkTo(messageDetail.bottom)
                                linkTo(start = parent.start, end = parent.end)
                                width = Dimension.fillToConstraints
                            }, ref = itemImageDetail
                        )
                        .heightIn(max = ((imagePainter.intrinsicSize.height * 0.8).dp))
                )
            }

            // The action row anchors under the image when it is visible, otherwise under the body,
            // using the same choice as the timestamp fallback.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(
                        constrainBlock = {
                            top.linkTo(if (visibleImage) itemImageDetail.bottom else messageDetail.bottom)
                            linkTo(start = parent.start, end = parent.end)
                        }, ref = action
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Only actions whose actionType is exactly "button" get a button; other types are
                // dropped. A null action list leaves the row empty.
                item.action?.filter {
                    it.actionType == "button"
                }?.forEach {
                    // weight(1f) splits the row evenly, so two buttons each take half of the width
                    // left after padding. The ActionClickHandler instance is passed directly as
                    // the onClick function.
                    OutlinedButton(
                        onClick = ActionClickHandler(viewModel, context, it, item),
                        modifier = Modifier
                            .padding(horizontal = 5.dp)
                            .weight(1f),
                        shape = RoundedCornerShape(10),
                        colors = ButtonDefaults.outlinedButtonColors(
                            contentColor = colorResource(id = R.color.black)
                        ),
                        border = BorderStroke(1.dp, colorResource(id = R.color.cl_gray_a1a1a1))
                    ) {
                        // A null title gives an empty label. Longer names are cut after two
                        // lines with an ellipsis.
                        Text(
                            it.title ?: "",
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis,
                            modifier = Modifier.padding(horizontal = 15.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // A null createdAt is passed to TimestampUtils as 0L instead of being skipped.
            Text(
                text = TimestampUtils.getTimeAndDateByDefault(
                    context, item.createdAt ?: 0L
                ).toString(),
                modifier = Modifier
                    .padding(bottom = 10.dp)
                    .constrainAs(
                        constrainBlock = {
                            bottom.linkTo(lineDivider.top)
                            top.linkTo(
                                if (item.action?.isEmpty() == false) {
                                    action.bottom
                                } else {
                                    // With no actions, the timestamp falls back to the same anchor
                                    // the action row would use: the image if visible, otherwise
                                    // the body.
                                    if (visibleImage) itemImageDetail.bottom else messageDetail.bottom
                                }
                            )
                            linkTo(start = parent.start, end = parent.end)
                            width = Dimension.wrapContent
                            horizontalChainWeight = 0F
                        }, ref = messageTime
                    ),
                color = colorResource(id = R.color.cl_gray_a1a1a1),
                fontSize = 14.sp,
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight(400)
            )

            // A 0.5dp divider pinned to the parent bottom. The timestamp's bottom links to the
            // divider's top, so the timestamp stays just above the divider.
            Spacer(modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(colorResource(R.color.cl_gray_a1a1a1))
                .constrainAs(
                    constrainBlock = {
                        bottom.linkTo(parent.bottom)
                        linkTo(start = parent.start, end = parent.end)
                    }, ref = lineDivider
                ))
        }
    }
}
