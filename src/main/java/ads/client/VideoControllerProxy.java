/*
 * Client side of IVideoController. setVideoLifecycleCallbacks sends the callbacks as transaction
 * 8. getVideoLifecycleCallbacks sends transaction 11 and rebuilds the callbacks from the binder in
 * the reply. Codes 8 and 11 are the ones VideoControllerStub decodes in the same way.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.le;
import com.google.android.gms.internal.ads.ne;

final public class VideoControllerProxy extends le implements VideoController {
	public VideoControllerProxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.ads.internal.client.IVideoController", 0);
	}

	@Override
	public float getAspectRatio() {
		throw new NullPointerException();
	}

	@Override
	public float getCurrentTime() {
		throw new NullPointerException();
	}

	@Override
	public VideoLifecycleCallbacks getVideoLifecycleCallbacks() {
		// x2 sends code 11 and returns the reply. A null binder yields null, a local object is
		// used directly, and any other binder is wrapped in a VideoLifecycleCallbacksProxy.
		Parcel parcel0 = this.x2(l0(), 11);
		IBinder binder0 = parcel0.readStrongBinder();
		VideoLifecycleCallbacks videoLifecycleCallbacks0;
		if (binder0 == null) {
			videoLifecycleCallbacks0 = null;
		} else {
			IInterface iInterface0 = binder0.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
			videoLifecycleCallbacks0 = iInterface0 instanceof VideoLifecycleCallbacks ? ((VideoLifecycleCallbacks)iInterface0) : new VideoLifecycleCallbacksProxy(binder0);
		}
		// The reply parcel is recycled only after the binder has been read, and it is not touched
		// afterwards.
		parcel0.recycle();
		return videoLifecycleCallbacks0;
	}

	@Override
	public float getDuration() {
		throw new NullPointerException();
	}

	@Override
	public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks videoLifecycleCallbacks) {
		Parcel parcel0 = this.l0();
		// ne.e writes the callbacks, which VideoControllerStub case 8 reads back with
		// readStrongBinder.
		ne.e(parcel0, videoLifecycleCallbacks);
		this.p3(parcel0, 8);
	}
}
