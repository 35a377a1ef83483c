/*
 * Models bookmark tree nodes. BookmarkNode holds a URL and title, BookmarkEntry is a link with a
 * position inside a Folder, and a Folder is either a named FolderEntry or the single shared
 * RootFolder.ROOT. Each level stores its own copies of url and title, passed up through super, and
 * every subclass overrides both getters, so callers see the most derived fields, which hold the
 * same values. Entries and named folders compare by value; the root compares by identity.
 */
package com.calmedor.videodownloader.data;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BookmarkNode extends LinkItem {
    private final String url;
    private final String title;

    /**
     * A bookmark whose equality, hash and text include its URL, title, position and containing
     * folder, so the same link in two folders or at two positions counts as two entries.
     */
    public static final class BookmarkEntry extends BookmarkNode {
        private final Folder folder;
        private final int position;
        private final String url;
        private final String title;

        @Override
        public boolean equals(Object obj) {
            // The same instance is equal at once. Otherwise the other object must be a
            // BookmarkEntry with equal url, title and position and an equal folder, where folder
            // equality is FolderEntry's value check or, for the root, identity.
            if (this != obj) {
                if (obj instanceof BookmarkEntry) {
                    BookmarkEntry bookmarkEntry = (BookmarkEntry) obj;
                    if (Intrinsics.areEqual(this.url, bookmarkEntry.url) && Intrinsics.areEqual(this.title, bookmarkEntry.title)) {
                        if (!(this.position == bookmarkEntry.position) || !Intrinsics.areEqual(this.folder, bookmarkEntry.folder)) {
                            return false;
                        }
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
            // Standard 31-multiplier combination of the url, title, position and folder hashes,
            // with null counted as 0. For url "a" (97) and title "b" (98) the first two give
            // 97*31+98 = 3105; with position 2 that becomes (3105*31+2)*31 = 2983967, and the
            // folder's hash is then added.
            int hashCode = (url != null ? url.hashCode() : 0) * 31;
            String title = this.title;
            if (title != null) {
                titleHash = title.hashCode();
            }
            int combined = (((hashCode + titleHash) * 31) + this.position) * 31;
            Folder folder = this.folder;
            return combined + (folder != null ? folder.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Entry(url=");
            sb.append(this.url);
            sb.append(", title=");
            sb.append(this.title);
            sb.append(", position=");
            sb.append(this.position);
            sb.append(", folder=");
            sb.append(this.folder);
            sb.append(")");
            return sb.toString();
        }

        /**
         * A null url, title or folder makes construction throw; the check runs after the super
         * call has already stored the values.
         */
        public BookmarkEntry(String url, String title, int position, Folder folder) {
            super(url, title, null);
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(folder, "folder");
            this.url = url;
            this.title = title;
            this.position = position;
            this.folder = folder;
        }

        @Override
        public String getTitle() {
            return this.title;
        }

        @Override
        public String getUrl() {
            return this.url;
        }

        public final Folder getFolder() {
            return this.folder;
        }

        public final int getPosition() {
            return this.position;
        }
    }

    public static abstract class Folder extends BookmarkNode {
        private final String url;
        private final String title;

        /**
         * A named folder: two FolderEntry objects are equal when url and title match, and the hash
         * is urlHash*31+titleHash, for example 3105 for "a" and "b".
         */
        public static final class FolderEntry extends Folder {
            private final String url;
            private final String title;

            @Override
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof FolderEntry) {
                        FolderEntry folderEntry = (FolderEntry) obj;
                        if (Intrinsics.areEqual(this.url, folderEntry.url) && Intrinsics.areEqual(this.title, folderEntry.title)) {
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
                return hashCode + titleHash;
            }

            @Override
            public String toString() {
                // The text starts with "Entry(" just like a bookmark's, but lists only url and
                // title.
                StringBuilder sb = new StringBuilder("Entry(url=");
                sb.append(this.url);
                sb.append(", title=");
                sb.append(this.title);
                sb.append(")");
                return sb.toString();
            }

            public FolderEntry(String url, String title) {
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

        /**
         * The one root folder, reachable as ROOT; the private constructor prevents other
         * instances, and it keeps the inherited identity-based equals and hashCode.
         */
        public static final class RootFolder extends Folder {
            public static final RootFolder ROOT = new RootFolder();

            private RootFolder() {
                super("", "", null);
            }
        }

        public Folder(String url, String title, DefaultConstructorMarker marker) {
            super(url, title, null);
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

    public BookmarkNode(String url, String title, DefaultConstructorMarker marker) {
        super(url, title, null);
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
