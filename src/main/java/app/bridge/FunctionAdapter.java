/*
 * Adapts stored objects to the un1 apply call, with kind choosing the behaviour.
 */
package app.bridge;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.un1;
import com.google.android.gms.internal.ads.ws;

import java.util.ArrayList;
import java.util.List;

public final class FunctionAdapter implements un1 {
    public final int kind;
    public final Object target;
    public final Object argument;

    public FunctionAdapter(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // Kind 0 expects target as a SignalGenerator and argument as a list of Uri, and
            // returns a new list of the same size and order. Each URI matching the generator's
            // hosts and paths gets a nas parameter set to the input string. For example, three
            // URIs with two matches and input abc give two rewritten and one unchanged. An empty
            // or null input leaves every URI unchanged.
            case 0:
                SignalGenerator generator = (SignalGenerator) target;
                List uris = (List) argument;
                String str = (String) obj;
                // Throws NullPointerException here when target is null, before any URI is read.
                generator.getClass();
                ArrayList arrayList = new ArrayList<>();
                for (Uri uri : (List<Uri>) uris) {
                    if (SignalGenerator.matchesUrl(uri, generator.hosts, generator.paths) && !TextUtils.isEmpty(str)) {
                        arrayList.add(SignalGenerator.appendParameter(uri, "nas", str));
                    } else {
                        arrayList.add(uri);
                    }
                }
                return arrayList;
            // Any other kind calls C on the incoming ws, with target as a String and argument as a
            // dq, then returns that same ws.
            default:
                ws view = (ws) obj;
                view.C((String) target, (dq) argument);
                return view;
        }
    }
}
