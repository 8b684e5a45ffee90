// Stand-in for AndroidX AppCompat's SuggestionsAdapter (androidx.appcompat.widget.SuggestionsAdapter) under the shrunk name n.SearchSuggestionsAdapter.
package n;

import android.app.SearchableInfo;
import android.content.Context;
import android.database.Cursor;
import android.view.View;

import app.suggest.BaseCursorAdapter;

/**
 * The suggestion query is left abstract here, while SuggestionsAdapter runs it against the
 * searchable's provider itself.
 */
public abstract class SearchSuggestionsAdapter extends BaseCursorAdapter {
    public final View searchView;
    public final SearchableInfo searchable;

    public SearchSuggestionsAdapter(Context context, int layout, View searchView, SearchableInfo searchable) {
        super(context, layout);
        this.searchView = searchView;
        this.searchable = searchable;
    }

    // getSearchManagerSuggestions: asks the searchable's suggestions provider.
    public abstract Cursor querySuggestions(SearchableInfo searchable, String query);
}
