/*
 * Runnable holding an integer kind and a target object. When run, it casts the target to the type
 * that kind expects and performs one action on it. Kind 0 reports a load failure to an
 * AdLoaderBase callback's listener. Kind 4 revalidates a stored identifier through AdsContext.
 * Kind 5 hands a loaded native ad to the listener that matches its template id. Any kind outside 0
 * to 7 runs the target as a DeferredTask.
 */
package ads.client;

import android.content.Context;
import android.os.RemoteException;

import ads.internal.AdsContext;
import ads.util.WorkUtils;

import com.google.android.gms.internal.ads.ao;
import com.google.android.gms.internal.ads.b30;
import com.google.android.gms.internal.ads.be;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.do0;
import com.google.android.gms.internal.ads.e30;
import com.google.android.gms.internal.ads.h40;
import com.google.android.gms.internal.ads.hg2;
import com.google.android.gms.internal.ads.ja0;
import com.google.android.gms.internal.ads.kn;
import com.google.android.gms.internal.ads.mn;
import com.google.android.gms.internal.ads.oi1;
import com.google.android.gms.internal.ads.pn;
import com.google.android.gms.internal.ads.po;
import com.google.android.gms.internal.ads.tn0;
import com.google.android.gms.internal.ads.uf2;
import com.google.android.gms.internal.ads.vs0;
import com.google.android.gms.internal.ads.xb_2;
import com.google.android.gms.internal.ads.xn0;
import com.google.android.gms.internal.ads.xr;
import com.google.android.gms.internal.ads.yz0;

import tasks.DeferredTask;

public final class DispatchTask implements Runnable {
    public final int kind;
    /**
     * Each branch casts this to its own type, so pairing a kind with a target of another type
     * throws ClassCastException in run.
     */
    public final Object target;
    
    public DispatchTask(final int kind, final Object target){
        this.kind = kind;
        this.target = target;
    }
    
    @Override public final void run(){
        switch (kind){
            case 0: {
                final AdListener listener = ((AdLoaderBase)target).callback.listener;
                // With no listener set, the failure is dropped without any notice.
                if (listener != null){
                    try {
                        listener.onAdFailedToLoad(1);
                    } catch (RemoteException exception){
                        b30.h("Could not notify onAdFailedToLoad event.", exception);
                    }
                }
                break;
            } case 1: {
                // The G flag is read and set only while holding F, so at most one run of this
                // branch is inside xb_2.k at a time. A run that finds G already set returns at
                // once, and the lock is released before the call itself.
                synchronized (((xb_2)target).F){
                    if (((xb_2)target).G){
                        return;
                    }
                    
                    ((xb_2)target).G = true;
                }
                
                // A failure in xb_2.k does not escape run; the exception goes to x.c together with
                // 2023 and -1L.
                try {
                    xb_2.k((xb_2)target);
                } catch (Exception exception){
                    ((xb_2)target).x.c(2023, -1L, exception);
                }
                // G is cleared under the same lock whether k returned or threw, so a later run can
                // enter again.
                synchronized (((xb_2)target).F){
                    ((xb_2)target).G = false;
                }   break;
            } case 2: {
                ((h40)target).c("surfaceCreated", new String[0]);
                break;
            } case 3: {
                // Wraps the target in a be built with 5 and passes it to yz0.h.
                yz0.h(new be(5, (oi1)target));
                break;
            } case 4: {
                refreshStoredIdentifier();
                break;
            } case 5: {
                // Reading the ad and its template id can throw RemoteException; the task then ends
                // without notifying any listener.
                final tn0 loader = (tn0)target;
                final xn0 ad;
                final int templateId;
                try {
                    ad = loader.k;
                    templateId = ad.D();
                } catch (RemoteException exception){
                    b30.e("RemoteException when notifyAdLoad is called", exception);
                    return;
                }
                final do0 listeners = loader.o;
                try {
                    // Ids 1, 2, 6 and 7 each use a fixed slot of do0 (a, b, c and e). Id 3 looks
                    // its listener up in map f by the ad's custom template id. Each branch does
                    // nothing when its listener is null, and any other id, such as 4, only passes
                    // a message to b30.d.
                    switch (templateId){
                        case 1:
                            if (listeners.a != null){
                                // Cases 1, 2 and 6 call loader.s() before calling b() on their
                                // field; case 7 makes no such call.
                                loader.s();
                                listeners.a.N2((mn)loader.p.b());
                            }
                            break;
                        case 2:
                            if (listeners.b != null){
                                loader.s();
                                listeners.b.g4((kn)loader.q.b());
                            }
                            break;
                        case 3: {
                            final String customTemplateId = ad.a();
                            // getOrDefault yields null when no listener is registered for this id,
                            // and then nothing is delivered.
                            if ((ao)listeners.f.getOrDefault(customTemplateId, null) != null){
                                // When app.ads.Q() is non-null, loader.z("Google", true) runs
                                // before the listener gets the ad.
                                if (app.ads.Q() != null){
                                    loader.z("Google", true);
                                }
                                // The listener is looked up again using a fresh ad.a() value
                                // rather than the one read above.
                                final String currentTemplateId = ad.a();
                                ((ao)listeners.f.getOrDefault(currentTemplateId, null)).w2((pn)loader.t.b());
                            }
                            break;
                        }
                        case 6:
                            if (listeners.c != null){
                                loader.s();
                                listeners.c.B2((po)loader.r.b());
                            }
                            break;
                        case 7: {
                            final bs customListener = listeners.e;
                            if (customListener != null){
                                customListener.B3((xr)loader.s.b());
                            }
                            break;
                        }
                        default:
                            b30.d("Wrong native template id!");
                            break;
                    }
                } catch (RemoteException exception){
                    b30.e("RemoteException when notifyAdLoad is called", exception);
                }
                break;
            } case 6: {
                final vs0 task = (vs0)target;
                // Calls a on task.b.a with task.a and false.
                task.b.a.a(task.a, false);
                break;
            } case 7: {
                final hg2 player = (hg2)target;
                // Calls D with the value of B(), 1028 and a new uf2(0), and only afterwards calls
                // x.c().
                player.D(player.B(), 1028, new uf2(0));
                player.x.c();
                break;
            } default: {
                ((DeferredTask)target).execute();
                break;
            }
        }
    }
    
    /**
     * Runs only once the work utilities report they are initialized. It loads them, reads the
     * identifier, and checks it against the manager's context and version. If the check fails,
     * tracking is switched off and the identifier is reset.
     */
    private final void refreshStoredIdentifier()
    {
        final ja0 manager = (ja0)target;
        AdsContext context = AdsContext.instance;
        if (context.services.getWorkUtils().isInitialized())
        {
            WorkUtils workUtils = context.services.getWorkUtils();            
            workUtils.load();
            String identifier;
            // The identifier is read while holding workUtils.lock, so it sees a value written by
            // any writer that holds the same lock.
            synchronized (workUtils.lock)
            {
                identifier = workUtils.identifier;
            }
            Context appContext = manager.s;
            e30 version = manager.t;
            if (!context.validator.isValid(appContext, identifier, version.s))
            {
                // Tracking is turned off first, then the identifier is replaced with an empty
                // string.
                context.services.getWorkUtils().setTracking(false);
                context.services.getWorkUtils().setIdentifier("");
            }
        }
    }
}
