// Stand-in for a Facebook SDK graph-request callback under the name w3.JalriNiaSettingsCallback; requests are never sent, so it is never called.
package w3;

public final class JalriNiaSettingsCallback {
}
