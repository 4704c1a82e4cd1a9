package com.lanlatix.driver.mission_cards

// Consts for bundle
private const val ARG_FOCUSED_CATEGORY = "param_focused_category"

/**
 * Keys for three category arguments, stored alongside the focused one.
 */
private const val ARG_CATEGORY_1 = "param_category_1"
private const val ARG_CATEGORY_2 = "param_category_2"
private const val ARG_CATEGORY_3 = "param_category_3"
