package com.calmedor.videodownloader.studio.database;

/**
 * One download thread's byte range: start inclusive, end exclusive, finished bytes written so far.
 * Rows are equal when their tags are, so a set holds one row per download.
 */
public class ThreadInfo {
    private int id;
    private String tag;
    private String uri;
    private long start;
    private long end;
    private long finished;

    public ThreadInfo(int id, String tag, String uri, long start, long end, long finished) {
        this.id = id;
        this.tag = tag;
        this.uri = uri;
        this.start = start;
        this.end = end;
        this.finished = finished;
    }

    public int getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    public String getUri() {
        return uri;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getFinished() {
        return finished;
    }

    public void setFinished(long finished) {
        this.finished = finished;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ThreadInfo && tag.equals(((ThreadInfo) o).tag);
    }

    @Override
    public int hashCode() {
        return tag.hashCode();
    }
}
