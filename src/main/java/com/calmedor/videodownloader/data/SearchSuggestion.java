/*
 * A search suggestion shown as a link: an immutable URL and title pair that compares, hashes and
 * prints by those two values, and rejects a null url or title at construction.
 */
package com.calmedor.videodownloader.data;

import kotlin.jvm.internal.Intrinsics;

public final class SearchSuggestion extends LinkItem {
    private final String title;
    private final String url;

    @Override
    public boolean equals(Object obj) {
        // Identity returns true before the type and field checks run.
        if (this != obj) {
            if (obj instanceof SearchSuggestion) {
                SearchSuggestion searchSuggestion = (SearchSuggestion) obj;
                if (Intrinsics.areEqual(this.url, searchSuggestion.url) && Intrinsics.areEqual(this.title, searchSuggestion.title)) {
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
        // The hash is urlHash*31+titleHash, with nulls counting 0: url "a" (97) and title "b" (98)
        // give 97*31+98 = 3105. A FolderEntry with the same pair hashes the same but is never
        // equal, since equals requires a SearchSuggestion.
        int hashCode = (url != null ? url.hashCode() : 0) * 31;
        String title = this.title;
        if (title != null) {
            titleHash = title.hashCode();
        }
        return hashCode + titleHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("SearchSuggestion(url=");
        sb.append(this.url);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(")");
        return sb.toString();
    }

    public SearchSuggestion(String url, String title) {
        super(url, title, null);
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(title, "title");
        this.url = url;
        this.title = title;
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public String getUrl() {
        return this.url;
    }
}
