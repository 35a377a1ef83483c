package com.calmedor.videodownloader.dialog;

import android.text.TextUtils;

import com.calmedor.videodownloader.browser.BrowserView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies the submitted text to the folder and refreshes the bookmarks once done.
 */
final class TextSubmitHandler extends Lambda implements Function1 {

  final SearchRequest downloader;
  final com.calmedor.videodownloader.data.BookmarkNode.Folder linkProvider;
  final BrowserView presenter;


  @Override
  public Object invoke(Object obj) {

    String str = (String) obj;
    // Null or empty text is ignored, so no rename is started and no bookmarks refresh follows.
    if (!TextUtils.isEmpty(str)) {
      // The folder's current title picks the folder to rename, and the submitted text is its new
      // name.
      String title = this.linkProvider.getTitle();
      io.reactivex.Completable task = SearchRequest.getBookmarkRepository(this.downloader)
          .renameFolder(title, str)
          .subscribeOn(SearchRequest.getDatabaseScheduler(this.downloader))
          .observeOn(SearchRequest.getMainScheduler(this.downloader));
      // This callback tells the presenter that bookmarks changed. It is wrapped in InvokeAction and
      // handed to the rename task.
      HandleBookmarksChangeAction onDone = new
          HandleBookmarksChangeAction(this.presenter);

      task.subscribe(new com.calmedor.videodownloader.browser.activity.InvokeAction(onDone));

    }
    return Unit.INSTANCE;
  }

  TextSubmitHandler(SearchRequest b1, com.calmedor.videodownloader.data.BookmarkNode.Folder b2, BrowserView a1) {
    super(1);
    this.downloader = b1;
    this.linkProvider = b2;
    this.presenter = a1;
  }
}
