/*
 * Reads the main manifest as text, collects each meta-data name and value pair with a regex, and
 * installs them as this package's application meta-data in Robolectric's shadow package manager,
 * so code that reads that meta-data in tests finds it.
 */
package com.jalnetor.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app as Robolectric, its host, starts it (robolectric.properties): with no compiled resource
 * apk Robolectric reads no manifest, so the application's meta-data in src/main/AndroidManifest.xml
 * (the Facebook application id) is handed on to the package manager here, as a device installs it.
 */
public class ManifestApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Bundle metaData = new Bundle();
        try {
            // The pattern matches only android:name directly followed by android:value, separated
            // by one space; entries written another way are skipped.
            Matcher entry = Pattern.compile("<meta-data android:name=\"([^\"]+)\" android:value=\"([^\"]+)\"")
                    .matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml"))));
            while (entry.find()) {
                metaData.putString(entry.group(1), entry.group(2));
            }
        } catch (java.io.IOException e) {
            // onCreate cannot throw IOException, so a missing or unreadable manifest fails the
            // start unchecked.
            throw new java.io.UncheckedIOException(e);
        }
        // Replaces the whole meta-data bundle, even with an empty one when nothing matched.
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).applicationInfo.metaData = metaData;
    }
}
