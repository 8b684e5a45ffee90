// Stand-in for ZXing's BarcodeFormat (com.google.zxing.BarcodeFormat) under the shrunk name oa.CodeFormat; callers name no constant.
package oa;

/**
 * Has no constants, unlike ZXing's BarcodeFormat.
 */
public enum CodeFormat {
}
