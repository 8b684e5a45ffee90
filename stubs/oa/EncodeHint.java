// Stand-in for ZXing's EncodeHintType (com.google.zxing.EncodeHintType) under the shrunk name oa.EncodeHint.
package oa;

public enum EncodeHint {
    /**
     * Only MARGIN of ZXing's hint types.
     */
    MARGIN
}
