// Stand-in for the Facebook SDK's HttpMethod (com.facebook.HttpMethod) under the shrunk name u3.HttpMethod.
package u3;

public enum HttpMethod {
    GET, POST, DELETE
}
