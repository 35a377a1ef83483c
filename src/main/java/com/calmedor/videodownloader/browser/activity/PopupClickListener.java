/*
 * One click listener class serves three buttons, chosen by id: 0 shows the activity's prepared
 * popup dialog, 1 shows help that depends on the site loaded in the current tab, and 2 asks for
 * storage permission before opening downloads. For id 1, the current tab's URL is tested in a
 * fixed order: Twitter, then YouTube, then Facebook, and the first match picks the help shown. No
 * match shows a no-video dialog with a report link. Close buttons get DialogDismissListener
 * instances whose ids record which popup they belong to.
 */
package com.calmedor.videodownloader.browser.activity;

import android.app.Dialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gun0912.tedpermission.TedPermission;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.download2.HowToDialogFragment;
import com.calmedor.videodownloader.view.TabView;

import java.util.Objects;

public final class PopupClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values other than 0, 1 and 2 throw a NullPointerException.
     */
    public final int id;
    /**
     * Must be a BrowserActivity for every id, since each branch casts it.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    throw null;
                }
                BrowserActivity activity = (BrowserActivity) this.target;
                // TedPermission runs the check and calls DownloadPermissionCallback only when the
                // requested permissions are granted; the noti_permission text is its denial
                // message.
                TedPermission.Builder builder = TedPermission.with(activity);
                builder.setPermissionListener(new DownloadPermissionCallback(activity));
                builder.setDeniedMessage(activity.getString(R.string.noti_permission));
                // Read and write access to external storage are requested together in one check.
                builder.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                builder.check();
                return;
            }
            BrowserActivity activity = (BrowserActivity) this.target;
            // With no current tab, id 1 does nothing.
            TabView tab = activity.tabsManager.getCurrentTab();
            if (tab != null) {
                WebView webView = tab.getWebView();
                String url;
                Boolean isTwitter;
                // A tab with no WebView or no loaded URL matches no site, so it gets the no-video
                // popup.
                if (webView != null && (url = webView.getUrl()) != null) {
                    // The match is a plain substring test anywhere in the URL, so a URL whose
                    // query text mentions twitter.com also counts.
                    isTwitter = url.contains("twitter.com");
                } else {
                    isTwitter = false;
                }
                Objects.requireNonNull(isTwitter);
                if (isTwitter) {
                    // Twitter help is a fragment, not a dialog: HowToDialogFragment with argument
                    // 1 replaces the coordinator layout's content under the tweet_how tag.
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.coordinator_layout, HowToDialogFragment.newInstance(1), "tweet_how")
                            .commit();
                } else {
                    WebView youtubeWebView = tab.getWebView();
                    String youtubeUrl;
                    Boolean isYoutube;
                    // Each site test reads the URL from the tab's WebView again rather than
                    // reusing the earlier value.
                    if (youtubeWebView != null && (youtubeUrl = youtubeWebView.getUrl()) != null) {
                        isYoutube = youtubeUrl.contains("youtube.com");
                    } else {
                        isYoutube = false;
                    }
                    // Same rule as above: a missing WebView or URL is no match.
                    Objects.requireNonNull(isYoutube);
                    Dialog dialog;
                    ImageView closeButton;
                    DialogDismissListener dismissListener;
                    if (isYoutube) {
                        dialog = new Dialog(activity);
                        View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_youtube, null);
                        Window window = dialog.getWindow();
                        if (window != null) {
                            // A transparent window background leaves only the inflated layout's
                            // own drawing visible.
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                        }
                        dialog.setContentView(contentView);
                        closeButton = (ImageView) dialog.findViewById(R.id.ivClose);
                        // Id 0 marks the YouTube popup's close button.
                        dismissListener = new DialogDismissListener(0, dialog);
                        closeButton.setOnClickListener(dismissListener);
                    } else {
                        WebView facebookWebView = tab.getWebView();
                        String facebookUrl;
                        Boolean isFacebook;
                        if (facebookWebView != null && (facebookUrl = facebookWebView.getUrl()) != null) {
                            isFacebook = facebookUrl.contains("facebook.com");
                        } else {
                            isFacebook = false;
                        }
                        Objects.requireNonNull(isFacebook);
                        // Reached only when none of Twitter, YouTube and Facebook matched.
                        if (!isFacebook) {
                            dialog = new Dialog(activity);
                            View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_no_video, null);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }
                            dialog.setContentView(contentView);
                            String reportText = activity.getString(R.string.report_to_us);
                            SpannableString underlinedReport = new SpannableString(reportText);
                            // The underline covers the whole text; for a 12-character string it
                            // spans indices 0 to 12, with the end excluded.
                            underlinedReport.setSpan(new UnderlineSpan(), 0, reportText.length(), 0);
                            TextView reportView = (TextView) dialog.findViewById(R.id.txtReport);
                            reportView.setText(underlinedReport);
                            ((TextView) dialog.findViewById(R.id.txtReport)).setOnClickListener(new ReportClickListener(activity, dialog));
                            ((Button) dialog.findViewById(R.id.btnGotIt)).setOnClickListener(new DialogDismissListener(2, dialog));
                        } else {
                            dialog = new Dialog(activity);
                            View contentView = LayoutInflater.from(activity).inflate(R.layout.popup_facebook, null);
                            Window window = dialog.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }
                            dialog.setContentView(contentView);
                            closeButton = (ImageView) dialog.findViewById(R.id.ivClose);
                            // Id 1 marks the Facebook popup's close button.
                            dismissListener = new DialogDismissListener(1, dialog);
                            closeButton.setOnClickListener(dismissListener);
                        }
                    }
                    // Shows whichever of the YouTube, Facebook or no-video dialogs was built
                    // above.
                    dialog.show();
                }
            }
            return;
        }
        // Uses whatever dialog the activity currently holds; if none exists yet, the click is
        // ignored.
        Dialog dialog = BrowserActivity.getPopupDialog((BrowserActivity) this.target);
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * The id picks the branch, and the target is cast to BrowserActivity in every branch.
     */
    public PopupClickListener(int id, Object target) {
        this.id = id;
        this.target = target;
    }
}
