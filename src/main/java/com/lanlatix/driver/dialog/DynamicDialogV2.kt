package com.lanlatix.driver.dialog

/**
 * Keys for this dialog's argument Bundle, visible only in this file; each value equals its name,
 * so changing a value changes which stored entry is read.
 */
private const val ARG_CANCELABLE = "ARG_CANCELABLE"
private const val ARG_CANCEL_TOUCH_OUTSIDE = "ARG_CANCEL_TOUCH_OUTSIDE"
private const val ARG_DIALOG_TYPE = "ARG_DIALOG_TYPE"
private const val ARG_POSITIVE_BACKGROUND_COLOR = "ARG_POSITIVE_BACKGROUND_COLOR"
private const val ARG_POSITIVE_TEXT_COLOR = "ARG_POSITIVE_TEXT_COLOR"
private const val ARG_POSITIVE_TEXT_SIZE = "ARG_POSITIVE_TEXT_SIZE"
private const val ARG_POSITIVE_TEXT = "ARG_POSITIVE_TEXT"
private const val ARG_NEGATIVE_BACKGROUND_COLOR = "ARG_NEGATIVE_BACKGROUND_COLOR"
private const val ARG_NEGATIVE_TEXT_COLOR = "ARG_NEGATIVE_TEXT_COLOR"
private const val ARG_NEGATIVE_TEXT_SIZE = "ARG_NEGATIVE_TEXT_SIZE"
private const val ARG_NEGATIVE_TEXT = "ARG_NEGATIVE_TEXT"
private const val ARG_DISMISS_LISTENER = "ARG_DISMISS_LISTENER"
private const val ARG_POSITIVE_LISTENER = "ARG_POSITIVE_LISTENER"
private const val ARG_NEGATIVE_LISTENER = "ARG_NEGATIVE_LISTENER"
private const val POLICY_RECYCLER_VIEW_TAG = "POLICY_RECYCLER_VIEW_TAG"
private const val ARG_POPUP_EYE_POPUPS = "ARG_POPUP_EYE_POPUPS"
