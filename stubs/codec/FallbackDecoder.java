// Stand-in for Apache commons-codec's Base64 (org.apache.commons.codec.binary.Base64) under the name codec.FallbackDecoder; hands on to java.util.Base64.
package codec;

import java.util.Base64;

public final class FallbackDecoder extends Decoder {
    // Like commons-codec: takes both alphabets, skips characters outside them, needs no padding.
    @Override
    public byte[] decode(byte[] data) {
        if (data == null || data.length == 0) {
            return data;
        }
        byte[] standard = data.clone();
        for (int i = 0; i < standard.length; i++) {
            if (standard[i] == '-') {
                standard[i] = '+';
            } else if (standard[i] == '_') {
                standard[i] = '/';
            }
        }
        // The JDK decoder throws on a wrongly padded final unit; lenient commons-codec Base64 does
        // not.
        return Base64.getMimeDecoder().decode(standard);
    }
}
