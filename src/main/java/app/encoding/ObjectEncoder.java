package app.encoding;

/**
 * Firebase encoders' ObjectEncoder: encodes an object as named fields of an EncoderContext.
 */
public interface ObjectEncoder extends Encoder {
}
