/*
 * Contract for a mode that reads characters from an EncoderContext and writes its codewords.
 */
package app.datamatrix;

public interface SymbolEncoder {

  void encode(EncoderContext encoderContext);
}
