package app.encoding;

/**
 * Firebase encoders' ValueEncoder: encodes an object as a single value of a ValueEncoderContext.
 */
public interface TypedEncoder extends Encoder {
}
