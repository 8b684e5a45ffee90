/*
 * Mutable holder for one fetched value; it is null until set.
 */
package com.google.android.gms.internal.ads;

/**
 * The server time the timezone request fetched (TimezoneFetchThread sets it; SaveManager reads it).
 */
public final class dc1 {
    public Integer s;
}
