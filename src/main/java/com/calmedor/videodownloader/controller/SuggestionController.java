/*
 * Fills the URL field's dropdown with suggestions for what the user types. searchNewQuery passes
 * the text to the adapter's filter, which builds the list on a worker thread: a search row first,
 * then the matching bookmarks and history entries, with repeated urls dropped. The results are
 * published back on the UI thread, where the adapter replaces its list and redraws.
 */
package com.calmedor.videodownloader.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.bookmark.BookmarkRepository;
import com.calmedor.videodownloader.data.LinkItem;
import com.calmedor.videodownloader.data.SearchSuggestion;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Suggestions for the URL field: a "search for" row, then matching bookmarks and history.
 */
public final class SuggestionController {
    /**
     * Each source is capped at this number separately, so one query can give up to 5 bookmarks
     * plus 5 history entries, or 11 rows with the search row.
     */
    private static final int MAX_ITEMS = 5;

    private final Context context;
    private final AutoCompleteTextView searchView;
    private final HistoryModel historyModel;
    private final BookmarkRepository bookmarkRepository;
    /**
     * Made lazily by searchNewQuery and then kept, so the dropdown uses one adapter across all
     * queries.
     */
    private SuggestionsAdapter adapter;

    public SuggestionController(Context context, AutoCompleteTextView searchView, HistoryModel historyModel,
                                BookmarkRepository bookmarkRepository) {
        this.context = context;
        this.searchView = searchView;
        this.historyModel = historyModel;
        this.bookmarkRepository = bookmarkRepository;
    }

    /**
     * Gives the dropdown adapter, filtered for query.
     */
    public SuggestionsAdapter searchNewQuery(String query) {
        if (adapter == null) {
            adapter = new SuggestionsAdapter();
        }
        // Filtering is asynchronous, so the returned adapter can still hold the previous list
        // until the new results are published.
        adapter.getFilter().filter(query);
        return adapter;
    }

    public void dismiss() {
        searchView.dismissDropDown();
    }

    private List<LinkItem> findSuggestions(String query) {
        List<LinkItem> items = new ArrayList<>();
        items.add(new SearchSuggestion(context.getString(R.string.suggestion) + " " + query, query));
        // Holds the urls added so far; the search row is never put into it, so it is never
        // dropped.
        Set<String> urls = new HashSet<>();
        List<LinkItem> found = new ArrayList<>();
        found.addAll(bookmarkRepository.findBookmarks(query, MAX_ITEMS));
        found.addAll(historyModel.findHistory(query, MAX_ITEMS));
        // Bookmarks come before history in found, so when both hold the same url the bookmark row
        // is kept; for example, a bookmarked page that is also in history shows once, as the
        // bookmark.
        for (LinkItem item : found) {
            if (urls.add(item.getUrl())) {
                items.add(item);
            }
        }
        return items;
    }

    public final class SuggestionsAdapter extends BaseAdapter implements Filterable {
        private List<LinkItem> items = new ArrayList<>();
        private final Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // Null or empty text gives no values, which publishResults turns into an empty
                // list, so the old rows are cleared.
                if (constraint != null && constraint.length() > 0) {
                    List<LinkItem> found = findSuggestions(constraint.toString());
                    results.values = found;
                    results.count = found.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                items = results.values != null ? (List<LinkItem>) results.values : new ArrayList<LinkItem>();
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                LinkItem item = (LinkItem) resultValue;
                // Choosing the search row puts its title into the field; choosing a bookmark or
                // history row puts its url.
                return item instanceof SearchSuggestion ? item.getTitle() : item.getUrl();
            }
        };

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public LinkItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so they change every time the list is refiltered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when the list offers one and inflates a new row only
            // otherwise.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.item_suggestion, parent, false);
            LinkItem item = items.get(position);
            ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
            ((TextView) view.findViewById(R.id.url)).setText(item.getUrl());
            return view;
        }

        @Override
        public Filter getFilter() {
            return filter;
        }
    }
}
