/*
 * Click listener used by the popups in PopupClickListener, where the id tells which popup
 * installed it: 0 for YouTube, 1 for Facebook and 2 for the no-video popup.
 */
package com.calmedor.videodownloader.browser.activity;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int id;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        // Ids 0, 1 and 2 all cancel the dialog, which must be a Dialog; any other id throws a
        // NullPointerException.
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    throw null;
                }
                ((Dialog) dialog).cancel();
                return;
            }
            ((Dialog) dialog).cancel();
            return;
        }
        ((Dialog) dialog).cancel();
    }

    public DialogDismissListener(int id, Object dialog) {
        this.id = id;
        this.dialog = dialog;
    }
}
