/*
 * Sends a "no video" report for the current tab's page to the feedback server when the popup's
 * button is clicked. The click closes the dialog, reads the url from the activity's tabs manager
 * and builds a client for the feedback base url. It then posts the package name, the type, the
 * url, the time and a checksum over those same fields. The call runs asynchronously, and a toast
 * appears only when the response is successful.
 */
package com.calmedor.videodownloader.browser.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.api.ApiClient;
import com.calmedor.videodownloader.api.ApiInterface;
import com.calmedor.videodownloader.view.TabView;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the current page as one where no video was found to the feedback server, then closes
 * the popup.
 */
final class ReportClickListener implements View.OnClickListener {
    final BrowserActivity activity;
    final Dialog dialog;

    ReportClickListener(BrowserActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the popup closes even when there is no page to report.
        dialog.dismiss();
        TabView tab = activity.tabsManager.getCurrentTab();
        String url = tab != null ? tab.getUrl() : null;
        // No current tab, or a tab without a url, ends the click with nothing sent.
        if (url == null) {
            return;
        }
        String applicationId = activity.getPackageName();
        String type = "no_video";
        long timestamp = System.currentTimeMillis();
        ApiInterface api = ApiClient.create(activity.getString(R.string.feedback_base_url));
        // The checksum text joins the fields with no separator, in this order: the package name,
        // then "no_video", then the url, then the millis as decimal digits.
        api.reportUrl(applicationId, type, url, timestamp, checksum(applicationId + type + url + timestamp))
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        if (response.isSuccessful()) {
                            Toast.makeText(activity, R.string.message_report_sent, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                    }
                });
    }

    /**
     * MD5 of the report's fields, as lower-case hex.
     */
    private static String checksum(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a positive number, and %032x pads with zeros, so a
            // digest that starts with zero bytes still gives 32 hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
