// Stand-in for the Facebook SDK's LoggingBehavior (com.facebook.LoggingBehavior) under the shrunk name u3.LoggingBehavior.
package u3;

public enum LoggingBehavior {
    REQUESTS, INCLUDE_ACCESS_TOKENS, INCLUDE_RAW_RESPONSES, CACHE, APP_EVENTS, DEVELOPER_ERRORS, GRAPH_API_DEBUG_WARNING, GRAPH_API_DEBUG_INFO
}
