/*
 * Immutable record of one saved video: media-store id, file path, content URI string, display
 * name, date and byte size. The constructor takes all six values as given and checks none of them.
 * Each getter returns its stored field unchanged.
 */
package com.calmedor.videodownloader.studio.model;

/**
 * A saved video. id is its media store row, or -1 when it has none.
 */
public class VideoDetail {
    private final long id;
    private final String path;
    private final String contentUri;
    private final String name;
    private final long date;
    private final long size;

    public VideoDetail(long id, String path, String contentUri, String name, long date, long size) {
        this.id = id;
        this.path = path;
        this.contentUri = contentUri;
        this.name = name;
        this.date = date;
        this.size = size;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getContentUri() {
        return contentUri;
    }

    public String getName() {
        return name;
    }

    public long getDate() {
        return date;
    }

    public long getSize() {
        return size;
    }
}
