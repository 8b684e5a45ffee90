// Stand-in for the Tasks API's RuntimeExecutionException (com.google.android.gms.tasks.RuntimeExecutionException): getResult() of a failed task.
package com.google.android.gms.tasks;

public class RuntimeExecutionException extends RuntimeException {
    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
