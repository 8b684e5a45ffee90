package app.suggest;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * Cursor adapter that uses one layout resource for both its item and drop-down
 * views and keeps a layout inflater for them.
 */
public abstract class BaseCursorAdapter extends CursorBackedAdapter {

    public final int dropDownResource;
    public final int layoutResource;
    public final LayoutInflater inflater;

    @Deprecated
    public BaseCursorAdapter(Context context, int i) {
        super(context);
        layoutResource = i;
        dropDownResource = i;
        // Same key as Context.LAYOUT_INFLATER_SERVICE. Both the item and drop-down views use this
        // inflater.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }
}
