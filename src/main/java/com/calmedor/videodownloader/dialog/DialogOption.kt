package com.calmedor.videodownloader.dialog

import androidx.annotation.StringRes

/**
 * A dialog button: its label and what a tap on it runs.
 */
class DialogOption(@StringRes val title: Int, val onClick: () -> Unit)
