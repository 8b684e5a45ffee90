/*
 * Plain value object pairing a Status with a game run token string; it is not parcelable.
 * Equality, hashing and toString all cover both fields, so two results match only when both the
 * status and the token match.
 */
package app.games;

import com.google.android.gms.common.api.Status;

import java.util.Arrays;

import common.ObjectUtils;

public final class GameRunTokenResult {
    public final Status status;
    public final String gameRunToken;

    public GameRunTokenResult(Status status, String gameRunToken) {
        this.status = status;
        this.gameRunToken = gameRunToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameRunTokenResult)) {
            return false;
        }
        GameRunTokenResult gameRunTokenResult = (GameRunTokenResult) obj;
        return ObjectUtils.equal(this.status, gameRunTokenResult.status) && ObjectUtils.equal(this.gameRunToken, gameRunTokenResult.gameRunToken);
    }

    @Override
    public final int hashCode() {
        // Uses exactly the two fields that equals compares, so equal results give equal hashes.
        return Arrays.hashCode(new Object[]{this.status, this.gameRunToken});
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper toStringHelper = new ObjectUtils.ToStringHelper(this);
        toStringHelper.add(this.status, "status");
        toStringHelper.add(this.gameRunToken, "gameRunToken");
        return toStringHelper.toString();
    }
}
