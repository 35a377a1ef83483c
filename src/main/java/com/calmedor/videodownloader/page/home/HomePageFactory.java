/*
 * Work happens only when the returned Single is subscribed: call() then writes the page and yields
 * its URL, so the subscriber decides which thread does the file I/O.
 */
package com.calmedor.videodownloader.page.home;

import android.content.Context;

import com.calmedor.videodownloader.R;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.Callable;

import io.reactivex.Single;

/**
 * Writes the browser's home page to files/homepage.html and gives its file:// URL.
 */
public final class HomePageFactory {
    public static final String FILENAME = "homepage.html";

    private final Context context;

    public HomePageFactory(Context context) {
        this.context = context;
    }

    public Single<String> buildPage() {
        return Single.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                String title = context.getString(R.string.app_name);
                File file = new File(context.getFilesDir(), FILENAME);
                // append is false, so each build truncates and replaces the previous page.
                // FileWriter uses the platform default charset, which on Android is UTF-8,
                // matching the page's meta tag.
                FileWriter writer = new FileWriter(file, false);
                try {
                    writer.write("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                            + "content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>"
                            + "<body><h1>" + title + "</h1></body></html>");
                } finally {
                    writer.close();
                }
                return "file://" + file.getPath();
            }
        });
    }
}
