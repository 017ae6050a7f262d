package app.encoding;

/**
 * An {@code DataEncoder} for objects. Please see {@link DataEncoder} for more details.
 *
 * @param <T> Type of object to encode.
 */
public interface ObjectEncoder<T> extends DataEncoder<T, ObjectEncoderContext> {}
