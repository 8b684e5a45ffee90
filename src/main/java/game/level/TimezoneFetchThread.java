/*
 * Background thread that requests the current zone time from a timezone web API, using a URL
 * assembled from GameConfig constants and a connection wrapped by Firebase Performance
 * instrumentation. It scans the JSON reply line by line for the timestamp field and stores the
 * value in the s field of a new dc1 assigned to launcher.adConfig. Any exception or error sets
 * adConfig to null, and an opened connection is always disconnected.
 */
package game.level;

import com.google.android.gms.internal.ads.dc1;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.jalnetor.game.AndroidLauncher;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public final class TimezoneFetchThread extends Thread {

    public final AndroidLauncher launcher;

    @Override
    public final void run() {
        AndroidLauncher owner = this.launcher;
        HttpURLConnection connection = null;

        try {
            connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument((new URL("https://"
                        + GameConfig.VIP_VERSION
                        + ".timezonedb.com/"
                        + GameConfig.CONFIG_VERSION
                        + "/"
                        + GameConfig.TIME_ZONE_REQUEST
                        + "?key="
                        + GameConfig.SAVE_KEY
                        + "&format=json&by=zone&zone="
                        + GameConfig.TIME_ZONE_ID))
                        .openConnection());

            BufferedInputStream stream = new BufferedInputStream(connection.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

            // Keeps the last response line that carries the "timestamp" value.
            String timestampLine = null;

            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }

                if (line.contains("timestamp")) {
                    timestampLine = line;
                }
            }

            // If no line matched, adConfig is left as it was rather than reset.
            if (timestampLine != null) {
                // Takes the text from two characters after the first colon up to the last comma;
                // for the line "timestamp": 12345, this yields 12345. A line with no comma, or a
                // value outside int range, throws and is handled by the catch.
                Integer timestamp = Integer.valueOf(timestampLine.substring(timestampLine.indexOf(":") + 2, timestampLine.lastIndexOf(",")).trim());
                (owner.adConfig = new dc1()).s = timestamp;
            }
        } catch (Throwable e) {
            owner.adConfig = null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public TimezoneFetchThread(AndroidLauncher androidLauncherPar1) {
        this.launcher = androidLauncherPar1;
    }
}
