package app.encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Every add returns a context so that calls can be chained. Any add may throw IOException.
 */
public interface ObjectEncoderContext {

    /**
     Adds an encoded value for the given {@link FieldDescriptor}.
     @param fieldDescriptor The field to encode.
     @param value The value of the field, represented by an object.
     */
    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, @Nullable Object value) throws IOException;

    /**
     * These overloads take primitives directly. The value overload accepts null.
     */
    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, int value) throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor fieldDescriptor, long value) throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor field, double value) throws IOException;

    @NonNull
    ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException;
}
