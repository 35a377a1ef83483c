package com.calmedor.videodownloader.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

/**
 * Builds the app's simple dialogs and gives shown dialogs their size.
 */
object DialogHelper {

    /** The widest a dialog gets, in dp, on large screens. */
    private const val MAX_WIDTH_DP = 480

    @JvmStatic
    fun showPositiveNegativeDialog(
        activity: Activity,
        @StringRes title: Int,
        @StringRes message: Int,
        positiveButton: DialogOption,
        negativeButton: DialogOption,
        onCancel: () -> Unit
    ) {
        val dialog = AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setOnCancelListener { onCancel() }
            .setPositiveButton(positiveButton.title) { _, _ -> positiveButton.onClick() }
            .setNegativeButton(negativeButton.title) { _, _ -> negativeButton.onClick() }
            .show()
        setDialogSize(activity, dialog)
    }

    /**
     * Call after show(): the dialog takes the screen width less a margin, at most [MAX_WIDTH_DP].
     */
    @JvmStatic
    fun setDialogSize(context: Context, dialog: Dialog) {
        val metrics = context.resources.displayMetrics
        val margin = (32 * metrics.density).toInt()
        val maxWidth = (MAX_WIDTH_DP * metrics.density).toInt()
        val width = minOf(metrics.widthPixels - margin, maxWidth)
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    @JvmStatic
    fun setUpDialog(context: Context, dialog: Dialog) = setDialogSize(context, dialog)

    @JvmStatic
    fun applyStyle(activity: Activity, dialog: Dialog) = setDialogSize(activity, dialog)
}
