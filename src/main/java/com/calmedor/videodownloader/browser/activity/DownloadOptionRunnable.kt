/*
 * Shows a bottom sheet that lists the activity's download models and starts a download of the
 * chosen one. run() builds the dialog, binds a UrlListAdapter to activity.downloadModels and
 * subscribes an Rx pipeline that passes each model through DownloadCompleteFilter and refreshes
 * matching rows on the main thread. The download button goes through DownloadClickListener, which
 * requests storage permissions. Its DownloadPermissionListener then checks for existing files and
 * free space before calling DownloadService and queuing a QueueStatus. The dialog is shared
 * through activity.bottomSheetDialog, which run() sets and the permission callback dismisses.
 */
package com.calmedor.videodownloader.browser.activity

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import com.calmedor.videodownloader.R
import com.calmedor.videodownloader.download2.UrlListAdapter
import com.calmedor.videodownloader.model.DownloadModel
import com.calmedor.videodownloader.service.DownloadService
import com.calmedor.videodownloader.studio.model.DownloadInfo
import com.calmedor.videodownloader.utils.AppSettings
import com.calmedor.videodownloader.utils.Constants
import com.calmedor.videodownloader.utils.queue.TaskQueue
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * run() creates views and a dialog, so it needs the main thread; each call replaces
 * activity.bottomSheetDialog with a new dialog.
 */
class DownloadOptionRunnable(private val activity: BrowserActivity) : Runnable {

    /**
     * Fans the single emitted list out into one emission per model, in list order.
     */
    private object ListToObservableMapper : Function<ArrayList<DownloadModel>, Observable<DownloadModel>> {
        @Throws(Exception::class)
        override fun apply(list:  ArrayList<DownloadModel>): Observable<DownloadModel> {
            return Observable.fromIterable(list)
        }
    }

    /**
     * Item callback for UrlListAdapter that does nothing with the model it receives.
     */
    object NoOpItemAction : (DownloadModel) -> Unit {
        override fun invoke(item: DownloadModel) {}
    }

    /**
     * Keeps the runnable and adapter so the permission callback can reach the activity and the
     * adapter's currentItem.
     */
    class DownloadClickListener(private val runnable: DownloadOptionRunnable, private val adapter: UrlListAdapter) : View.OnClickListener {
        override fun onClick(view: View) {

            // Both storage permissions must be granted first; all download work happens in
            // DownloadPermissionListener.
            TedPermission.with(runnable.activity)
                .setPermissionListener(DownloadPermissionListener(this))
                .setDeniedMessage(runnable.activity.getString(R.string.noti_permission))
                .setPermissions(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .check()
        }

        class DownloadPermissionListener(private val clickListener: DownloadClickListener) : PermissionListener {
            override fun onPermissionGranted() {
                // The sheet closes before any check, so it is gone whether or not a download
                // starts.
                clickListener.runnable.activity.bottomSheetDialog?.dismiss()

                val activity = clickListener.runnable.activity
                // Read when permission is granted, not when the button was clicked.
                val model = clickListener.adapter.currentItem

                // The name comes from the URL alone, with no content disposition or MIME type.
                val fileName = URLUtil.guessFileName(model.url, null, null)
                // Appends "downloading" directly to the guessed name, e.g. "clip.mp4" gives
                // "clip.mp4downloading"; together with the .mp4 path below it decides whether the
                // file already counts as present.
                val downloadingFile = File(AppSettings.getDownloadDir(), fileName + "downloading")
                // Keeps the name up to and including ".mp4", e.g. "clip.mp4.bin" becomes
                // "clip.mp4"; a name without ".mp4" stays whole.
                val mp4End = fileName.indexOf(".mp4")
                val mp4FileName = if (mp4End >= 0) fileName.substring(0, mp4End + 4) else fileName
                val file = File(AppSettings.getDownloadDir(), mp4FileName)

                // A download starts only when neither path exists; each branch either starts it
                // and returns early, skipping the toast, or yields a string that becomes the
                // toast.
                val message = if (!downloadingFile.exists() && !file.exists()) {
                    //have  permision
                    //checkmemory
                    val totalSize = model.length / 1048576
                    // More than one storage root uses the MULTI_STORAGE_* statuses; a single root
                    // uses SINGLE_STORAGE_* and first checks the download directory path.
                    if (Constants.getStorageRoots(activity).size > 1) { // internal + card
                        // Above 50 free, the download needs more free space than totalSize, else
                        // space_full; at 50 or less it needs free space minus totalSize above
                        // zero, else space_low. E.g. free 40 and totalSize 30 leave 10, so it
                        // starts with MULTI_STORAGE_SPACE_LOW; free 200 and totalSize 300 give
                        // space_full.
                        if (Constants.getFreeSpace() > 50) {
                            //freespace > total need
                            if (Constants.getFreeSpace() > totalSize) {
                                if (Constants.getFreeSpace() - totalSize <= 0) {
                                    return
                                }
                                DownloadService.startDownload(activity, DownloadInfo(model.url))
                                TaskQueue.getInstance().enqueue(QueueStatus.MULTI_STORAGE_SPACE_OK)
                                return
                            }
                            activity.getString(R.string.space_full)
                        } else {
                            if (Constants.getFreeSpace() - totalSize <= 0) {
                                activity.getString(R.string.space_low)
                            } else {
                                DownloadService.startDownload(activity, DownloadInfo(model.url))

                                TaskQueue.getInstance().enqueue(QueueStatus.MULTI_STORAGE_SPACE_LOW)
                                return
                            }
                        }
                    } else {
                        // ko tìm thấy thẻ khác
                        if (AppSettings.getDownloadDir().contains(activity.getPackageName())) {
                            // đang dùng thẻ khác
                            activity.getString(R.string.card_change)
                        } else {
                            // Same thresholds as the multi-root branch, with the SINGLE_STORAGE_*
                            // statuses.
                            if (Constants.getFreeSpace() > 50) {
                                if (Constants.getFreeSpace() > totalSize) {
                                    if (Constants.getFreeSpace() - totalSize <= 0) {
                                        return
                                    }
                                    DownloadService.startDownload(activity, DownloadInfo(model.url))
                                    TaskQueue.getInstance().enqueue(QueueStatus.SINGLE_STORAGE_SPACE_OK)
                                    return
                                }
                                activity.getString(R.string.space_full)
                            } else {
                                if (Constants.getFreeSpace() - totalSize <= 0) {
                                    activity.getString(R.string.space_low)
                                } else {
                                    DownloadService.startDownload(activity, DownloadInfo(model.url))
                                    TaskQueue.getInstance().enqueue(QueueStatus.SINGLE_STORAGE_SPACE_LOW)
                                    return
                                }
                            }
                        }
                    }
                } else {
                    // Either path already existing yields file_downloaded.
                    activity.getString(R.string.file_downloaded)
                }
                // Reached only when no download was started.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            }

            /**
             * Denial needs no handling here beyond the denied message set on the builder.
             */
            override fun onPermissionDenied(deniedPermissions: List<String>) {}
        }

    }

    override fun run() {
        // Stored on the activity so DownloadPermissionListener can dismiss it later.
        activity.bottomSheetDialog = BottomSheetDialog(activity)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_option_download, null)
        activity.bottomSheetDialog?.setContentView(dialogView)

        // The sheet container is the inflated view's parent only after setContentView, so this
        // must follow it; the sheet opens fully expanded.
        val sheetBehavior = BottomSheetBehavior.from(dialogView.parent as View)
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // The adapter and the Rx pipeline share activity.downloadModels, so replacing an element
        // and notifying its index redraws that row.
        val adapter = UrlListAdapter(activity, activity.downloadModels, NoOpItemAction)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.rvListUrl)!!
        recyclerView.adapter = adapter
        val txtTitle = dialogView.findViewById<TextView>(R.id.txtTitle)!!
        // Takes the title from the first model, so this throws if downloadModels is empty.
        txtTitle.text = activity.downloadModels[0].title
        // Added to activity.disposables so it can be disposed with the activity's other
        // subscriptions.
        activity.disposables.add(
            Observable.just(
                activity.downloadModels
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(ListToObservableMapper)
                .flatMap(object : Function<DownloadModel, ObservableSource<out DownloadModel>> {
                    @Throws(Exception::class)
                    override fun apply(downloadModel: DownloadModel): ObservableSource<out DownloadModel> {
                      // A model is emitted only if DownloadCompleteFilter accepts it; rejected
                      // models cause no row update.
                      return    Observable.just(downloadModel)
                                    .filter(DownloadCompleteFilter(downloadModel))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())

                    }
                })
                .subscribeWith(object :
                    DisposableObserver<DownloadModel>() {


                    override fun onNext(downloadModel: DownloadModel) {

                        // indexOf uses equals and runs at delivery time; a model no longer in the
                        // list is ignored.
                        val index = activity.downloadModels.indexOf(downloadModel)
                        if (index != -1) {
                            activity.downloadModels[index] = downloadModel
                            adapter.notifyItemChanged(index)
                        }

                    }

                    // Errors end the stream silently; rows already updated stay as they are.
                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                })
        )

        val txtDownload = dialogView.findViewById<TextView>(R.id.txtDownload)!!
        txtDownload.setOnClickListener(DownloadClickListener(this, adapter))
    }


}
