/*
 * Collects unrelated static helpers for trace codes, scaled sizes and parcels, and implements
 * three callback interfaces. The code helpers map small integers to an index, a suffix string or a
 * clock name, throwing NullPointerException for unknown codes. The instance methods parse a JSON
 * object, return an already finished task, and switch on trigger registration guarded by
 * CrashGuard.
 */
package jalrinia;

import android.os.IBinder;
import android.os.Parcel;
import android.util.JsonReader;

import binder.RemoteObject;

import com.facebook.internal.t_2;
import com.google.android.gms.internal.ads.ne;

import q4.CrashGuard;

import jsonparse.JsonParsers;

import measurement.MeasurementClient;

import results.ContinuationResult;

import sandbox.TriggerRegistrar;

import app.scene.SkeletonActor;

import com.google.android.gms.tasks.Task;
import tasks.TaskContinuation;
import com.google.android.gms.tasks.Tasks;

import app.ui.Frame;

import contacts.PairSlot;

public final class PerfHelper implements t_2.a_2, JsonParsers.ObjectParser, TaskContinuation {
    /**
     * Shifts codes 0 to 4 up by one, so 2 gives 3; any other code gives 0.
     */
    public static int toTraceIndex(int type) {
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            return 0;
                        }
                        return 5;
                    }
                    return 4;
                }
                return 3;
            }
            return 2;
        }
        return 1;
    }

    /**
     * Accepts codes 1 to 6 only; throw null raises NullPointerException for anything else, such as
     * 0.
     */
    public static String traceSuffix(int type) {
        if (type == 1) {
            return "_as";
        } else if (type == 2) {
            return "_astui";
        } else if (type == 3) {
            return "_astfd";
        } else if (type == 4) {
            return "_asti";
        } else if (type == 5) {
            return "_fs";
        } else if (type == 6) {
            return "_bs";
        } else {
            throw null;
        }
    }

    public static String clockName(int type) {
        if (type == 1) {
            return "BASE";
        } else if (type == 2) {
            return "REALTIME";
        } else {
            throw null;
        }
    }
    
    /**
     * Multiplies by val, while scaledValueFromBody divides: width 40, val 2 and constant 5 give 85
     * here and 25 there.
     */
    public static float scaledValue(Frame f, float val, float constant) {
        return f.scaledWidth() * val + constant;
    }
    
    public static float scaledValueFromBody(SkeletonActor a, float val, float constant) {
        return a.getScaledWidth() / val + constant;
    }

    /**
     * x plus the held actor's scaled width over val; 2 gives its centre.
     */
    public static float centerX(PairSlot pair, float val, float x) {
        return pair.get().getScaledWidth() / val + x;
    }

    /**
     * Integer overflow wraps silently; for a hash of 10, start 1 and multiplier 31 the result is
     * 341.
     */
    public static int hashMix(String str, int start, int multiplier) {
        return (str.hashCode() + start) * multiplier;
    }
    
    /**
     * Reads the strong binder from src and wraps it as a RemoteObject interface before calling
     * ne.b on the second parcel.
     */
    public static RemoteObject readBinderAuth(Parcel src, Parcel parcel) {
        IBinder binder = src.readStrongBinder();
        RemoteObject authClient = RemoteObject.Stub.asInterface(binder);
        ne.b(parcel);
        return authClient;
    }
    
    public static void fail(Object data) {
        throw null;
    }
    
    @Override
    public Object parseJson(JsonReader reader) {
        return JsonParsers.parseObject(reader);
    }

    @Override
    public Task toTask(Object params) {
        // The cast throws ClassCastException for an argument of another type; otherwise the
        // returned task is completed with null.
        ContinuationResult obj = (ContinuationResult) params;
        return Tasks.completed(null);
    }

    @Override
    public void d(boolean enabled) {
        // A false argument does nothing.
        if (enabled) {
            TriggerRegistrar instance = TriggerRegistrar.INSTANCE;
            // Skipped once CrashGuard reports TriggerRegistrar as crashing; any throwable from the
            // setup is handed to CrashGuard instead of propagating.
            if (!CrashGuard.isCrashing(TriggerRegistrar.class)) {
                try {
                    TriggerRegistrar.enabled = true;
                    TriggerRegistrar.client = new MeasurementClient(com.facebook.e_2.a());
                    TriggerRegistrar.triggerUrl = "https://www." + com.facebook.e_2.s + "/privacy_sandbox/mobile/register/trigger";
                } catch (Throwable e) {
                    CrashGuard.handleThrowable(TriggerRegistrar.class, e);
                }
            }
        }
    }
}
