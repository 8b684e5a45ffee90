// Stand-in for an R8-merged lambda class (a Runnable) of the SDKs, under the shrunk name com.facebook.internal.v_2.
package com.facebook.internal;

public abstract class v_2 implements Runnable {
}
