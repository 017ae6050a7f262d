/*
 * Holds two callbacks in one Function1, chosen by variant. Variant 0 rewrites the conversation id
 * and owner id of rows on a SQLite connection, and any other value fills a ConfirmDialog with
 * fixed resources, the text field as its message and the two stored callbacks.
 */
package app.chat.data;

import kotlin.jvm.functions.Function0;

import app.dialogs.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ConversationUpdateAction implements Function1 {
    public final int variant;
    public final String text;
    public final Object first;
    public final Object second;

    /**
     * Here variant comes first; text is the new conversation id in variant 0 and the dialog
     * message otherwise.
     */
    public ConversationUpdateAction(int variant, String text, Object first, Object second) {
        this.variant = variant;
        this.text = text;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0: {
                    String newConversationId = this.text;
                    String ownerId = (String) this.first;
                    String conversationId = (String) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Every row with the old conversationId is changed, so the placeholders bind
                    // the new id, then the owner, then the old id; one step runs the update, and
                    // zero matching rows is not an error.
                    SQLiteStatement statement = connection.prepare("UPDATE conversation SET conversationId = ?, ownerId = ? WHERE conversationId = ?");
                    try {
                        statement.bindText(1, newConversationId);
                        statement.bindText(2, ownerId);
                        statement.bindText(3, conversationId);
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                default: {
                    ConfirmDialog dialog = (ConfirmDialog) obj;
                    dialog.setTitle(2131953144);
                    // The message is written straight onto the binding's text view instead of
                    // through a setter.
                    dialog.binding.messageText.setText(this.text);
                    dialog.setDetailText(2131953142);
                    dialog.setConfirmText(2131953143);
                    // first must be the cancel action and second the confirm action.
                    dialog.setOnCancel((Function0) this.first);
                    dialog.setOnConfirm((Function0) this.second);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
