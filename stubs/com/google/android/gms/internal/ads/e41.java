// Stand-in for an R8-merged lambda class (com.google.android.gms.internal.ads, shrunk e41): a call kind and its target; kind 11 wraps a Play Games call given to signInSilently.
package com.google.android.gms.internal.ads;

public final class e41 {
    public final int kind;
    public final Object target;

    public e41(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
