package app.storage;

import android.database.Cursor;

import java.util.function.Function;

/**
 * Small helpers for reading the event store's database.
 */
public final class SqlUtils {
    private SqlUtils() {
    }

    /** A step run against the database (or another input) that yields a result. */
    public interface SqlFunction {
        Object apply(Object input);
    }

    /**
     * Maps the cursor's rows with the given function and closes the cursor afterwards, also when
     * the function throws.
     */
    public static <T> T mapCursor(Cursor cursor, Function<Cursor, T> mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
