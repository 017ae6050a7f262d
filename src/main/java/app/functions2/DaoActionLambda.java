/*
 * Packs seven unrelated one-argument actions behind one Function1: a serial-descriptor builder
 * step, three database routines run on a given SQLiteConnection, a confirm-dialog setup, a Compose
 * layout observer and a tab selection. invoke picks the routine by kind and passes first, second
 * and the argument to a private static helper, which casts each to the type it needs. A wrong
 * pairing of kind and captured types only fails when invoked.
 */
package app.functions2;

import android.view.View;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.core.database.model.MessageStatus;
import com.talvono.ai.core.database.model.ModelMessage;
import com.talvono.ai.core.database.model.Participant;
import com.talvono.ai.core.database.model.UserMessage;
import com.talvono.browser.oversea.data.database.ShortcutsDao_Impl;

import java.util.List;

import kotlin.jvm.functions.Function1;

import mozilla.components.feature.tabs.TabsUseCases;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.chat.data.MessageDaoImpl;
import app.support2.AppUtils;
import app.dialogs.ConfirmDialog;
import app.eldania.ActionThunkC;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import app.conversation.ui.ViewLayoutListener;
import app.conversation.ui.ViewCleanupEffect;
import message.codec.ModelMessageJson;
import message.codec.UserMessageJson;
import callbacks.Callback;
import androidx.room.util.SQLiteStatementUtil;
import converters.SuggestionsConverter;
import repo.Params;
import repo.Repository;
import kotlin.Unit;
import androidx.room.util.SQLiteConnectionUtil;
import storage.DbUtil;

/** Function1 whose behavior is selected by {@code kind}, using the two captured values. */
public final class DaoActionLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DaoActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 to 5 map to their helpers; every other value, including negatives, selects the
        // tab.
        return switch (kind) {
            case 0 -> buildKeyValueDescriptor(first, second, (ClassSerialDescriptorBuilder) arg);
            case 1 -> queryFirstMessage(first, second, (SQLiteConnection) arg);
            case 2 -> executeRepository(first, second, (SQLiteConnection) arg);
            case 3 -> configureDeleteDialog(first, second, (ConfirmDialog) arg);
            case 4 -> observeViewLayout(first, second, (DisposableEffectScope) arg);
            case 5 -> updateShortcuts(first, second, (SQLiteConnection) arg);
            default -> selectTab(first, second, (View) arg);
        };
    }

    /**
     * Adds the two required elements key and value, in that order, from the descriptors of the
     * serializers in first and second with no annotations; that order fixes their indices at 0 and
     * 1.
     */
    private static Object buildKeyValueDescriptor(Object first, Object second, ClassSerialDescriptorBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$buildSerialDescriptor");
        builder.element("key", ((KSerializer) first).getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
        builder.element("value", ((KSerializer) second).getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
        return Unit.INSTANCE;
    }

    private static Object selectTab(Object first, Object second, View it) {
        // The clicked view only has to be non-null; the tab to select is the id string held in
        // second.
        Intrinsics.checkNotNullParameter(it, "it");
        Object tabsUseCases = first;
        Object tabId = second;
        ((TabsUseCases) tabsUseCases).b().a((String) tabId);
        return Unit.INSTANCE;
    }

    /**
     * Loads the earliest stored message of a conversation, with first as the conversation id and
     * second as the DAO, or returns null when no row matches.
     */
    private static Object queryFirstMessage(Object first, Object second, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // In LIKE the underscore matches any single character, so ids starting with local plus any
        // one character are skipped, not only those with a literal underscore; ascending
        // createTime with LIMIT 1 keeps the oldest remaining row.
        final String _sql = "SELECT * FROM message WHERE conversationId = ? AND messageId NOT LIKE 'local_%' ORDER BY createTime ASC LIMIT 1";
        SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            final int _argIndex = 1;
            _stmt.bindText(_argIndex, ((String) first));
            // Column positions are looked up by name once before stepping, so the mapping does not
            // depend on the table's column order.
            final int idIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id");
            final int userIdIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "userId");
            final int conversationIdIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "conversationId");
            final int messageIdIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "messageId");
            final int participantIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "participant");
            final int modelMessageIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "modelMessage");
            final int userMessageIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "userMessage");
            final int createTimeIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "createTime");
            final int updateTimeIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "updateTime");
            final int replyToMessageIdIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "replyToMessageId");
            final int messageStatusIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "messageStatus");
            final int suggestionsIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "suggestions");
            final int errorTextIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "errorText");
            final MessageEntity _result;
            // One step suffices because the query returns at most one row; a false result means no
            // match.
            if (_stmt.step()) {
                final String _tmpId;
                // id, conversationId and messageId are read without a null check, so they are
                // treated as non-null columns, unlike the optional ones below.
                _tmpId = _stmt.getText(idIndex);
                final String _tmpUserId;
                if (_stmt.isNull(userIdIndex)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _stmt.getText(userIdIndex);
                }
                final String _tmpConversationId;
                _tmpConversationId = _stmt.getText(conversationIdIndex);
                final String _tmpMessageId;
                _tmpMessageId = _stmt.getText(messageIdIndex);
                final Participant _tmpParticipant;
                final int _tmp;
                // Participant is stored as an integer; the long is narrowed to int and mapped
                // through toParticipant.
                _tmp = (int) (_stmt.getLong(participantIndex));
                final AppUtils participantConverter = ((MessageDaoImpl) second).participantConverter;
                _tmpParticipant = AppUtils.toParticipant(_tmp);
                final ModelMessage _tmpModelMessage;
                final String _tmp_0;
                // Message bodies are nullable JSON text: a NULL column yields a null field,
                // otherwise the matching codec decodes it, model message first, then user message.
                if (_stmt.isNull(modelMessageIndex)) {
                    _tmp_0 = null;
                } else {
                    _tmp_0 = _stmt.getText(modelMessageIndex);
                }
                if (_tmp_0 == null) {
                    _tmpModelMessage = null;
                } else {
                    _tmpModelMessage = ModelMessageJson.INSTANCE.fromJson(_tmp_0);
                }
                final UserMessage _tmpUserMessage;
                final String _tmp_1;
                if (_stmt.isNull(userMessageIndex)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _stmt.getText(userMessageIndex);
                }
                if (_tmp_1 == null) {
                    _tmpUserMessage = null;
                } else {
                    _tmpUserMessage = UserMessageJson.INSTANCE.fromJson(_tmp_1);
                }
                final long _tmpCreateTime;
                _tmpCreateTime = _stmt.getLong(createTimeIndex);
                final long _tmpUpdateTime;
                _tmpUpdateTime = _stmt.getLong(updateTimeIndex);
                final String _tmpReplyToMessageId;
                if (_stmt.isNull(replyToMessageIdIndex)) {
                    _tmpReplyToMessageId = null;
                } else {
                    _tmpReplyToMessageId = _stmt.getText(replyToMessageIdIndex);
                }
                final MessageStatus _tmpMessageStatus;
                final Integer _tmp_2;
                // Status goes through a boxed Integer so a NULL column stays null instead of
                // becoming 0 before conversion.
                if (_stmt.isNull(messageStatusIndex)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = (int) (_stmt.getLong(messageStatusIndex));
                }
                if (_tmp_2 == null) {
                    _tmpMessageStatus = null;
                } else {
                    _tmpMessageStatus = DbUtil.toMessageStatus((int) (_tmp_2));
                }
                final List<String> _tmpSuggestions;
                final String _tmp_3;
                // Suggestions are stored as one string and turned back into a list by the
                // converter only when present.
                if (_stmt.isNull(suggestionsIndex)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _stmt.getText(suggestionsIndex);
                }
                if (_tmp_3 == null) {
                    _tmpSuggestions = null;
                } else {
                    _tmpSuggestions = SuggestionsConverter.fromString(_tmp_3);
                }
                final String _tmpErrorText;
                if (_stmt.isNull(errorTextIndex)) {
                    _tmpErrorText = null;
                } else {
                    _tmpErrorText = _stmt.getText(errorTextIndex);
                }
                // Argument order must match MessageEntity's parameters exactly; several neighbors
                // share a type, so a swap would still compile.
                _result = new MessageEntity(_tmpId, _tmpUserId, _tmpConversationId, _tmpMessageId, _tmpParticipant, _tmpModelMessage, _tmpUserMessage, _tmpCreateTime, _tmpUpdateTime, _tmpReplyToMessageId, _tmpMessageStatus, _tmpSuggestions, _tmpErrorText);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The finally block closes the statement on every path: a match, no match, or an
            // exception from binding, reading or decoding.
            _stmt.close();
        }
    }

    /**
     * Runs the repository's delegate with the connection and the captured params and returns its
     * result unchanged.
     */
    private static Object executeRepository(Object first, Object second, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        Object repository = first;
        Object params = second;
        return ((Repository) repository).delegate.execute(_connection, (Params) params);
    }

    private static Object configureDeleteDialog(Object first, Object second, ConfirmDialog dialog) {
        // Only configures the dialog: four string resource ids, then the captured confirm and
        // cancel callbacks.
        Intrinsics.checkNotNullParameter(dialog, "$this$show");
        Object onConfirm = first;
        Object onCancel = second;
        dialog.setDetailText(2131953163);
        dialog.setHeadingText(2131953160);
        dialog.setMessageText(2131953161);
        dialog.setConfirmText(2131953162);
        dialog.onConfirm = (ActionThunkC) onConfirm;
        dialog.onCancel = (Callback) onCancel;
        return Unit.INSTANCE;
    }

    /**
     * Each time the effect starts, a new global layout listener bound to the view and the state
     * holder in second is registered.
     */
    private static Object observeViewLayout(Object first, Object second, DisposableEffectScope scope) {
        Intrinsics.checkNotNullParameter(scope, "$this$DisposableEffect");
        MutableState rectState = (MutableState) second;
        View view = (View) first;
        ViewLayoutListener viewLayoutListener = new ViewLayoutListener(view, rectState);
        view.getViewTreeObserver().addOnGlobalLayoutListener(viewLayoutListener);
        // A DisposableEffect block must return a disposal result; this one carries the same view
        // and listener instance registered above.
        return new ViewCleanupEffect(view, viewLayoutListener);
    }

    /**
     * Applies one update per non-null entity in the list held by second, with first as the DAO
     * supplying the bind logic.
     */
    private static Object updateShortcuts(Object first, Object second, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        ShortcutsDao_Impl.UpdateAdapter adapter = ((ShortcutsDao_Impl) first).updateAdapter;
        Iterable entities = (Iterable) (List) second;
        // With OR ABORT a constraint violation fails that row's update with an exception; rows
        // updated in earlier iterations are not undone by this method.
        SQLiteStatement _stmt = _connection.prepare("UPDATE OR ABORT `home_shortcuts` SET `id` = ?,`url` = ?,`title` = ?,`imageUrl` = ?,`isUserAdded` = ?,`position` = ? WHERE `id` = ?");
        try {
            // Each non-null entity is bound and executed on the same statement.
            for (Object entity : entities) {
                if (entity != null) {
                    adapter.bind(_stmt, entity);
                    _stmt.step();
                    // reset clears the finished execution so the same prepared statement can be
                    // bound and stepped again for the next entity.
                    _stmt.reset();
                    SQLiteConnectionUtil.getTotalChangedRows(_connection);
                }
            }
        } catch (Throwable e) {
            // On failure the statement is handed to closeFinally with the original throwable,
            // which is then rethrown; the success path passes no pending error.
            DbUtil.closeFinally(_stmt, e);
            throw e;
        }
        DbUtil.closeFinally(_stmt, null);
        return Unit.INSTANCE;
    }
}
