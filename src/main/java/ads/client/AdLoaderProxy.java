/*
 * Client side of the IAdLoader binder interface. loadAd writes the request into a parcel taken
 * from l0 using ne.c, then hands that parcel to p3 with transaction code 1.
 */
package ads.client;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.le;
import com.google.android.gms.internal.ads.ne;

final public class AdLoaderProxy
    extends le
    implements AdLoader
{
    public AdLoaderProxy(IBinder iBinder)
    {
        super(iBinder, "com.google.android.gms.ads.internal.client.IAdLoader", 0);
    }

    @Override
    public void loadAd(AdRequest adRequest)
    {
        Parcel parcel = this.l0();
        ne.c(parcel, adRequest);
        this.p3(parcel, 1);
    }
}
