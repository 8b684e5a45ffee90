/*
 * Maps message characters to small values and writes them to an EncoderContext in groups of three.
 * encode buffers each mapped character and passes every full group to the inherited ak0.i. It
 * stops early when the p3_2.n lookahead is not 3, and g then settles the leftovers.
 */
package app.datamatrix;

import com.google.android.gms.internal.ads.ak0;
import com.google.android.gms.internal.ads.p3_2;

public final class AsciiEncoder extends ak0 {
  @Override
  public final int c(char c, StringBuilder sb) {
    if (c == ' ') {
      sb.append((char) 3);
    } else if (c == '*') {
      sb.append((char) 1);
    } else if (c == '>') {
      sb.append((char) 2);
    } else if (c == 13) {
      sb.append((char) 0);
    } else if (c >= '0' && c <= '9') {
      sb.append((char) ((c - '0') + 4));
    } else if (c >= 'A' && c <= 'Z') {
      sb.append((char) ((c - 'A') + 14));
    } else {
      p3_2.k(c);
      throw null;
    }
    return 1;
  }


  @Override
  public final int f() {
    return 3;
  }


  @Override
  public final void g(EncoderContext encoderContext, StringBuilder sb) {
    encoderContext.ensureSymbolSize(encoderContext.getCodewordCount());
    int codewordCount = encoderContext.symbol.b - encoderContext.getCodewordCount();
    int length = sb.length();
    // Buffered values never reached ak0.i, so the position steps back over their characters; with
    // two left over, position 10 becomes 8.
    encoderContext.position -= length;
    // Codeword 254 is skipped only when three things hold: the end of the message, less
    // trailingCount, is at most one past the position; at most one codeword is free; and that end
    // equals the position plus the free count.
    if (encoderContext.message.length() - encoderContext.trailingCount > encoderContext.position + 1 || codewordCount > 1 || encoderContext.message.length() - encoderContext.trailingCount != encoderContext.position + codewordCount) {
      encoderContext.writeChar((char) 254);
    }
    if (encoderContext.encodingState < 0) {
      encoderContext.encodingState = 0;
    }
  }

  @Override
  public final void encode(EncoderContext encoderContext) {
    StringBuilder sb = new StringBuilder();
    while (encoderContext.hasMoreChars()) {
      char currentChar = encoderContext.currentChar();
      encoderContext.position++;
      c(currentChar, sb);
      if (sb.length() % 3 == 0) {
        ak0.i(encoderContext, sb);
        int n = p3_2.n(encoderContext.message, encoderContext.position, 3);
        if (n != 3) {
          encoderContext.encodingState = 0;
          break;
        }
      }
    }
    g(encoderContext, sb);
  }
}
