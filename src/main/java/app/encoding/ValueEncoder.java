package app.encoding;

/**
 * An {@code DataEncoder} for values. Please see {@link DataEncoder} for details.
 *
 * @param <T> Type of value to encode.
 */
public interface ValueEncoder<T> extends DataEncoder<T, ValueEncoderContext> {}
