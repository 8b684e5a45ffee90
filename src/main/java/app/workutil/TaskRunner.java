/*
 * Holds one deferred action per instance, selected by the kind set in a constructor, plus up to
 * two objects, payload and argument, that are cast to whatever types that action expects. The
 * kinds spawn or queue an ad request, append a click signal to a URL, send a signal with code
 * 1015, build a JavaScript engine with load, reload and timeout handlers, destroy a WebView, and
 * make a measurement call. Any other kind chains a task continuation. The (vs, us) constructor
 * fixes kind 3 and the nj1 constructor fixes kind 5; the other two take the kind explicitly.
 */
package app.workutil;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.webkit.WebView;

import com.google.android.gms.internal.ads.ae2;
import com.google.android.gms.internal.ads.b30;
import com.google.android.gms.internal.ads.de2;
import com.google.android.gms.internal.ads.e30;
import com.google.android.gms.internal.ads.e41;
import com.google.android.gms.internal.ads.ek;
import com.google.android.gms.internal.ads.gd2;
import com.google.android.gms.internal.ads.hg2;
import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.ls;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.nj1;
import com.google.android.gms.internal.ads.ns;
import com.google.android.gms.internal.ads.os;
import com.google.android.gms.internal.ads.rm1;
import com.google.android.gms.internal.ads.sf2;
import com.google.android.gms.internal.ads.tj;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.vs;
import com.google.android.gms.internal.ads.wt1;
import com.google.android.gms.internal.ads.yb1;
import com.google.android.gms.internal.ads.zzasj;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import v7.b7_2;
import v7.y3_2;

import ads.client.k2_2;
import ads.client.m2_2;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object payload;
    public final Object argument;

    public TaskRunner(vs info, us listener) {
        kind = 3;
        payload = info;
        argument = listener;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object payload = this.payload;
        boolean z = true;
        // The kind chosen at construction selects which deferred action runs.
        switch (kind) {
            case 0: {
                AdRequestInfo requestInfo = (AdRequestInfo)payload;
                Executor executor = (wt1)argument;
                requestInfo.getClass();
                x5.q_2 core = x5.q_2.A;
                SpawnType spawner = core.m;
                String tagA = requestInfo.d;
                String tagB = requestInfo.e;
                Context context = requestInfo.a;
                // If spawner.f returns false for this context and tag pair, b is called directly;
                // otherwise a ClickRequestTask of kind 0 is queued on the given executor.
                if (!spawner.f(context, tagA, tagB)) {
                    String tagA2 = requestInfo.d;
                    String tagB2 = requestInfo.e;
                    core.m.b(context, tagA2, tagB2);
                } else {
                    executor.execute(new ClickRequestTask(0, requestInfo));
                }
                return;
            }
            case 1: {
                g6.a_2 click = (g6.a_2)payload;
                String clickUrl = (String)argument;
                click.getClass();
                Uri uri = Uri.parse(clickUrl);
                try {
                    // If appending fails, the error is logged and reported, and the unmodified
                    // parsed URL is still passed to h below, so h is called in both cases.
                    uri = click.c.a(uri, click.a, click.b, null);
                }
                catch (zzasj zzasj2) {
                    b30.c("Failed to append the click signal to URL: ", zzasj2);
                    x5.q_2.A.g.h("TaggingLibraryJsInterface.recordClick", zzasj2);
                }
                click.h.a(uri.toString(), null);
                return;
            }
            case 2: {
                com.google.android.gms.internal.ads.q_2 holder = (com.google.android.gms.internal.ads.q_2)payload;
                gd2 callback = (gd2)argument;
                holder.getClass();
                int version = rm1.a;
                ae2 requestBuilder = (ae2)holder.b;
                requestBuilder.getClass();
                int viewType = de2.V;
                de2 wrapper = requestBuilder.s;
                wrapper.getClass();
                hg2 transport = wrapper.p;
                sf2 signal = transport.G();
                // A fresh signal is sent under code 1015 with a handler built from that signal and
                // the callback.
                transport.D(signal, 1015, new n3.j0_2(signal, 7, callback));
                return;
            }
            case 3: {
                vs info = (vs)payload;
                us listener = (us)argument;
                info.getClass();
                x5.q_2.A.j.getClass();
                // This one start time is given to the load, /jsLoaded and timeout handlers below,
                // and the same list is shared by the load and timeout handlers.
                long currentTimeMillis = System.currentTimeMillis();
                ArrayList list = new ArrayList<>();
                is engine;
                try {
                    JsLogger.k("loadJavascriptEngine > Before createJavascriptEngine");
                    Context context = info.b;
                    e30 config = info.d;
                    engine = new is(context, config);
                    JsLogger.k("loadJavascriptEngine > After createJavascriptEngine");
                }
                catch (Throwable throwable) {
                    b30.e("Error creating webview.", throwable);
                    x5.q_2.A.g.h("SdkJavascriptFactory.loadJavascriptEngine", throwable);
                    listener.d();
                    return;
                }
                JsLogger.k("loadJavascriptEngine > Before setting new engine loaded listener");
                us readyListener;
                ls loadListener = new ls(currentTimeMillis, engine, readyListener = listener, info, list);
                engine.s.X().z = new e41(2, loadListener);
                JsLogger.k("loadJavascriptEngine > Before registering GmsgHandler for /jsLoaded");
                engine.E("/jsLoaded", new ms(info, currentTimeMillis, readyListener, engine));
                ResponseHolder reloadHolder = new ResponseHolder();
                ns reloadHandler = new ns(info, engine, reloadHolder);
                // The handler is stored back into the holder it was built with, so the two refer
                // to each other; this can only happen after construction.
                reloadHolder.t = reloadHandler;
                JsLogger.k("loadJavascriptEngine > Before registering GmsgHandler for /requestReload");
                engine.E("/requestReload", reloadHandler);
                String javascriptPath = info.c;
                JsLogger.k("loadJavascriptEngine > javascriptPath: " + javascriptPath);
                // The .js test runs first, so a path such as "x.js" is wrapped in a minimal page
                // with <script src="x.js">, even if it also starts with <html>. Strings starting
                // with <html> are loaded as they are, and anything else goes through the wrapper
                // loader.
                if (javascriptPath.endsWith(".js")) {
                    JsLogger.k("loadJavascriptEngine > Before newEngine.loadJavascript");
                    String html = String.format("<!DOCTYPE html><html><head><script src=\"%s\"" +
                                    "></script></head><body></body></html>",
                    javascriptPath);
                    is.b(new h2.g0_2(engine, 6, html));
                    JsLogger.k("loadJavascriptEngine > After newEngine.loadJavascript");
                } else if (javascriptPath.startsWith("<html>")) {
                    JsLogger.k("loadJavascriptEngine > Before newEngine.loadHtml");
                    is.b(new k2_2(engine, 2, javascriptPath));
                    JsLogger.k("loadJavascriptEngine > After newEngine.loadHtml");
                } else {
                    JsLogger.k("loadJavascriptEngine > Before newEngine.loadHtmlWrapper");
                    is.b(new h2.c0_2(engine, 2, javascriptPath));
                    JsLogger.k("loadJavascriptEngine > After newEngine.loadHtmlWrapper");
                }
                JsLogger.k("loadJavascriptEngine > Before calling ADMOB_UI_HANDLER.postDelayed");
                Handler handler = AdMobUiHandler.k;
                os timeoutTask = new os(currentTimeMillis, engine, listener, info, list);
                tj delayKey = ek.c;
                // The timeout handler is posted after a delay in milliseconds read from
                // configuration under ek.c. It receives the same start time, engine, listener,
                // info and list as the load listener.
                handler.postDelayed(timeoutTask, ((Integer)y5.r_2.d.c.a(delayKey)).intValue());
                return;
            }
            case 4:
                ((yb1)payload).w.d.N((m2_2)argument);
                return;
            case 5:
                ((WebView)payload).destroy();
                return;
            case 6: {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService)argument;
                b7_2 utils = service.s.D;
                y3_2.e(utils);
                com.google.android.gms.internal.measurement.c1_2 receiver = (com.google.android.gms.internal.measurement.c1_2)payload;
                y3_2 measurement = service.s;
                // True is passed only when S is non-null and true; a null S counts as false.
                utils.Q(receiver, measurement.S == null || !measurement.S.booleanValue() ? false : z);
                return;
            }
            default: {
                y7.g_2 result;
                y7.m_2 continuation = (y7.m_2)argument;
                try {
                    // The continuation's function t is applied to the payload task, and its return
                    // value is the next task.
                    result = (y7.g_2)continuation.t.i((y7.g_2)payload);
                }
                catch (RuntimeExecutionException runtimeExecutionException) {
                    // A RuntimeExecutionException is unwrapped so that u receives its cause when
                    // the cause is an Exception; otherwise u receives the wrapper itself.
                    if (runtimeExecutionException.getCause() instanceof Exception) {
                        continuation.u.r((Exception)runtimeExecutionException.getCause());
                        return;
                    }
                    continuation.u.r(runtimeExecutionException);
                    return;
                }
                catch (Exception exception) {
                    continuation.u.r(exception);
                    return;
                }
                // A null result fails the continuation. Otherwise the continuation is registered
                // through f, e and a on the returned task, using executor i.b.
                if (result == null) {
                    continuation.j(new NullPointerException("Continuation returned null"));
                } else {
                    y7.u_2 executor2 = y7.i_2.b;
                    result.f(executor2, continuation);
                    result.e(executor2, continuation);
                    result.a(executor2, continuation);
                }
                return;
            }
        }
    }

    /**
     * The WebView to destroy comes from request.d, and the request itself is kept as the argument.
     */
    public TaskRunner(nj1 request) {
        kind = 5;
        argument = request;
        payload = request.d;
    }

    /**
     * This constructor and the next set the same fields and differ only in parameter order, so a
     * caller using the wrong order swaps payload and argument.
     */
    public TaskRunner(Object payload, int kind, Object argument) {
        this.kind = kind;
        this.payload = payload;
        this.argument = argument;
    }

    public TaskRunner(Object argument, Object payload, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.payload = payload;
    }
}
