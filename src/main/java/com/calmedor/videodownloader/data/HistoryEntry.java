/*
 * A visited page, made of a URL, a title and a last-visit time. Equality, hash and text use all
 * three, so two visits to one page at different times are different entries.
 */
package com.calmedor.videodownloader.data;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryEntry extends LinkItem {
    private final long lastVisited;
    private final String title;
    private final String url;

    /**
     * This constructor takes a defaults mask. Any mask with the 4 flag set, such as 4 or 5,
     * discards the passed lastVisited in favour of System.currentTimeMillis; masks such as 0 or 3
     * keep the argument. A null url or title makes construction throw.
     */
    public HistoryEntry(String url, String title, long lastVisited, int defaults) {
        super(url, title, null);
        // Bit 4 of the mask asks for the current time as the visit time
        if ((defaults & 4) != 0) {
            lastVisited = System.currentTimeMillis();
        }
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        this.url = url;
        this.title = title;
        this.lastVisited = lastVisited;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof HistoryEntry) {
                HistoryEntry historyEntry = (HistoryEntry) obj;
                if (Intrinsics.areEqual(this.url, historyEntry.url) && Intrinsics.areEqual(this.title, historyEntry.title) && this.lastVisited == historyEntry.lastVisited) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String url = this.url;
        int titleHash = 0;
        int hashCode = (url != null ? url.hashCode() : 0) * 31;
        String title = this.title;
        if (title != null) {
            titleHash = title.hashCode();
        }
        // Example: url hash 97 and title hash 98 give 3105, times 31 is 96255, plus Long.hashCode
        // of lastVisited, which for 5 is 5, giving 96260.
        return ((hashCode + titleHash) * 31) + Long.hashCode(this.lastVisited);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("HistoryEntry(url=");
        sb.append(this.url);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", lastTimeVisited=");
        sb.append(this.lastVisited);
        sb.append(")");
        return sb.toString();
    }

    public HistoryEntry(String url, String title, long lastVisited) {
        super(url, title, null);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        this.url = url;
        this.title = title;
        this.lastVisited = lastVisited;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public final long getLastVisited() {
        return this.lastVisited;
    }
}
