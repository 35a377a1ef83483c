/*
 * Handles WebView download requests for an Activity. onDownloadStart asks for storage read and
 * write permissions and, once they are granted, shows a dialog titled with the guessed file name
 * and showing the content size. The download button checks that the URL names a PNG or JPEG image.
 * If it does not, a toast is shown. Otherwise TedPermission checks the same permissions again, and
 * its PermissionGrantListener starts the download. The constructor's app-component injection fills
 * the component, repository and logger fields.
 */
package com.calmedor.videodownloader.studio;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.format.Formatter;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.calmedor.videodownloader.MyApplication;
import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.data.repository.DownloadRepository;
import com.calmedor.videodownloader.dialog.DialogHelper;
import com.calmedor.videodownloader.logger.Logger;

import java.util.Objects;

public class DownloadStartListener implements DownloadListener {
    private final Activity activity;
    DownloadDependencies component;
    DownloadRepository repository;
    Logger logger;

    public DownloadStartListener(@NonNull Activity activity) {
        // Injection runs before activity is assigned; the component it supplies is the one the
        // download button later requires to be non-null.
        MyApplication.requireAppComponent().injectDownloadStartListener(this);
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(@NonNull String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

        // The dialog is built only inside onGranted, which runs once both permissions are held.
        com.anthonycr.grant.PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(this.activity, storagePermissions, new com.anthonycr.grant.PermissionsResultAction() {
            public void onDenied(String permissions) {
            }

            public void onGranted() {
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);

                long size = contentLength;
                Activity host = activity;
                // A contentLength of 0 or below shows the unknown_size string; a positive one such
                // as 1048576 is turned by Formatter.formatFileSize into localized size text.
                String contentSize = size > 0L ? Formatter.formatFileSize(host, contentLength) : host.getString(R.string.unknown_size);
                DialogInterface.OnClickListener onDownloadListener = new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Both buttons share this listener, and only BUTTON_POSITIVE acts.
                        // Cancel matches no case and just closes the dialog.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                DownloadDependencies component = DownloadStartListener.this.component;
                                final Activity activities = DownloadStartListener.this.activity;
                                final String downloadUrl = url;

                                // Throws NullPointerException if the constructor's injection left
                                // component unset, before any URL check is made.
                                Objects.requireNonNull(component);
                                // The test lowercases the whole URL and matches anywhere in it.
                                // For example, a URL ending in /PHOTO.JPG becomes /photo.jpg and
                                // passes, while one ending in /clip.mp4 shows the
                                // invalid_url_photo toast.
                                if (!downloadUrl.toLowerCase().contains(".png") &&
                                        !downloadUrl.toLowerCase().contains(".jpg") &&
                                        (!downloadUrl.toLowerCase().contains(".jpeg"))) {
                                    Toast.makeText(activities, activities.getString(R.string.invalid_url_photo), Toast.LENGTH_SHORT).show();
                                } else {
                                    final com.gun0912.tedpermission.TedPermission.Builder permissionBuilder = com.gun0912.tedpermission.TedPermission.with(activities);
                                    // PermissionGrantListener keeps the activity and URL, and when
                                    // the check succeeds it starts DownloadService with a
                                    // DownloadInfo for that URL.
                                    permissionBuilder.setPermissionListener(new PermissionGrantListener(component, activities, downloadUrl));
                                    permissionBuilder.setDeniedMessage(activities.getString(R.string.noti_permission));
                                    permissionBuilder.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
                                    permissionBuilder.check();
                                    break;
                                }
                        }

                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                String string = activity.getString(R.string.dialog_download, contentSize);
                // Both buttons share onDownloadListener; show() returns the dialog, which is
                // styled only after it is displayed.
                AlertDialog resultDialog = builder.setTitle(fileName).setMessage(string).setPositiveButton(DownloadStartListener.this.activity.getResources().getString(R.string.action_download), onDownloadListener).setNegativeButton(DownloadStartListener.this.activity.getResources().getString(R.string.action_cancel), onDownloadListener).show();
                DialogHelper.applyStyle(DownloadStartListener.this.activity, resultDialog);
            }
        });
    }
}
