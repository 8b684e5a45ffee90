/*
 * Lays out codeword bits in a width by height module grid, one byte per module, with -1 for unset.
 * placeCodeword writes the eight bits of the character at pos into a block ending at row, col, and
 * setModule wraps negative coordinates to the far edge.
 */
package app.datamatrix;

import java.util.Arrays;

public final class SymbolMatrix {

  public final CharSequence source;
  public final int width;
  public final int height;
  public final byte[] modules;

  public SymbolMatrix(String source, int width, int height) {
    this.source = source;
    this.width = width;
    this.height = height;
    byte[] grid = new byte[width * height];
    this.modules = grid;
    Arrays.fill(grid, (byte) -1);
  }


  public final void setModule(int row, int col, int pos, int bit) {
    int value;
    if (row < 0) {
      row += this.height;
      // Wrapping a row also shifts the column: with height 10, (10 + 4) % 8 is 6, so col moves by
      // -2.
      col += 4 - ((this.height + 4) % 8);
    }
    if (col < 0) {
      col += this.width;
      row += 4 - ((this.width + 4) % 8);
    }
    if ((this.source.charAt(pos) & (1 << (8 - bit))) == 0) {
      value = 0;
    } else {
      value = 1;
    }
    this.modules[(this.width * row) + col] = (byte) value;
  }


  public final void placeCodeword(int row, int col, int pos) {
    int rowMinus2 = row - 2;
    int colMinus2 = col - 2;
    setModule(rowMinus2, colMinus2, pos, 1);
    int colMinus1 = col - 1;
    setModule(rowMinus2, colMinus1, pos, 2);
    int rowMinus1 = row - 1;
    setModule(rowMinus1, colMinus2, pos, 3);
    setModule(rowMinus1, colMinus1, pos, 4);
    setModule(rowMinus1, col, pos, 5);
    setModule(row, colMinus2, pos, 6);
    setModule(row, colMinus1, pos, 7);
    setModule(row, col, pos, 8);
  }
}
