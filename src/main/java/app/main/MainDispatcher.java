/*
 * Process-wide singleton that posts Runnables to the Android main thread through a lazily created
 * handler held in a ThreadDispatcher. It also exposes a static MainExecutor that hands tasks to
 * that dispatcher's ioExecutor. It extends BarcodeWriter with kind 0 but supports none of the
 * writer operations.
 */
package app.main;

import android.os.Looper;

import h6.Options;

import java.util.concurrent.ConcurrentMap;

import r5.EventListener;

public final class MainDispatcher extends  BarcodeWriter {
	public final ThreadDispatcher dispatcher;
	/**
	 * Volatile so that the unlocked first check in getInstance sees a fully constructed instance.
	 */
	public static volatile MainDispatcher instance;
	public static final MainExecutor executor = new MainExecutor();
	
	
	public static MainDispatcher getInstance() {
		if(instance != null) {
			return instance;
		}
		
		synchronized(MainDispatcher.class) {
			// Checked again under the class lock because another thread may have created the
			// instance while this one waited.
			if(instance == null) {
				instance = new MainDispatcher();
			}
		}
		
		return instance;
	}

	public MainDispatcher() {
		// Kind 0 makes toString fall back to the default Object text instead of calling getCache,
		// which would throw here.
		super(0);
		dispatcher = new ThreadDispatcher();
	}
	
	public final void postToMainThread(Runnable runnable) {
		ThreadDispatcher dispatcher = this.dispatcher;
		if(dispatcher.mainHandler != null) {
			dispatcher.mainHandler.post(runnable);
		} else {
			// The handler is created at most once, under the dispatcher's lock, so concurrent
			// first posts share one handler bound to the main looper.
			synchronized (dispatcher.lock) {
				if(dispatcher.mainHandler == null) {
					dispatcher.mainHandler = ThreadDispatcher.createAsync(Looper.getMainLooper());
				}
			}
			
			dispatcher.mainHandler.post(runnable);
		}
	}
	
	// The encoder operations of the shared base class are not supported here.
	@Override
	public void flush() {
		throw new UnsupportedOperationException();
	}

	@Override
	public ConcurrentMap getCache() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void stop() {
		throw new UnsupportedOperationException();
	}

	@Override
	public boolean[] encodeBits(String contents) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void start() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setListener(EventListener listener) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setTag(Object obj) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void close() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setText(String text) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setOptions(Options options) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void reset() {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setSize(int width, int height) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeBytes(byte[] data, int offset, int length) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void writeChunk(byte[] data, int offset, int length) {
		throw new UnsupportedOperationException();
	}
	
}
