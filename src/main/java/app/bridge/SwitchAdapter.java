/*
 * Acts as one adapter object for many callback and provider interfaces. It keeps a kind code and a
 * single value whose runtime type depends on which interface the caller uses. Constructors fix the
 * kind: 1 for a buffer slice, 3 for a config, 13 for a parsed error description, 18 for the empty
 * form, or any code through the two-argument form. Methods e, f and k branch on kind, while the
 * others cast value directly, so a value of the wrong type fails with ClassCastException. setSink
 * replaces value, after which onAnalyticsEvent reads it as the breadcrumb sink.
 */
package app.bridge;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.Log;

import com.google.android.gms.internal.ads.ah;
import com.google.android.gms.internal.ads.aj0;
import com.google.android.gms.internal.ads.bj0;
import com.google.android.gms.internal.ads.ct1;
import com.google.android.gms.internal.ads.de2;
import com.google.android.gms.internal.ads.dk0;
import com.google.android.gms.internal.ads.e8_2;
import com.google.android.gms.internal.ads.ef1;
import com.google.android.gms.internal.ads.ef2;
import com.google.android.gms.internal.ads.ff1;
import com.google.android.gms.internal.ads.fi;
import com.google.android.gms.internal.ads.gi;
import com.google.android.gms.internal.ads.gw0;
import com.google.android.gms.internal.ads.h01;
import com.google.android.gms.internal.ads.hd0;
import com.google.android.gms.internal.ads.ho1;
import com.google.android.gms.internal.ads.i11;
import com.google.android.gms.internal.ads.or;
import com.google.android.gms.internal.ads.ot1;
import com.google.android.gms.internal.ads.qe1;
import com.google.android.gms.internal.ads.rm0;
import com.google.android.gms.internal.ads.sa0;
import com.google.android.gms.internal.ads.t81;
import com.google.android.gms.internal.ads.vi;
import com.google.android.gms.internal.ads.wh0;
import com.google.android.gms.internal.ads.xm2;
import com.google.android.gms.internal.ads.zh0;
import com.google.android.gms.internal.ads.zzdif;
import com.google.android.gms.internal.ads.zzfev;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

import consentcore.Provider;

import measurement.EventLogger;
import measurement.MeasurementHost;
import measurement.MeasurementService;

import ads.client.AdError;

public final class SwitchAdapter implements ct1, events.AnalyticsEventListener, breadcrumb.BreadcrumbRegistry, e8_2, signals.SignalSource, dk0, ah, ot1, t81, Provider, ho1, rm0, EventLogger, inject.Provider {
    /**
     * Read only by e, f and k to pick a branch; every other method ignores it.
     */
    public final int kind;
    /**
     * Not final because setSink overwrites it; the no-arg constructor leaves it null until then.
     */
    public Object value;

    public SwitchAdapter(ByteBuffer byteBuffer) {
        this.kind = 1;
        // Slicing makes capacity and the offsets used by h relative to the buffer's position at
        // construction. For example, a 100-byte buffer at position 20 yields an 80-byte view where
        // offset 0 is the original byte 20.
        this.value = byteBuffer.slice();
    }

    public SwitchAdapter(or config) {
        this.kind = 3;
        this.value = config;
    }

    // Reads an error object and keeps only its "description" member.
    public SwitchAdapter(JsonReader jsonReader) throws IOException {
        this.kind = 13;
        String str = "";
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String nextName = jsonReader.nextName();
            int hashCode = nextName.hashCode();
            int field;
            // The name's hash is checked first and equals confirms it, so an unrelated name with a
            // colliding hash still falls to -1 and is skipped.
            if (hashCode != -1724546052) {
                if (hashCode == 3059181 && nextName.equals("code")) {
                    field = 0;
                } else {
                    field = -1;
                }
            } else if (nextName.equals("description")) {
                field = 1;
            } else {
                field = -1;
            }
            switch (field) {
                case 0:
                    // The code is consumed so the reader stays in step, but its value is
                    // discarded; a code that is not a number makes nextInt throw.
                    jsonReader.nextInt();
                    break;
                case 1:
                    str = jsonReader.nextString();
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // With no description member the value is the empty string; if the member repeats, the
        // last one wins.
        this.value = str;
    }

    /**
     * Copies every bundle entry into a nested parameters object. For example, name purchase with a
     * bundle holding value 5 gives a JSON object with name purchase and parameters containing
     * value 5.
     */
    public static String buildEventJson(String eventName, Bundle bundle) throws JSONException {
        JSONObject event = new JSONObject();
        JSONObject parameters = new JSONObject();

        for (String str : bundle.keySet()) {
            parameters.put(str, bundle.get(str));
        }

        event.put("name", eventName);
        event.put("parameters", parameters);

        return event.toString();
    }

    @Override
    public final long a_7() {
        // Reports the slice size fixed at construction, not the buffer's current limit.
        return ((ByteBuffer) this.value).capacity();
    }

    @Override
    public final void logEvent(String origin, String name, Bundle bundle) {
        if (!TextUtils.isEmpty(origin)) {
            ((MeasurementHost) ((MeasurementService) this.value).host).verify();
            throw null;
        }
        // An empty or null origin reaches this path and logs the event under origin auto, stamped
        // with the current wall-clock time.
        MeasurementService service = (MeasurementService) this.value;
        ((clock.DefaultClock) service.getClock()).getClass();
        service.logEventInternal("auto", name, bundle, true, true, System.currentTimeMillis());
    }

    @Override
    public final void setSink(breadcrumb.BreadcrumbSink sink) {
        // After this, onAnalyticsEvent forwards events to the sink; before it, value is not a
        // sink.
        this.value = sink;
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public final void e(Object obj) {
        // Kind 5 passes the stored AdError to o, kind 6 passes the source's t.e0 to e, and any
        // other kind treats value as an ef2 and passes its i.d to h.
        switch (this.kind) {
            case 5:
                ((zh0) obj).o((AdError) this.value);
                break;
            case 6:
                aj0 source = (aj0) this.value;
                ((bj0) obj).e(source.t.e0);
                break;
            default:
                sa0 listener = (sa0) obj;
                ef2 response = (ef2) this.value;
                int ignored = de2.V;
                listener.h(response.i.d);
                break;
        }
    }

    @Override
    public final void f(Object obj) {
        // Kind 9 hands the event to the owner's c.I; any other kind ignores value and calls a on
        // the argument.
        switch (this.kind) {
            case 9:
                gw0 owner = (gw0) this.value;
                qe1 event = (qe1) obj;
                owner.c.I(event);
                break;
            default:
                ((hd0) obj).a();
                break;
        }
    }

    @Override
    public final query.QueryResult getSignals() {
        SignalGenerator generator = (SignalGenerator) this.value;
        // Requests BANNER-format signals with the generator's own context, leaving the remaining
        // arguments null.
        return generator.buildSignalRequest(generator.context, null, "BANNER", null, null).b();
    }

    @Override
    public final Object get() {
        Application app = ((modules.AppModule) this.value).app;
        // Fails here rather than handing back a null application.
        util.Preconditions.checkNotNull(app);
        return app;
    }

    // Feeds the requested region of the buffer into every digest.
    @Override
    public final void h(MessageDigest[] digests, long offset, int size) {
        ByteBuffer slice;
        // Position, limit and slice change shared buffer state, so they are done under the
        // buffer's lock; otherwise two concurrent calls could slice each other's region. For
        // example, offset 10 and size 4 give a slice of bytes 10 to 13.
        synchronized ((ByteBuffer) this.value) {
            ByteBuffer byteBuffer = (ByteBuffer) this.value;
            int start = (int) offset;
            ((Buffer) byteBuffer).position(start);
            ((Buffer) (ByteBuffer) this.value).limit(start + size);
            slice = ((ByteBuffer) this.value).slice();
        }
        for (MessageDigest messageDigest : digests) {
            ((Buffer) slice).position(0);
            messageDigest.update(slice);
        }
    }

    @Override
    public final void onAnalyticsEvent(String str, Bundle bundle) {
        breadcrumb.BreadcrumbSink sink = (breadcrumb.BreadcrumbSink) this.value;
        // Events arriving before setSink registers a sink are dropped.
        if (sink != null) {
            try {
                // Breadcrumbs look like $A$: followed by the event JSON; a serialization failure
                // only logs a warning and adds nothing.
                StringBuilder stringBuilder = new StringBuilder("$A$:");
                stringBuilder.append(buildEventJson(str, bundle));
                sink.add(stringBuilder.toString());
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public final void k(Throwable th) {
        // Kind 9 ignores failures. Otherwise an AdError is built from the throwable, passed to
        // d.N, and its code is logged with the throwable under DelayedBannerAd.onFailure.
        switch (this.kind) {
            case 9:
                break;
            default:
                AdError error = ((i11) this.value).a.c().a(th);
                ((i11) this.value).d.N(error);
                ef1.b(error.code, "DelayedBannerAd.onFailure", th);
                break;
        }
    }

    @Override
    public final void n(fi builder) {
        vi item = (vi) this.value;
        builder.f();
        gi.H((gi) builder.t, item);
    }

    @Override
    public final void r(boolean enabled, Context context, wh0 listener) throws zzdif {
        h01 holder = (h01) this.value;
        // Any throwable from C3 is wrapped in zzfev, and any zzfev, including one from c, becomes
        // zzdif carrying the zzfev's cause, so callers see only zzdif with the original failure as
        // its cause.
        try {
            ((ff1) holder.b).c(enabled);
            ff1 adapter = (ff1) holder.b;
            adapter.getClass();
            try {
                adapter.a.C3(new dynamic.ObjectWrapper<>(context));
            } catch (Throwable th) {
                throw new zzfev(th);
            }
        } catch (zzfev e) {
            throw new zzdif(e.getCause());
        }
    }

    public SwitchAdapter() {
        this.kind = 18;
    }

    public SwitchAdapter(int kind, Object obj) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public final Object a_6() {
        try {
            return new xm2((Context) this.value);
        } catch (Throwable th) {
            // Rethrows the original throwable unchanged, checked or not, so callers see the real
            // failure type.
            throw rethrow(th);
        }
    }

    @Override
    public final Object supply() {
        // Asks the wrapped Provider for the Application and wraps it in a new ApplicationModule on
        // every call.
        Application application = (Application) ((Provider) this.value).supply();
        return new di.ApplicationModule(application);
    }

    public final settings.Settings parseSettings(JSONObject jSONObject) {
        try {
            int version = jSONObject.getInt("settings_version");
            settings.SettingsTransform transform;
            // Only version 3 gets SettingsV3Transform; any other version, such as 2, logs an error
            // and falls back to default values. A missing settings_version makes getInt throw
            // JSONException, which escapes unchanged through rethrow.
            if (version != 3) {
                Log.e("FirebaseCrashlytics",
                        "Could not determine SettingsJsonTransform for settings version " + version
                        + ". Using default settings values.", null);
                transform = new settings.DefaultSettingsTransform();
            } else {
                transform = new settings.SettingsV3Transform();
            }
            return transform.parse((timing.TimeProvider) this.value, jSONObject);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The unchecked cast to the inferred type T lets any throwable, checked ones included, leave
     * methods that do not declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
