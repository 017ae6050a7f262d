/*
 * Packs three unrelated callbacks into one Function1, and the variant field chooses which one
 * runs. The first looks up one conversation row by conversation id and owner id on a SQLite
 * connection. The second renames a download and then makes two calls on the downloads feature. The
 * third forwards typed text only when it is non-blank and the connection state counts as
 * connected. What first, second and third hold, and what invoke receives, differ in each branch,
 * and any throwable is rethrown unchanged through sneakyThrow.
 */
package app.chat.data;

import androidx.compose.ui.text.input.TextFieldValue;

import common.ConversationUtils;

import message.codec.ModelMessageJson;
import message.codec.UserMessageJson;

import com.talvono.ai.core.database.model.ConversationEntity;
import com.talvono.ai.core.database.model.ModelMessage;
import com.talvono.ai.core.database.model.UserMessage;
import com.talvono.ai.feature.conversation.ConnectionState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import mozilla.components.browser.state.state.content.DownloadState;
import mozilla.components.feature.downloads.DownloadsFeature;

import mozilla.components.browser.state.state.TabSessionState;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.room.util.SQLiteStatementUtil;

import kotlin.text.StringsKt;

public final class ConversationQueryAction implements Function1 {
    /**
     * Branch selector: 0 and 1 pick the first two cases, and any other value runs the send guard.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Here variant is the last constructor argument, and the casts in invoke expect first, second
     * and third to hold the types of the chosen branch, otherwise they throw ClassCastException.
     */
    public ConversationQueryAction(Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0: {
                    String conversationId = (String) this.first;
                    String ownerId = (String) this.second;
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Both filters must match, and only the first returned row is read, so any
                    // further matching rows are ignored.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM conversation WHERE conversationId = ? AND ownerId = ?");
                    try {
                        statement.bindText(1, conversationId);
                        statement.bindText(2, ownerId);
                        // Column indexes are resolved by name before stepping, so a missing column
                        // throws even when no row matches.
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int ownerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ownerId");
                        int userMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userMessage");
                        int modelMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modelMessage");
                        int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime");
                        int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updateTime");
                        int conversationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "conversationId");
                        // No match returns null, and the finally block still closes the statement
                        // on this early return.
                        if (!statement.step()) {
                            return null;
                        }
                        String id = statement.getText(idIndex);
                        // Only ownerId, userMessage and modelMessage are treated as nullable,
                        // while id, conversationId and both times are read directly.
                        String rowOwnerId = statement.isNull(ownerIdIndex) ? null : statement.getText(ownerIdIndex);
                        String userMessageText = statement.isNull(userMessageIndex) ? null : statement.getText(userMessageIndex);
                        // The message columns hold JSON text that is decoded into model objects,
                        // and a null column stays null instead of being parsed.
                        UserMessage userMessage = userMessageText == null ? null : UserMessageJson.INSTANCE.fromJson(userMessageText);
                        String modelMessageText = statement.isNull(modelMessageIndex) ? null : statement.getText(modelMessageIndex);
                        ModelMessage modelMessage = modelMessageText == null ? null : ModelMessageJson.INSTANCE.fromJson(modelMessageText);
                        long createTime = statement.getLong(createTimeIndex);
                        long updateTime = statement.getLong(updateTimeIndex);
                        String rowConversationId = statement.getText(conversationIdIndex);
                        return new ConversationEntity(id, rowOwnerId, userMessage, modelMessage, createTime, updateTime, rowConversationId);
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    String filename = (String) obj;
                    DownloadState download = (DownloadState) this.second;
                    // Builds a new DownloadState from the existing download, with the string
                    // passed to invoke as its filename.
                    DownloadState state = DownloadState.a(download, filename, null, null, 0L, null, null, null, 0L, null, null,
                            524285);
                    DownloadsFeature feature = (DownloadsFeature) this.first;
                    feature.i(state);
                    // This call uses the original download's m field, not the rebuilt state,
                    // together with the tab's id.
                    feature.c.b.a(((TabSessionState) this.third).getId(), download.m);
                    return Unit.INSTANCE;
                }
                default: {
                    TextFieldValue textFieldValue = (TextFieldValue) this.first;
                    // Example: text "   " is blank, so nothing is sent, while "hi" is sent only if
                    // isConnected returns true for the current state; Unit is returned either way.
                    if (!StringsKt.isBlank(textFieldValue.getText()) && ConversationUtils.isConnected((ConnectionState) this.second)) {
                        ((Function1) this.third).invoke(textFieldValue.getText());
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T is erased, so checked exceptions leave invoke without a throws
     * clause; the RuntimeException return type only lets callers write throw before the call, and
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
