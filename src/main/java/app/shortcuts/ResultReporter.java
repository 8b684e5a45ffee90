/*
 * Serves two roles through four untyped fields. As an ApiRequest, execute sends a shortcut request
 * over the proxy with a BundleCallback. As an ot1, f routes a string result either into a timed
 * wb0/li1 path or into an lz0 message for a kz0. Each role casts the same fields to different
 * types, so an instance built for one role cannot serve the other.
 */
package app.shortcuts;

import android.os.Parcel;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.kz0;
import com.google.android.gms.internal.ads.li1;
import com.google.android.gms.internal.ads.lz0;
import com.google.android.gms.internal.ads.ot1;
import com.google.android.gms.internal.ads.qt1;
import com.google.android.gms.internal.ads.v60;
import com.google.android.gms.internal.ads.vb0;
import com.google.android.gms.internal.ads.wb0;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import futures.ListenableFuture;
import api.ApiRequest;
import com.google.android.gms.tasks.TaskCompletionSource;
import app.games.ParcelUtils;
import app.games.ServiceProxy;
import ads.client.AdsGlobals;
import ads.client.AdsSettings;
import ads.core.AppState;

public final class ResultReporter implements ApiRequest, ot1 {
    public final Object client;
    public final Object listener;
    public final Object reporter;
    public final Object service;

    public ResultReporter(final Object client, final Object listener, final Object reporter, final Object service) {
        this.client = client;
        this.listener = listener;
        this.reporter = reporter;
        this.service = service;
    }

    @Override
    public void k(final Throwable t) {
    }

    @Override
    public void f(final Object o) {
        final String content = (String) o;
        final v60 adsClient = (v60) this.client;

        if (!adsClient.r().i0) {
            // If setting ek.G8 is off or no listener was given, the string goes straight to the
            // li1 reporter with a null second argument, and nothing else runs.
            if (!((Boolean) AdsSettings.instance.settings.a(ek.G8)) ||
                    listener == null) {
                ((li1) this.reporter).a(content, null);
                return;
            }
            final wb0 urlHandler = (wb0) listener;
            final li1 reporter = (li1) this.reporter;
            final Random random = AdsGlobals.instance.random;
            // An empty or null content string is dropped here: neither the handler nor the
            // reporter is called.
            if (!TextUtils.isEmpty(content)) {
                final ListenableFuture future = urlHandler.b(content,
                        urlHandler.d.a, random);
                // The future, the millisecond count read from setting ek.N8 and urlHandler.g go to
                // qt1.I; its result and a vb0 holding handler, reporter and content go to qt1.L
                // with urlHandler.e.
                qt1.L(
                        qt1.I(
                                future,
                                ((Integer) AdsSettings.instance.settings.a(ek.N8)).longValue(),
                                TimeUnit.MILLISECONDS,
                                urlHandler.g),
                        new vb0(urlHandler, reporter, content),
                        urlHandler.e);
            }
        }
        else {
            final long currentTime = System.currentTimeMillis();
            final String nonOTAVersion = adsClient.Q().b;
            final boolean isVersioningContextSet =
                    AppState.instance.checker.check(adsClient.getContext());

            // The value is 2 when the checker accepts the context, or when setting ek.w5 and r().S
            // are both true; otherwise it is 1. For example, checker false, w5 true and S false
            // gives 1.
            int appVersionChecked = 2;
            if (!isVersioningContextSet) {
                if (!((Boolean) AdsSettings.instance.settings.a(ek.w5)) ||
                        !adsClient.r().S) {
                    appVersionChecked = 1;
                }
            }

            final lz0 message =
                    new lz0(appVersionChecked, currentTime, nonOTAVersion, content);
            final kz0 reporter = (kz0) this.service;
            reporter.b(message);
        }
    }

    @Override
    public void execute(final com.google.android.gms.common.api.a_2.e_2 adsClient,
                        final TaskCompletionSource reporter) {
        AppShortcutsServiceClient serviceClient = (AppShortcutsServiceClient) adsClient;

        final ServiceProxy proxy = (AppShortcutsServiceProxy) serviceClient.getService();
        // The callback wraps the caller's TaskCompletionSource, so a list reply settles that task
        // and a null list fails it with status 17.
        final BundleCallback cb = new BundleCallback(reporter);
        final ShortcutInfo2 info = (ShortcutInfo2) this.listener;
        final List firstList = (List) this.reporter;
        final List secondList = (List) this.service;
        // A Parcel is read back in the order it was written, so the binder, the ShortcutInfo2 and
        // the two typed lists must keep this sequence before the transaction is sent with code 3.
        final Parcel data = proxy.obtainData();
        ParcelUtils.writeStrongBinder(data, cb);
        ParcelUtils.writeParcelable(data, info);
        data.writeTypedList(firstList);
        data.writeTypedList(secondList);
        proxy.transact(data, 3);
    }
}
