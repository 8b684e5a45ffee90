// Stand-in for AndroidX's ColorStateListInflaterCompat (androidx.core.content.res) under the name color.ColorStateListInflater; hands on to the framework.
package color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public final class ColorStateListInflater {
    public static ColorStateList inflate(Resources resources, XmlResourceParser parser, Resources.Theme theme) throws XmlPullParserException, IOException {
        // Unlike AndroidX's inflater, the framework ignores app:alpha and app:lStar.
        return ColorStateList.createFromXml(resources, parser, theme);
    }
}
