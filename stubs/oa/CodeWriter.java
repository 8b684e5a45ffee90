// Stand-in for ZXing's Writer (com.google.zxing.Writer) under the shrunk name oa.CodeWriter; the size arguments were dropped by R8.
package oa;

import java.util.EnumMap;

import qa.BitGrid;

public interface CodeWriter {
    /**
     * Takes no width or height and declares no WriterException, unlike ZXing's Writer.encode.
     */
    BitGrid encode(String contents, CodeFormat format, EnumMap hints);
}
