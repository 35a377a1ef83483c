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

  final SearchRequest request;
  final com.calmedor.videodownloader.data.BookmarkNode.Folder folder;
  final BrowserView presenter;


  @Override
  public Object invoke(Object obj) {

    String str = (String) obj;
    // Null or empty text is ignored, so no rename is started and no bookmarks refresh follows.
    if (!TextUtils.isEmpty(str)) {
      // The folder's current title picks the folder to rename, and the submitted text is its new
      // name.
      String title = this.folder.getTitle();
      io.reactivex.Completable task = SearchRequest.getBookmarkRepository(this.request)
          .renameFolder(title, str)
          .subscribeOn(SearchRequest.getDatabaseScheduler(this.request))
          .observeOn(SearchRequest.getMainScheduler(this.request));
      // This callback tells the presenter that bookmarks changed. It is wrapped in InvokeAction and
      // handed to the rename task.
      HandleBookmarksChangeAction onDone = new
          HandleBookmarksChangeAction(this.presenter);

      task.subscribe(new com.calmedor.videodownloader.browser.activity.InvokeAction(onDone));

    }
    return Unit.INSTANCE;
  }

  TextSubmitHandler(SearchRequest request, com.calmedor.videodownloader.data.BookmarkNode.Folder folder, BrowserView presenter) {
    super(1);
    this.request = request;
    this.folder = folder;
    this.presenter = presenter;
  }
}
