/*
 * Rebuilds a DataHolder from a parcel and precomputes its lookup data: a bundle mapping column
 * names to indexes, each window's starting row, and the total row count.
 */
package data;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class DataHolderCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        CursorWindow[] windows = null;
        String[] columns = null;
        int statusCode = 0;
        int versionCode = 0;
        // Field ids are 1 for columns, 2 for cursor windows, 3 for the status code, 4 for the
        // extras bundle and 1000 for the version code; any other field is skipped. Int fields that
        // are missing stay 0.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                columns = SafeParcelReader.createStringArray(parcel, readInt);
            } else if (c == 2) {
                windows = (CursorWindow[]) SafeParcelReader.createTypedArray(parcel, readInt, CursorWindow.CREATOR);
            } else if (c == 3) {
                statusCode = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 4) {
                if (c != 1000) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    versionCode = SafeParcelReader.readInt(parcel, readInt);
                }
            } else {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        DataHolder dataHolder = new DataHolder(versionCode, columns, windows, statusCode, bundle);
        dataHolder.u = new Bundle();
        // Maps each column name to its position; with duplicate names, the later index wins. The
        // columns field must be present, because its length is read here.
        int columnIndex = 0;
        while (true) {
            String[] columnNames = dataHolder.t;
            if (columnIndex >= columnNames.length) {
                break;
            }
            dataHolder.u.putInt(columnNames[columnIndex], columnIndex);
            columnIndex++;
        }
        CursorWindow[] holderWindows = dataHolder.v;
        dataHolder.y = new int[holderWindows.length];
        int rowCount = 0;
        // Each window's offset is the running total before it, and the update reduces to the
        // window's start position plus its row count. Example: window 0 starts at 0 with 10 rows,
        // giving offset 0 and total 10. Window 1 starts at 10 with 5 rows, giving offset 10 and
        // total 15.
        for (int w = 0; w < holderWindows.length; w++) {
            dataHolder.y[w] = rowCount;
            rowCount += holderWindows[w].getNumRows() - (rowCount - holderWindows[w].getStartPosition());
        }
        // The stored total is the last window's start plus its rows, or 0 when there are no
        // windows.
        dataHolder.z = rowCount;
        return dataHolder;
    }

    @Override
    public final Object[] newArray(int i) {
        return new DataHolder[i];
    }
}
