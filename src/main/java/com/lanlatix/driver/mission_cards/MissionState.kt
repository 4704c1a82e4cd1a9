/*
 * States of card loading; MissionFragment shows its progress bar only during Loading.
 */
package com.lanlatix.driver.mission_cards

import androidx.annotation.Keep

sealed class MissionState {
    @Keep
    object Idle : MissionState()

    @Keep
    object Loading : MissionState()

    @Keep
    object Loaded : MissionState()
}
