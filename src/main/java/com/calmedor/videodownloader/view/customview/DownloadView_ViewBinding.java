/*
 * Binds a DownloadView's child views to its fields and wires its download button, in the
 * ButterKnife Unbinder style. The constructor looks up each required view by id and casts it to
 * the field's type. A click then branches on the state of target.downloadInfo: states 3 or 1 send
 * a pause request to DownloadService, state 6 opens the finished file through a chooser, and any
 * other state starts the download. unbind() clears the fields and the listener, and it may run
 * only once.
 */
package com.calmedor.videodownloader.view.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.service.DownloadService;
import com.calmedor.videodownloader.studio.model.DownloadInfo;

import java.io.File;

public class DownloadView_ViewBinding implements Unbinder {
  private DownloadView target;


  @UiThread
  public DownloadView_ViewBinding(final DownloadView target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error.
    view = Utils.findRequiredView(source, R.id.btnDownload, "field 'mDownloadButton' and method 'onDownloadClicked'");
    target.mDownloadButton = Utils.castView(view, R.id.btnDownload, "field 'mDownloadButton'", ImageButton.class);
    // Kept in a field so unbind() can detach the click listener later.
    downloadButtonView = view;
      // The debouncing listener ignores a click that comes straight after another, so a double tap
      // does not send two service requests.
      downloadButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View paramView) {
      
    // The state is read when the click happens, not when binding runs, so downloadInfo must be set
    // before the first tap.
    if (target.downloadInfo.getState() == 3||target.downloadInfo.getState() == 1) {
      Context context = target.getContext();
      DownloadInfo downloadInfo = target.downloadInfo;
      Intent intent = new Intent(context, DownloadService.class);
      // The action string and the extra key must match what DownloadService reads from the intent.
      intent.setAction("com.calmedor.videodownloader:action_pause");
      intent.putExtra("extra_download_into", downloadInfo);
  
      // Started as a foreground service so the request is allowed on Android 8 and later even when
      // the app is not in the foreground.
      ContextCompat.startForegroundService(context, intent);
    }else if (target.downloadInfo.getState() == 6) {
      // The local directory and the file name are joined with the platform separator, so "/dl" and
      // "a.mp4" give "/dl/a.mp4".
      String path = target.downloadInfo.getLocalPath() + File.separator + target.downloadInfo.getFileName();
      Context context = target.getContext();
      // The authority must match a FileProvider declared in the manifest, or getUriForFile throws
      // IllegalArgumentException.
      Uri uri = androidx.core.content.FileProvider.getUriForFile(context, "com.calmedor.videodownloader.fileprovider", new File(path));
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Lets the app chosen to view the file read the content URI.
      intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      String mimeType = null;
      // For "/dl/a.mp4" the extension is "mp4". When no MIME type is known for it, mimeType stays
      // null and the intent carries only the URI.
      final String extension = MimeTypeMap.getFileExtensionFromUrl(path);
      if (extension != null) {
        final MimeTypeMap mime = MimeTypeMap.getSingleton();
        mimeType = mime.getMimeTypeFromExtension(extension);
      }
      intent.setDataAndType(uri, mimeType);
      context.startActivity(Intent.createChooser(intent, context.getString(R.string.share)));
    }else{
      DownloadService.startDownload(target.getContext(), target.downloadInfo);
    }
      }
    });
    target.mProgressBar = Utils.castView(Utils.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mTvDownloadPerSize = Utils.castView(Utils.findRequiredView(source, R.id.tvDownloadPerSize, "field 'mTvDownloadPerSize'"), R.id.tvDownloadPerSize, "field 'mTvDownloadPerSize'", TextView.class);
    target.mTvName = Utils.castView(Utils.findRequiredView(source, R.id.tvName, "field 'mTvName'"), R.id.tvName, "field 'mTvName'", TextView.class);
    DownloadView downloadView = Utils.castView(Utils.findRequiredView(source, R.id.card, "field 'mDownloadView'"), R.id.card, "field 'mDownloadView'", DownloadView.class);
    target.txtPause = Utils.castView(Utils.findRequiredView(source, R.id.txt_pause_percent, "field 'txtPause'"), R.id.txt_pause_percent, "field 'txtPause'", TextView.class);
    target.ivThumb = Utils.castView(Utils.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb'"), R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
  }

  @Override
  public void unbind() {
    final DownloadView target = this.target;
    // A second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mDownloadButton = null;
    target.mProgressBar = null;
    target.mTvDownloadPerSize = null;
    target.mTvName = null;
    target.txtPause = null;
    target.ivThumb = null;
      // Detaching the listener stops it from keeping a reference to the old target.
      downloadButtonView.setOnClickListener(null);
    downloadButtonView = null;
  }
private View downloadButtonView;
}
