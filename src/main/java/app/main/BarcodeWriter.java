/*
 * Base for one-dimensional barcode writers. A subclass supplies the module pattern through
 * encodeBits, and encode scales it into a fixed 200 by 200 BitGrid, using a margin taken from the
 * MARGIN hint or from getDefaultMargin. fillRuns is a helper for building such patterns from run
 * lengths. The stream and lifecycle methods are left abstract for subclasses, and kind, fixed at
 * construction, decides how toString behaves.
 */
package app.main;

import java.util.EnumMap;
import java.util.concurrent.ConcurrentMap;

import h6.Options;

import oa.CodeFormat;
import oa.CodeWriter;
import oa.EncodeHint;

import r5.EventListener;

public abstract class BarcodeWriter 
	implements CodeWriter {

	/**
	 * Writes alternating runs of colour starting at index i and returns their total length; for
	 * pattern {2,1} starting from true it sets two trues, then one false, and returns 3.
	 */
	public static int fillRuns(boolean[] target, int i, int[] pattern, boolean color) {
        int bars = 0;
        for (int counts : pattern) {
            for (int i2 = 0; i2 < counts; i2++) {
                target[i] = color;
                i++;
            }
            bars += counts;
            color = !color;
        }
        return bars;
    }

    public int getDefaultMargin() {
       return 10;
    }

    public abstract void setListener(EventListener listener);

    public abstract void setOptions(Options options);

    public abstract void setTag(Object obj);
    
    public abstract void setText(String text);
    public abstract boolean[] encodeBits(String contents);
    public abstract void setSize(int width, int height);
    
    public String getPrefix() {
        return null;
    }

    public String getSuffix() {
        return null;
    }

    public String getTitle() {
        return null;
    }

    public void release() {
    }

    public void pause() {
    }

    public abstract void flush();

    public abstract void stop();

    public abstract void start();

    public void dispose() {
    }
    public abstract void writeBytes(byte[] data, int offset, int length);
    public abstract void writeChunk(byte[] data, int offset, int length);
    public abstract void close();

    public abstract void reset();

    public abstract ConcurrentMap getCache();

	@Override
	public String toString() {
		// Kind 9 prints the cache returned by getCache; every other kind uses Object's default
		// text.
		switch(kind) {
		case 9:
			return getCache().toString();
		default:
			return super.toString();
		}
	}
	
	public final int kind;
	public BarcodeWriter(int kind) {
		super();
		this.kind = kind;
	}
	
	@Override
	public qa.BitGrid encode(String contents, CodeFormat format, EnumMap hints) {
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }

        int w = 200;
        int h = 200;

        int defaultMargin = getDefaultMargin();
        int sidesMargin;
        if (hints.containsKey(EncodeHint.MARGIN)) {
            // The hint value is read through toString, so a non-numeric value throws
            // NumberFormatException.
            sidesMargin = Integer.parseInt(hints.get(EncodeHint.MARGIN).toString());
        } else {
        	sidesMargin = defaultMargin;
        }

        boolean[] code = encodeBits(contents);
        int inputWidth = code.length;
        // Add quiet zone on both sides.
        int fullWidth = inputWidth + sidesMargin;
        int outputWidth = Math.max(w, fullWidth);
        int outputHeight = Math.max(1, h);

        // Integer division: with 95 modules and margin 10, fullWidth is 105, outputWidth is 200,
        // multiple is 1 and leftPadding is (200-95)/2 = 52.
        int multiple = outputWidth / fullWidth;
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;

        qa.BitGrid output = new qa.BitGrid(outputWidth, outputHeight);
        for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        	if(code[inputX]) {
        		output.setRegion(outputX, 0, multiple, outputHeight);
        	}
        }

        return output;
    }

}
