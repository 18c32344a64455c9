package com.telvinor.android.activity.content

import javax.inject.Inject

/**
 * Maps an order mode to the restaurant list's mode switch, which is not in this build.
 */
class UiOrderModeMapper @Inject constructor()
