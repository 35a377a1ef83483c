/*
 * RxJava predicate that returns true for each item and, as a side effect, fills in the size of the
 * held download.
 */
package com.calmedor.videodownloader.browser.activity;

import com.calmedor.videodownloader.model.DownloadModel;
import com.calmedor.videodownloader.utils.Constants;
import com.calmedor.videodownloader.utils.VideoParser;

import io.reactivex.functions.Predicate;

final class DownloadCompleteFilter implements Predicate {
    final DownloadModel download;

    @Override
    public boolean test(Object o) {
        // The length fetched for the download's URL is stored both as a raw number and as the text
        // that Constants.formatFileSize produces from it.
        long length = VideoParser.INSTANCE.getContentLength(download.getUrl());
        String size = Constants.formatFileSize(length);
        download.setSize(size);
        download.setLength(length);
        return true;
    }

    DownloadCompleteFilter(DownloadModel download) {
        this.download = download;
    }
}
