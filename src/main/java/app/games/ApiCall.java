/*
 * One operation that starts a Task against a given API object.
 */
package app.games;

import com.google.android.gms.common.api.b_2;

import com.google.android.gms.tasks.Task;

public interface ApiCall {
    Task call(b_2 googleApi);
}
