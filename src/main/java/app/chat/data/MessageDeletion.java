/*
 * Runs one of two DELETE statements chosen by mode, binding the single stored argument. Mode 0
 * removes the messages of a conversation whose participant is one of three listed values and whose
 * modelMessage is NULL. Any other mode removes input_history rows whose content equals the
 * argument. Both paths return Unit and close the statement in finally, and whether argument holds
 * a conversation id or history text depends on mode.
 */
package app.chat.data;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class MessageDeletion implements Function1 {

    /** Selects the delete run by invoke: 0 removes empty model messages of a conversation, otherwise an input history entry. */
    public final int mode;
    /**
     * A conversation id in mode 0, the history text to delete otherwise.
     */
    public final String argument;

    public MessageDeletion(String str, int mode) {
        this.mode = mode;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object _connection) {
        switch (this.mode) {
            case 0:
                SQLiteConnection imageReader2 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader2, "_connection");
                // Only rows that also have a NULL modelMessage are removed, so messages of the
                // listed participants that already hold model content are kept.
                String sql = "DELETE FROM message WHERE conversationId = ? AND participant in ('1','2','3') AND modelMessage IS NULL";
                SQLiteStatement prepare = imageReader2.prepare(sql);
                try {
                    prepare.bindText(1, this.argument);
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            default:
                SQLiteConnection imageReader22 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader22, "_connection");
                // Matching is exact on content, so every history row with identical text is
                // deleted at once, including duplicates.
                SQLiteStatement prepare2 = imageReader22.prepare("DELETE FROM input_history WHERE content=?");
                try {
                    prepare2.bindText(1, this.argument);
                    prepare2.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
        }
    }
}
