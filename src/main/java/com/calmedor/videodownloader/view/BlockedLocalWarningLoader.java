/*
 * Shows a warning dialog before a page loads and only loads once the user picks a button. "Open"
 * loads the stored URL through a new UrlWebLoader, using the same WebView and headers this method
 * got. "Cancel" passes that WebView and those headers to the home page presenter instead. The
 * presenter, the URL and the activity come in through the constructor and never change.
 */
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

    @NonNull
    private final String pageUrl;

    @NonNull
    private final HomePagePresenter initializer;

    @NonNull
    private final Activity activity;

    /**
     * Constructor of <tt>BlockedLocalWarningLoader</tt>.
     *
     * @param url Web page URL
     * @param activity Instance of {@link Activity}
     * @param homePageInitializer Instance of {@link HomePagePresenter}
     */
    public BlockedLocalWarningLoader(@NonNull String url, @NonNull Activity activity, @NonNull HomePagePresenter homePageInitializer) {
        pageUrl = url;
        this.activity = activity;
        initializer = homePageInitializer;
    }

    /**
     * The headers map given here is the one both button callbacks use, since they capture it when
     * the dialog is built.
     */
    @Override
    public void loadWithHeaders(@NonNull final WebView webView, @NonNull final Map<String,String> requestHeaders) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.title_warning);
        builder.setMessage(R.string.message_blocked_local);
        // Back presses and outside taps do not dismiss the dialog, so the user has to leave it
        // through one of the two buttons.
        builder.setCancelable(false);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                // Cancel loads the home page instead.
                initializer.loadWithHeaders(webView, requestHeaders);
            }
        });
        builder.setPositiveButton(R.string.action_open, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialog, final int which) {
                new UrlWebLoader(pageUrl).loadWithHeaders(webView, requestHeaders);
            }
        });
        Context context = builder.getContext();
        // show() creates and displays the dialog, so DialogHelper runs on a dialog that already
        // exists, with the builder's themed context read just before.
        AlertDialog dialog = builder.show();
        DialogHelper.setUpDialog(context, dialog);
    }
}
