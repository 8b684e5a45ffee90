// Stand-in for Apache commons-codec's BaseNCodec (org.apache.commons.codec.binary.BaseNCodec) under the name codec.Decoder.
package codec;

public abstract class Decoder {
    public abstract byte[] decode(byte[] data);
}
