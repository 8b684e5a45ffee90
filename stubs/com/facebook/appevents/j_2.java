// Stand-in for an R8-merged lambda class (a Runnable) of the SDKs, under the shrunk name com.facebook.appevents.j_2.
package com.facebook.appevents;

public abstract class j_2 implements Runnable {
}
