// Stand-in for Play services' RemoteCall (com.google.android.gms.common.api.internal.RemoteCall) under the name requests.ApiRequest (accept renamed execute).
package requests;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.tasks.TaskCompletionSource;

public interface ApiRequest {
    void execute(a_2.e_2 client, TaskCompletionSource source);
}
