/*
 * Bundles optional widget and action lists into one Parcelable value.
 */
package com.lanlatix.driver.mission_cards

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Both lists default to null rather than empty.
 */
@Parcelize
data class ContainerFiltered(
    val widgets: List<WidgetFiltered>? = null,
    val actions: List<ActionFiltered>? = null
): Parcelable
