/*
 * Three ways a resolution can be handled, from automatic to explicit.
 */
package app.games;

public enum ResolutionPolicy {

    AUTOMATIC,

    AUTOMATIC_PENDING_EXPLICIT,

    EXPLICIT

}
