/*
 * Holds the state that one encoding pass shares: the message as ISO-8859-1 characters, the read
 * position, a count of trailing characters left out of the end, the codeword output and the symbol
 * chosen for it.
 */
package app.datamatrix;

import java.nio.charset.StandardCharsets;

public final class EncoderContext {

  public final String message;
  public g_2 shape;
  public oa.b_2 minInfo;
  public oa.b_2 maxInfo;
  public int position;
  public final StringBuilder codewords;
  public int encodingState;
  public f_2 symbol;
  public int trailingCount;

  public EncoderContext(String str) {
    byte[] bytes = str.getBytes(StandardCharsets.ISO_8859_1);
    int length = bytes.length;
    StringBuilder builder = new StringBuilder(length);
    for (int i = 0; i < length; i++) {
      char c = (char) (bytes[i] & 255);
      // getBytes turns each character that ISO-8859-1 cannot hold into '?', so a '?' byte where
      // the input has another character means that character cannot be encoded.
      if (c != '?' || str.charAt(i) == '?') {
        builder.append(c);
      } else {
        throw new IllegalArgumentException("Message contains characters outside ISO-8859-1 encoding.");
      }
    }
    this.message = builder.toString();
    this.shape = g_2.FORCE_NONE;
    this.codewords = new StringBuilder(str.length());
    this.encodingState = -1;
  }


  public final int getCodewordCount() {
    return this.codewords.length();
  }


  public final char currentChar() {
    return this.message.charAt(this.position);
  }


  public final boolean hasMoreChars() {
    return this.position < this.message.length() - this.trailingCount;
  }


  public final void ensureSymbolSize(int i) {
    f_2 symbolInfo = this.symbol;
    // The symbol is only re-picked when none is set or the count exceeds its b, so it never
    // shrinks.
    if (symbolInfo == null || i > symbolInfo.b) {
      this.symbol = f_2.f(i, this.shape, this.minInfo, this.maxInfo);
    }
  }


  public final void writeChar(char c) {
    this.codewords.append(c);
  }
}
