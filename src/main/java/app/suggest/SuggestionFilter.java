/*
 * Filter that runs suggestion queries in performFiltering through its owner, cast to
 * SearchSuggestionsAdapter. In publishResults it hands any new result cursor to that adapter with
 * changeCursor.
 */
package app.suggest;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import n.SearchSuggestionsAdapter;

/**
 * Used internally by SuggestionsAdapter to produce a Filter that can query
 * the Suggestions Provider.
 */
public final class SuggestionFilter extends Filter {

	public final SuggestionOwner sp;
   
	public SuggestionFilter(SuggestionOwner suggestionOwner) {
		sp = suggestionOwner;
	}

	public final CharSequence convertResultToString(Object obj) {
		Cursor cursor = (Cursor) obj;
		return ((SearchSuggestionsAdapter) sp).convertToString(cursor);
	}

	public final FilterResults performFiltering(CharSequence charSequence) {
		Cursor cursor;
		SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter) sp;
		String query = charSequence == null ? "" : charSequence.toString();
        View view = adapter.searchView;
        // Queries only while both the search view and its window are visible (0); otherwise an
        // empty FilterResults is returned.
        if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
            FilterResults filterResults;
			try {
                cursor = adapter.querySuggestions(adapter.searchable, query);
                if (cursor != null) {
                    // Counting inside the try means a RuntimeException from the count is logged
                    // and treated as no results, the same as one from the query.
                    cursor.getCount();
                } else {
                  	cursor = null;
               	}
            } catch (RuntimeException e) {
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }

            filterResults = new FilterResults();
            if (cursor != null) {
                filterResults.count = cursor.getCount();
                filterResults.values = cursor;
            } else {
                filterResults.count = 0;
                filterResults.values = null;
            }

            return filterResults;
        }
        return new FilterResults();
	}

	public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
		Cursor cursor = ((CursorBackedAdapter)sp).cursor;
		// A null result, or the cursor the adapter already holds, leaves the adapter unchanged, so
		// an empty or skipped filter keeps the old suggestions.
		if(filterResults.values != null && filterResults.values != cursor) {
			Cursor newCursor = (Cursor) filterResults.values;
			((SearchSuggestionsAdapter) sp).changeCursor(newCursor);
		}
	}
	
	public interface SuggestionOwner {}
}
