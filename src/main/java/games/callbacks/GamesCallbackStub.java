/*
 * Receives Binder transactions for the games callback interface and turns each known transaction
 * code into reads from the incoming Parcel. The constructor gives RemoteBinder the interface
 * descriptor. dispatchTransaction switches on the code and reads that code's arguments in the
 * order they were written. For all but one code it then calls ParcelUtils.finishRead, and for
 * three codes it passes values to the GamesCallbacks methods on this object. Every recognised code
 * ends by writing a no-exception header into the reply and returning true; any other code returns
 * false without touching the reply. The class holds no fields, so all state lives in the two
 * Parcels of a single call.
 */
package games.callbacks;

import android.os.Bundle;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import app.games.ParcelUtils;
import app.games.RemoteBinder;
import results.ParcelableResult;
import data.ParcelableData;
import records.ParcelableRecord;
import entries.ParcelableEntry;

/**
 * The stub for {@link GamesCallbacks}
 */
public abstract class GamesCallbackStub extends RemoteBinder  implements GamesCallbacks {
	
	/**
	 * Takes no arguments and keeps no state; the only setup is handing the interface descriptor to
	 * RemoteBinder.
	 */
	public GamesCallbackStub() {
		// The descriptor is a fixed string, so every instance of every subclass reports the same
		// interface name. Binder interface tokens are compared as exact strings, so any edit to
		// this value, even in letter case, names a different interface.
		super("com.google.android.gms.games.internal.IGamesCallbacks");
	}

	/**
	 * Reads the arguments of every known callback code; only a few of them are
	 * passed on to the {@link GamesCallbacks} methods.
	 */
	@Override
	public final boolean dispatchTransaction(int code, Parcel in, Parcel out) {
	    // The locals are declared once for the whole switch because Java case labels share one
	    // block scope. A type must be declared here before any case can assign it, and many cases
	    // reuse the same name, such as dataHolder0.
	    int statusCode;
	    int flag;
	    DataHolder[] data;
	    DataHolder dataHolder0;
	    DataHolder dataHolder1;
	    Bundle bundle;
	    Status status0;
	    ParcelableResult result0;
	    ParcelableResult result1;
	    ParcelableResult result2;
	    ParcelableRecord record0;
	    ParcelableEntry entry0;
	    ParcelableData data0;
	    // Codes fall in numbered bands, from the 5000s up to the 25000s. Within a case the reads
	    // must match the sender's write order exactly, because a Parcel is read strictly in
	    // sequence: swapping a readInt and a readString would misread both values.
	    switch (code) {
	        case 5001:
	            // Consumes an int and then a string before finishRead, the same shape as codes
	            // 5020, 8007 and 12012.
	            in.readInt();
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5002:
	            // Reads a single DataHolder through its CREATOR; most codes in this switch follow
	            // this one-object shape.
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5003:
	            // The status code must be the first int in the parcel. With an incoming int 7
	            // followed by any string, statusCode becomes 7, the string is stepped over, and
	            // onStatusChanged(7) runs.
	            statusCode = in.readInt();
	            in.readString();
	            ParcelUtils.finishRead(in);
	            // The callback is made after finishRead, so whatever finishRead does with the
	            // parcel is complete before the subclass method runs.
	            onStatusChanged(statusCode);
	            break;
	        case 5004:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5005:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            // Two DataHolders arrive back to back: the first one written lands in dataHolder0
	            // and the second in dataHolder1, so swapping these reads would swap them.
	            dataHolder1 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5006:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            // Passes the DataHolder read above to onDataLoaded, again after finishRead;
	            // whatever readParcelable returned goes through as is, with no check here.
	            onDataLoaded(dataHolder0);
	            break;
	        case 5007:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5008:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5009:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5010:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5011:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5016:
	            // Nothing is read and finishRead is not called for this code. onEvent runs
	            // straight away, and the reply still gets the no-exception header below.
	            onEvent();
	            break;
	        case 5017:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5018:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5019:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5020:
	            in.readInt();
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5021:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5022:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5023:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5024:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5025:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5026:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            // A string array follows the DataHolder. Parcel.createStringArray reads a length
	            // and then that many strings, and returns null when the written length is
	            // negative. Codes 5026 through 5031 all share this DataHolder-plus-array shape.
	            in.createStringArray();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5027:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            in.createStringArray();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5028:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            in.createStringArray();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5029:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            in.createStringArray();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5030:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            in.createStringArray();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5031:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            in.createStringArray();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5032:
	            // The one code that carries a ParcelableRecord, read through that type's own
	            // CREATOR.
	            record0 = (ParcelableRecord) ParcelUtils.readParcelable(in, ParcelableRecord.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5033:
	            // Two ints come before the string, so the order int, int, string must match the
	            // sender.
	            in.readInt();
	            in.readInt();
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5034:
	            in.readInt();
	            in.readString();
	            // Assigning from ParcelUtils.flag reads a static field and does not move the
	            // parcel. Only the readInt calls on either side advance the read position, so the
	            // layout is int, string, int.
	            flag = ParcelUtils.flag;
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5035:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5036:
	            // A single int and nothing else. Codes 5040, 13002, 17002, 19008 to 19010, 20019,
	            // 23001 to 23005 and 25006 share this layout.
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 5037:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5038:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5039:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 5040:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 6001:
	            // The 6000-band codes carry only a string, as do 8009, 8010, 10002 and 25002.
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 6002:
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 8001:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 8002:
	            in.readInt();
	            // A leading int comes before the Bundle, which is read through Bundle.CREATOR.
	            // Codes 10005, 11001, 12015 and 20020 share this int-then-Bundle layout.
	            bundle = (Bundle) ParcelUtils.readParcelable(in, Bundle.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 8003:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 8004:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 8005:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 8006:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 8007:
	            in.readInt();
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 8008:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 8009:
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 8010:
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 9001:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 10001:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 10002:
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 10003:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 10004:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 10005:
	            in.readInt();
	            bundle = (Bundle) ParcelUtils.readParcelable(in, Bundle.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 10006:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 11001:
	            in.readInt();
	            bundle = (Bundle) ParcelUtils.readParcelable(in, Bundle.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12001:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12004:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            // Reads a DataHolder and then a ParcelableResult, which must be taken in this
	            // order to line up with the sender.
	            result0 = (ParcelableResult) ParcelUtils.readParcelable(in, ParcelableResult.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12005:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12006:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12007:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12008:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12011:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12012:
	            in.readInt();
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 12014:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12015:
	            in.readInt();
	            bundle = (Bundle) ParcelUtils.readParcelable(in, Bundle.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12016:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 12017:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            // The longest layout in the switch: a DataHolder and a string, then three
	            // ParcelableResult objects that fill result0, result1 and result2 in write order.
	            in.readString();
	            result0 = (ParcelableResult) ParcelUtils.readParcelable(in, ParcelableResult.CREATOR);
	            result1 = (ParcelableResult) ParcelUtils.readParcelable(in, ParcelableResult.CREATOR);
	            result2 = (ParcelableResult) ParcelUtils.readParcelable(in, ParcelableResult.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 13001:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 13002:
	        	in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 14001:
	            // The only code that receives an array of objects. Parcel.createTypedArray reads a
	            // length and then each DataHolder through its CREATOR; it returns null for a
	            // negative length and an empty array for zero.
	            data = in.createTypedArray(DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 15001:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 17002:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 19001:
	            in.readInt();
	            // An int comes first, then a ParcelableEntry; 19001 is the only code that uses
	            // that type.
	            entry0 = (ParcelableEntry) ParcelUtils.readParcelable(in, ParcelableEntry.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 19002:
	            in.readInt();
	            // As with 5034, taking ParcelUtils.flag leaves the parcel untouched, so the wire
	            // layout for this code is just two ints.
	            flag = ParcelUtils.flag;
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 19008:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 19009:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 19010:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 20001:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20002:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20003:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20004:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20005:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20006:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20007:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20008:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20009:
	            dataHolder0 = (DataHolder) ParcelUtils.readParcelable(in, DataHolder.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20012:
	            // Reads a Status through Status.CREATOR from the common API library; 25003 and
	            // 25004 use the same read.
	            status0 = (Status) ParcelUtils.readParcelable(in, Status.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 20019:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 20020:
	            in.readInt();
	            bundle = (Bundle) ParcelUtils.readParcelable(in, Bundle.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 23001:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 23002:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 23003:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 23004:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 23005:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        case 24002:
	            // Here the flag is taken before any parcel access, so the layout is a single int.
	            flag = ParcelUtils.flag;
	        	in.readInt();
	        	ParcelUtils.finishRead(in);
	            break;
	        case 25002:
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 25003:
	            // Status first, then a string; 25004 carries the Status alone.
	            status0 = (Status) ParcelUtils.readParcelable(in, Status.CREATOR);
	            in.readString();
	            ParcelUtils.finishRead(in);
	            break;
	        case 25004:
	            status0 = (Status) ParcelUtils.readParcelable(in, Status.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 25005:
	            in.readInt();
	            // An int followed by a ParcelableData; this is the only code with that type.
	            data0 = (ParcelableData) ParcelUtils.readParcelable(in, ParcelableData.CREATOR);
	            ParcelUtils.finishRead(in);
	            break;
	        case 25006:
	            in.readInt();
	            ParcelUtils.finishRead(in);
	            break;
	        // Any code not listed lands here, including gaps between listed ones such as 5012 to
	        // 5015. Nothing is read and nothing is written to out, and false tells the caller of
	        // dispatchTransaction that this stub did not handle the code.
	        default:
	            return false;
	    }
	    // Every handled code reaches this line. writeNoException puts the standard no-error header
	    // in the reply, which the caller's readException expects before any result data. Nothing
	    // else is written, so no handled code returns values.
	    out.writeNoException();
	    // True marks the transaction as handled, even when no callback method was invoked.
	    return true;
	}
}
