/*
 * Runs one caller-supplied SQL statement on a SQLite connection and binds each string in the list
 * as a text parameter. Both variants run identical code, so the variant value does not change the
 * outcome.
 */
package app.chat.data;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class StringListInsertAction implements Function1 {
    public final int variant;
    public final String sql;
    /**
     * Bound in list order to 1-based placeholders, so the list order must follow the placeholder
     * order in sql.
     */
    public final List values;

    public StringListInsertAction(int variant, String sql, List values) {
        this.variant = variant;
        this.sql = sql;
        this.values = values;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare(this.sql);
                    try {
                        // Example: values ["a", "b"] bind "a" to ?1 and "b" to ?2; an empty list
                        // binds nothing and the statement runs as written, and a non-String
                        // element throws ClassCastException.
                        Iterator iterator = this.values.iterator();
                        int index = 1;
                        while (iterator.hasNext()) {
                            statement.bindText(index, (String) iterator.next());
                            index++;
                        }
                        // Only one step is taken, so a query that returns rows yields just its
                        // first row, and that result is discarded.
                        statement.step();
                    } finally {
                        // The statement is closed even when binding or stepping throws.
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare(this.sql);
                    try {
                        Iterator iterator = this.values.iterator();
                        int index = 1;
                        while (iterator.hasNext()) {
                            statement.bindText(index, (String) iterator.next());
                            index++;
                        }
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the failure without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
