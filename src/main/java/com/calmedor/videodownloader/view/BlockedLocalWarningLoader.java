package com.calmedor.videodownloader.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.dialog.DialogHelper;

import java.util.Map;

/**
 * Implementation of {@link WebViewLoader} interface that warns before opening blocked local content.
 */
public final class BlockedLocalWarningLoader implements WebViewLoader {

    /**
     * Loaded only if the user chooses Open.
     */
    @NonNull
    private final String pageUrl;

    @NonNull
    private final HomePageInitializer initializer;

    @NonNull
    private final Activity activity;

    /**
     * Constructor of <tt>BlockedLocalWarningLoader</tt>.
     *
     * @param url Web page URL
     * @param activity Instance of {@link Activity}
     * @param homePageInitializer Instance of {@link HomePageInitializer}
     */
    public BlockedLocalWarningLoader(@NonNull String url, @NonNull Activity activity, @NonNull HomePageInitializer homePageInitializer) {
        pageUrl = url;
        this.activity = activity;
        initializer = homePageInitializer;
    }

    @Override
    public void loadWithHeaders(@NonNull final WebView webView, @NonNull final Map<String,String> requestHeaders) {
        // Nothing loads until the user answers the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.title_warning);
        builder.setMessage(R.string.message_blocked_local);
        // Back presses and taps outside do not close it; only a button does.
        builder.setCancelable(false);
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(final DialogInterface dialog) {
                // AlertDialog dismisses itself after any button's handler, so this home page load
                // follows Cancel and also follows the Open load.
                initializer.loadWithHeaders(webView, requestHeaders);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, (DialogInterface.OnClickListener) null);
        builder.setPositiveButton(R.string.action_open, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                new UrlWebLoader(pageUrl).loadWithHeaders(webView, requestHeaders);
            }
        });
        // The builder's context has the dialog theme applied, unlike the activity itself.
        Context context = builder.getContext();
        AlertDialog dialog = builder.show();
        DialogHelper.setUpDialog(context, dialog);
    }
}
