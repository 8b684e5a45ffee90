// Stand-in for the outside time service that game.level.TimezoneFetchThread asks (the zone time API
// at <mode>.timezonedb.com, which can't be reached here): a URL stream handler for https that the
// stand-in backend's net (billing.EventChannel) installs. Requests to that host are answered here,
// from this machine's clock; every other https URL goes to the JDK's own handler.
package backend;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.time.DateTimeException;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers timezonedb requests from this machine's clock moved on by clockAhead, so no network is
 * used; the API key the real service requires is never checked here.
 */
public final class TimeService extends URLStreamHandler {

    /**
     * How far this machine's clock stands ahead of the real one: the start command's "day" step
     * moves it on 24 hours, as a user's phone shows the next day.
     */
    public static java.time.Duration clockAhead = java.time.Duration.ZERO;

    /** The service's host ends in this; its first label is the API mode ("vip" or "api"). */
    static final String HOST = ".timezonedb.com";

    /** A URL made before the factory is set: URLs made against it keep the JDK's https handler. */
    private final URL jdkHttps;

    private TimeService(URL jdkHttps) {
        this.jdkHttps = jdkHttps;
    }

    /** Sets the JVM's https handler once; a JVM that already has a factory keeps it. */
    public static void install() {
        try {
            final TimeService handler = new TimeService(new URL("https://localhost/"));
            URL.setURLStreamHandlerFactory(protocol -> "https".equals(protocol) ? handler : null);
        } catch (IOException | Error alreadySet) {
            // Set by an earlier start in this JVM.
        }
    }

    @Override
    protected URLConnection openConnection(URL url) throws IOException {
        if (!url.getHost().endsWith(HOST)) {
            return new URL(jdkHttps, url.toExternalForm()).openConnection();
        }
        return new Answer(url);
    }

    /** The service's answer to get-time-zone by zone, in JSON with one field a line. */
    static String answer(String path, Map<String, String> query, Instant now) {
        // Only by=zone lookups are answered; the real service also looks up zones by position and
        // by city.
        if (!path.endsWith("/get-time-zone") || !"zone".equals(query.get("by"))) {
            return failed("Invalid request.");
        }
        ZoneId zone;
        try {
            zone = ZoneId.of(String.valueOf(query.get("zone")));
        } catch (DateTimeException e) {
            return failed("Record not found.");
        }
        ZoneOffset offset = zone.getRules().getOffset(now);
        LocalDateTime local = LocalDateTime.ofInstant(now, zone);
        // As the service gives it: the zone's local time counted as Unix seconds.
        long timestamp = now.getEpochSecond() + offset.getTotalSeconds();
        // Fewer fields than the real answer: country, abbreviation and the zone's start and end
        // are left out.
        return "{\n"
                + "    \"status\": \"OK\",\n"
                + "    \"message\": \"\",\n"
                + "    \"zoneName\": \"" + zone.getId() + "\",\n"
                + "    \"gmtOffset\": " + offset.getTotalSeconds() + ",\n"
                + "    \"dst\": \"" + (zone.getRules().isDaylightSavings(now) ? 1 : 0) + "\",\n"
                + "    \"timestamp\": " + timestamp + ",\n"
                + "    \"formatted\": \"" + local.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")) + "\"\n"
                + "}\n";
    }

    private static String failed(String message) {
        return "{\n    \"status\": \"FAILED\",\n    \"message\": \"" + message + "\"\n}\n";
    }

    /** One request to the service, answered when it is read. */
    static final class Answer extends HttpURLConnection {
        private byte[] body;

        Answer(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            if (body != null) {
                return;
            }
            Map<String, String> query = new HashMap<>();
            String raw = url.getQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            body = answer(url.getPath(), query, Instant.now().plus(clockAhead)).getBytes(StandardCharsets.UTF_8);
            responseCode = 200;
            connected = true;
        }

        @Override
        public InputStream getInputStream() {
            connect();
            return new ByteArrayInputStream(body);
        }

        @Override
        public int getResponseCode() {
            connect();
            return responseCode;
        }

        @Override
        public void disconnect() {
            connected = false;
        }

        @Override
        public boolean usingProxy() {
            return false;
        }
    }
}
