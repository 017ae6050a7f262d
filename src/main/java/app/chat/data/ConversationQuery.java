/*
 * Runs one of two SQL statements for a single conversation, chosen by mode, when invoke receives a
 * database connection. Mode 0 sets modelMessage to NULL on the matching conversation row and
 * returns Unit. Any other mode counts that conversation's message rows and returns the count as an
 * Integer. Both paths bind the stored conversation id and close the statement in a finally block,
 * so no statement stays open even when step throws.
 */
package app.chat.data;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ConversationQuery implements Function1 {

    /** Selects the statement run by invoke: 0 clears the model message, otherwise counts messages. */
    public final int mode;
    /**
     * Bound as the only placeholder in either statement; the same id serves the update and the
     * count.
     */
    public final String conversationId;

    public ConversationQuery(String str, int mode) {
        this.mode = mode;
        this.conversationId = str;
    }

    @Override
    public final Object invoke(Object _connection) {
        switch (this.mode) {
            case 0:
                SQLiteConnection imageReader2 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader2, "_connection");
                SQLiteStatement prepare = imageReader2.prepare("UPDATE conversation SET modelMessage = NULL WHERE conversationId = ?");
                try {
                    prepare.bindText(1, this.conversationId);
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            default:
                SQLiteConnection _connection2 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(_connection2, "_connection");
                SQLiteStatement prepare2 = _connection2.prepare("SELECT COUNT(*) FROM message WHERE conversationId = ?");
                try {
                    prepare2.bindText(1, this.conversationId);
                    int count = 0;
                    // COUNT(*) yields a single row, so the fallback of 0 only applies if step
                    // reports no row; the long result is narrowed to int.
                    if (prepare2.step()) {
                        count = (int) prepare2.getLong(0);
                    }
                    return Integer.valueOf(count);
                } finally {
                    prepare2.close();
                }
        }
    }
}
