// Stand-in for Kotlin's ExceptionsKt (kotlin.ExceptionsKt) under the shrunk name h8.Exceptions: stackTraceToString.
package h8;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Exceptions {
    public static String stackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        PrintWriter printer = new PrintWriter(writer);
        throwable.printStackTrace(printer);
        printer.flush();
        return writer.toString();
    }
}
