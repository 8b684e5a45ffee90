// Stand-in for AndroidX's CursorAdapter (androidx.cursoradapter.widget.CursorAdapter) under the name app.suggest.CursorBackedAdapter.
package app.suggest;

import android.content.Context;
import android.database.Cursor;
import android.widget.BaseAdapter;

public abstract class CursorBackedAdapter extends BaseAdapter implements SuggestionFilter.SuggestionOwner {
    public final Context context;
    public Cursor cursor;

    public CursorBackedAdapter(Context context) {
        this.context = context;
    }

    public void changeCursor(Cursor newCursor) {
        Cursor old = cursor;
        cursor = newCursor;
        if (old != null && old != newCursor) {
            old.close();
        }
        // Always reports a change; CursorAdapter invalidates on null and skips the same cursor.
        notifyDataSetChanged();
    }

    public CharSequence convertToString(Cursor row) {
        return row == null ? "" : row.toString();
    }
}
