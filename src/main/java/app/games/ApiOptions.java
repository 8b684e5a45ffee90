/*
 * Immutable client options made of an integer code and an account name, which
 * GamesApiClientBuilder casts back to this type when it builds a client. Two instances are equal
 * when both fields match.
 */
package app.games;

import java.util.Arrays;
import common.ObjectUtils;

public final class ApiOptions implements com.google.android.gms.common.api.a_2.c_2 {
  public final int code;
  public final String accountName;

  public ApiOptions(
      int code, String accountName) {
    this.code = code;
    this.accountName = accountName;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == null) return false;
    else if (o == this) return true;
    else if (!(o instanceof ApiOptions)) return false;
    else {
      ApiOptions other = (ApiOptions) o;
      return this.code == other.code && ObjectUtils.equal(this.accountName, other.accountName);
    }
  }

  @Override
  public final int hashCode() {
    // Hashes the same two fields that equals compares, so equal options always get equal hashes;
    // code is boxed into the array.
    return Arrays.hashCode(new Object[]{this.code, this.accountName});
  }

}
