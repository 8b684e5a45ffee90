/*
 * Like ResultReporter, reuses untyped fields for two roles. execute sends an intent request that
 * carries a ShortcutInfo2 and a ShortcutEntry, with an IntentCallback. s works on an fq0, a v60
 * and an o30 instead.
 */
package app.shortcuts;

import android.os.Parcel;

import com.google.android.gms.internal.ads.fq0;
import com.google.android.gms.internal.ads.o30;
import com.google.android.gms.internal.ads.v60;
import com.google.android.gms.internal.ads.v70;
import com.google.android.gms.internal.ads.ve1;

import api.ApiRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.games.ParcelUtils;
import app.games.ServiceProxy;

public final class ServiceCallback implements ApiRequest, v70 {
    public final Object client;
    public final Object callback;
    public final Object result;

    public ServiceCallback(final Object client, final Object callback, final Object result) {
        this.client = client;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void execute(final com.google.android.gms.common.api.a_2.e_2 adsClient, final TaskCompletionSource src) {
        AppShortcutsServiceClient serviceClient = (AppShortcutsServiceClient) adsClient;

        final ServiceProxy proxy = (AppShortcutsServiceProxy) serviceClient.getService();
        // IntentCallback completes src with the returned Intent, or fails it with status 17 when
        // none comes back.
        final IntentCallback cb = new IntentCallback(src);
        final ShortcutInfo2 info = (ShortcutInfo2) this.callback;
        final ShortcutEntry entry = (ShortcutEntry) this.result;
        // Write order is the read order on the other side: binder, then info, then entry, sent
        // with code 4.
        final Parcel data = proxy.obtainData();
        ParcelUtils.writeStrongBinder(data, cb);
        ParcelUtils.writeParcelable(data, info);
        ParcelUtils.writeParcelable(data, entry);
        proxy.transact(data, 4);
    }

    @Override
    public void s(String value, int code, String detail, boolean flag) {
        final fq0 app = (fq0) this.client;
        final v60 adsClient = (v60) this.callback;
        final o30 closeable = (o30) this.result;
        final ve1 meta = app.a;
        if (meta.a != null &&
                adsClient.t() != null) {
            adsClient.t().M4(meta.a);
        }
        closeable.c();
    }

}
