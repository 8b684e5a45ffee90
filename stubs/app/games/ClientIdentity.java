// Stand-in for the Play Games v2 SDK's client identity (games_v2 internal) under the name app.games.ClientIdentity.
package app.games;

public final class ClientIdentity {
    public final int apiVersion;
    public final String packageName;

    public ClientIdentity(int apiVersion, String packageName) {
        this.apiVersion = apiVersion;
        this.packageName = packageName;
    }
}
