/*
 * Checks that submitting text to TextSubmitHandler renames the given bookmark folder through the
 * repository and then makes exactly one call on the BrowserView, while an empty submission makes
 * no view call. Both repository schedulers are trampolines, so every step runs inside invoke and
 * the assertions can read the results straight after it.
 */
package com.calmedor.videodownloader.dialog;

import static org.junit.Assert.assertEquals;

import com.calmedor.videodownloader.bookmark.BookmarkRepository;
import com.calmedor.videodownloader.browser.BrowserView;
import com.calmedor.videodownloader.data.BookmarkNode;

import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Renaming a bookmark folder goes through the repository, then tells the BrowserView. */
@RunWith(RobolectricTestRunner.class)
public class TextSubmitHandlerTest {
    @Test
    public void renamesFolderInRepositoryAndTellsView() {
        BookmarkRepository repository = new BookmarkRepository(RuntimeEnvironment.getApplication());
        BookmarkNode.Folder old = new BookmarkNode.Folder.FolderEntry("Old", "Old");
        repository.addBookmarkIfNotExists(new BookmarkNode.BookmarkEntry("http://a.test/1", "One", 0, old)).blockingGet();
        // The second bookmark sits in the root folder, so the later lookup can tell a moved folder
        // entry from one that was left alone.
        repository.addBookmarkIfNotExists(new BookmarkNode.BookmarkEntry("http://a.test/2", "Two", 0,
                BookmarkNode.Folder.RootFolder.ROOT)).blockingGet();
        List<String> told = new ArrayList<>();
        // A dynamic proxy stands in for BrowserView: each interface method called on it records
        // its name and returns null, so the test sees exactly which callbacks the handler made and
        // in what order.
        BrowserView view = (BrowserView) Proxy.newProxyInstance(BrowserView.class.getClassLoader(),
                new Class<?>[] {BrowserView.class}, (p, m, args) -> {
                    told.add(m.getName());
                    return null;
                });
        TextSubmitHandler handler = new TextSubmitHandler(
                new SearchRequest(repository, Schedulers.trampoline(), Schedulers.trampoline()), old, view);

        handler.invoke("");
        assertEquals(0, told.size());
        handler.invoke("New");
        assertEquals(List.of("handleBookmarksChange"), told);
        List<BookmarkNode.BookmarkEntry> all = repository.getAllBookmarks();
        // The list comes back with the root-folder entry first, its folder title empty, and the
        // "One" bookmark second, now under the folder titled "New".
        assertEquals("", all.get(0).getFolder().getTitle());
        assertEquals("New", all.get(1).getFolder().getTitle());
        assertEquals("http://a.test/1", all.get(1).getUrl());
    }
}
