/*
 * Moshi adapter that reads and writes Date values as strings through DateFormatter, with JSON null
 * mapped to a null Date and back. Both directions hold this adapter instance's lock, so concurrent
 * calls on one instance run one at a time.
 */
package json.date;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.Date;

public final class DateAdapter extends JsonAdapter {
    @Override  // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) throws IOException {
        Object result;
        synchronized(this) {
            if(reader.peek() != JsonReader.Token.NULL) {
                // The lock is released on this early return just as on the normal exit.
                return DateFormatter.parse(reader.nextString());
            }

            // The null token must still be consumed, or the reader would stay on it and the next
            // read would fail.
            reader.nextNull();
            result = null;
        }

        return result;
    }

    @Override  // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        synchronized(this) {
            // The cast runs before the null test, so a non-Date argument throws ClassCastException
            // while null passes.
            if(((Date)value) == null) {
                writer.nullValue();
            }
            else {
                writer.value(DateFormatter.format(((Date)value)));
            }

            return;
        }
    }
}
