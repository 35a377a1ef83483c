/*
 * Click listener that cancels the dialog passed to its constructor, whichever view was clicked.
 */
package com.calmedor.videodownloader.browser.activity;

import android.app.Dialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
    final View view;
    final Dialog dialog;

    DialogCancelListener(BrowserActivity activity, View view, Dialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike dismiss, cancel also fires the dialog's cancel listener if one is set, then
        // closes it.
        dialog.cancel();
    }
}
