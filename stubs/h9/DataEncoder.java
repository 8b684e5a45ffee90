// Stand-in for Firebase's DataEncoder (com.google.firebase.encoders.DataEncoder) under the shrunk name h9.DataEncoder; no members are used.
package h9;

/**
 * Declares no methods, unlike Firebase's DataEncoder, which declares encode to a String and encode
 * to a Writer.
 */
public interface DataEncoder {
}
