/*
 * Maps IVideoController transaction codes 1 to 13 onto the VideoController methods a subclass
 * implements. Arguments are read from data and results are written to reply. Each handled code
 * writes the no-exception header before any result, and booleans travel as the ints 1 or 0. Cases
 * 8 and 11 pair with the parcels that VideoControllerProxy sends and reads.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.ne;

/**
 * Binder stub that dispatches IVideoController transactions to this controller.
 */
abstract public class VideoControllerStub 
    extends me 
    implements VideoController {
    public VideoControllerStub(){
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }
    
    /**
     * A null binder gives null. A local VideoController registered under the descriptor is
     * returned directly. Any other binder is wrapped in a VideoControllerProxy.
     */
    public static VideoController asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        if (iinterface instanceof VideoController) {
            return (VideoController) iinterface;
        }
        return new VideoControllerProxy(binder);
    }

    @Override
    public final boolean J4(final int code, final Parcel data, final Parcel reply) {
        switch (code) {
            // Codes 1, 2 and 13 take no arguments and return nothing beyond the header.
            case 1: {
                play();
                reply.writeNoException();
                return true;
            }
            case 2: {
                pause();
                reply.writeNoException();
                return true;
            }
            case 3: {
                // Any nonzero int reads as true, so 1 mutes and 0 unmutes. ne.b(data) runs after
                // the argument is read and before setMuted, the same order as in case 8.
                final boolean muted = data.readInt() != 0;
                ne.b(data);
                setMuted(muted);
                reply.writeNoException();
                return true;
            }
            case 4: {
                // Boolean results are sent as ints; codes 4, 10 and 12 all write 1 for true and 0
                // for false.
                final int isMuted = isMuted() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(isMuted);
                return true;
            }
            case 5: {
                final int playbackState = getPlaybackState();
                reply.writeNoException();
                reply.writeInt(playbackState);
                return true;
            }
            case 6: {
                // Codes 6, 7 and 9 return floats written with writeFloat.
                final float duration = getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                return true;
            }
            case 7: {
                final float currentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                return true;
            }
            case 8: {
                // The callbacks arrive as a strong binder. Null is passed on as null callbacks, a
                // local object is used directly, and anything else is wrapped in a
                // VideoLifecycleCallbacksProxy.
                final IBinder strongBinder = data.readStrongBinder();
                final VideoLifecycleCallbacks videoLifecycleCallbacks;
                if (strongBinder == null) {
                    videoLifecycleCallbacks = null;
                } else {
                    final IInterface iinterface = strongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    videoLifecycleCallbacks = (iinterface instanceof VideoLifecycleCallbacks) ? ((VideoLifecycleCallbacks) iinterface) : new VideoLifecycleCallbacksProxy(strongBinder);
                }
                ne.b(data);
                setVideoLifecycleCallbacks(videoLifecycleCallbacks);
                reply.writeNoException();
                return true;
            }
            case 9: {
                final float aspectRatio = getAspectRatio();
                reply.writeNoException();
                reply.writeFloat(aspectRatio);
                return true;
            }
            case 10: {
                final int customControlsEnabled = isCustomControlsEnabled() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(customControlsEnabled);
                return true;
            }
            case 11: {
                final VideoLifecycleCallbacks videoLifecycleCallbacks2 = getVideoLifecycleCallbacks();
                reply.writeNoException();
                // Written with ne.e; VideoControllerProxy reads it back with readStrongBinder.
                ne.e(reply, videoLifecycleCallbacks2);
                return true;
            }
            case 12: {
                final int clickToExpandEnabled = isClickToExpandEnabled() ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(clickToExpandEnabled);
                return true;
            }
            case 13: {
                stop();
                reply.writeNoException();
                return true;
            }
            // Unknown codes such as 0 or 14 end up here.
            default: {
                return false;
            }
        }
    }
}
