package com.calmedor.videodownloader.studio;

import android.app.Activity;

import com.calmedor.videodownloader.service.DownloadService;
import com.calmedor.videodownloader.studio.model.DownloadInfo;

import java.util.List;

/**
 * onPermissionGranted() starts a DownloadService download for the stored url.
 * onPermissionDenied() has an empty body, so denied permissions produce no feedback.
 */
class PermissionGrantListener implements com.gun0912.tedpermission.PermissionListener {

    final Activity activity;
    final String url;

    PermissionGrantListener(DownloadDependencies downloadDependencies, Activity activity,
                            String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPermissionGranted() {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        DownloadService.startDownload(activity, downloadInfo);
    }

    @Override
    public void onPermissionDenied(List<String> deniedPermissions) {
    }

}
