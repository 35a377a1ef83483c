/*
 * Called with query text. For non-empty text, it replaces the activity's suggestions adapter with
 * one from the suggestion controller, reveals the search bar and wires its next, back and quit
 * buttons to the activity's own click handler.
 */
package com.calmedor.videodownloader.browser.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmedor.videodownloader.R;
import com.calmedor.videodownloader.controller.SuggestionController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SearchQueryHandler extends Lambda<Unit> implements Function1<String, Unit> {
    final BrowserActivity activity;

    @Override
    public Unit invoke(String text) {
        // Empty text returns Unit without touching any view.
        if (text.length() > 0) {
            SuggestionController suggestionController = BrowserActivity.getSuggestionController(activity);
            BrowserActivity.setSuggestionsAdapter(activity,
                    suggestionController != null ? suggestionController.searchNewQuery(text) : null);
            RelativeLayout searchBar = (RelativeLayout) activity.findCachedViewById(R.id.search_bar);
            searchBar.setVisibility(View.VISIBLE);
            TextView searchQuery = (TextView) activity.findViewById(R.id.search_query);
            // The query is shown in single quotes, so abc appears as 'abc'.
            searchQuery.setText("'" + text + "'");
            ((ImageButton) activity.findViewById(R.id.button_next)).setOnClickListener(activity);
            ((ImageButton) activity.findViewById(R.id.button_back)).setOnClickListener(activity);
            ((ImageButton) activity.findViewById(R.id.button_quit)).setOnClickListener(activity);
        }
        return Unit.INSTANCE;
    }

    SearchQueryHandler(BrowserActivity activity) {
        // Arity 1 for the Kotlin Lambda base, matching the single parameter of invoke.
        super(1);
        this.activity = activity;
    }
}
