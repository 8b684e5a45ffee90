/*
 * Stages an authentication attempt can be in, including failure.
 */
package app.games;

public enum AuthState {

    UNINITIALIZED,

    AUTHENTICATING,

    AUTHENTICATED,

    AUTHENTICATION_FAILED

}
