// Stand-in for libGDX's AndroidNet (com.badlogic.gdx.backends.android.AndroidNet) under the name billing.EventChannel,
// which AndroidLauncher builds as the application's net; the same name is the billing client's event logger (send).
package billing;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import backend.BaseGameActivity;
import backend.LaunchConfig;

import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.NetJavaImpl;
import com.badlogic.gdx.net.NetJavaServerSocketImpl;
import com.badlogic.gdx.net.NetJavaSocketImpl;
import com.badlogic.gdx.net.ServerSocket;
import com.badlogic.gdx.net.ServerSocketHints;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.net.SocketHints;

import java.util.ArrayList;

public class EventChannel implements Net {
    public final BaseGameActivity app;
    /**
     * config is never read: libGDX's AndroidNet builds its NetJavaImpl from config.maxNetThreads,
     * while this stub uses the no-argument constructor.
     */
    public final NetJavaImpl netJavaImpl = new NetJavaImpl();
    /** The billing events sent, in order. */
    public final ArrayList<Object> events = new ArrayList<>();

    public EventChannel(BaseGameActivity app, LaunchConfig config) {
        this.app = app;
        // The outside time service answers from this machine (see backend.TimeService).
        backend.TimeService.install();
    }

    public void send(Object event) {
        synchronized (events) {
            events.add(event);
        }
    }

    @Override
    public void sendHttpRequest(HttpRequest httpRequest, HttpResponseListener httpResponseListener) {
        netJavaImpl.sendHttpRequest(httpRequest, httpResponseListener);
    }

    @Override
    public void cancelHttpRequest(HttpRequest httpRequest) {
        netJavaImpl.cancelHttpRequest(httpRequest);
    }

    @Override
    public ServerSocket newServerSocket(Protocol protocol, String hostname, int port, ServerSocketHints hints) {
        return new NetJavaServerSocketImpl(protocol, hostname, port, hints);
    }

    @Override
    public ServerSocket newServerSocket(Protocol protocol, int port, ServerSocketHints hints) {
        return new NetJavaServerSocketImpl(protocol, port, hints);
    }

    @Override
    public Socket newClientSocket(Protocol protocol, String host, int port, SocketHints hints) {
        return new NetJavaSocketImpl(protocol, host, port, hints);
    }

    @Override
    public boolean openURI(String uri) {
        try {
            app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** openURI under its shrunk name. */
    public boolean e(String uri) {
        return openURI(uri);
    }
}
