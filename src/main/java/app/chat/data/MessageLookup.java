/*
 * Packs four unrelated actions behind one Function1, chosen by mode, and the type of invoke's
 * argument changes with it: a connection in modes 0 and 2, a ConfirmDialog in mode 1, a View
 * otherwise. Mode 0 loads one message by primary id and maps it to a MessageEntity, or returns
 * null. Mode 1 fills in a confirmation dialog's texts and callbacks. Mode 2 writes a list of
 * shortcuts with INSERT OR REPLACE, reusing one statement. The last mode hands a stored URL to the
 * tabs use cases through their b and a members. The first and second fields hold mode-specific
 * values that invoke casts.
 */
package app.chat.data;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.chat.util.CommonUtilsKt;

import app.support2.AppUtils;

import app.browser.callbacks2.SwitchCallback0;

import app.dialogs.ConfirmDialog;

import app.functions2.CombinedTask;

import dbutil.DbUtil;

import androidx.room.util.SQLiteStatementUtil;

import message.codec.ModelMessageJson;
import message.codec.UserMessageJson;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.core.database.model.MessageStatus;
import com.talvono.ai.core.database.model.ModelMessage;
import com.talvono.ai.core.database.model.Participant;
import com.talvono.ai.core.database.model.UserMessage;

import com.talvono.browser.oversea.data.database.ShortcutsDao_Impl;
import com.talvono.browser.oversea.data.database.ShortcutsDao_Impl.InsertAdapter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import mozilla.components.feature.tabs.TabsUseCases;

public final class MessageLookup implements Function1 {

    /** Selects the work done by invoke: 0 loads a message, 1 sets up the dialog, 2 stores shortcuts, otherwise opens a tab. */
    public final int mode;
    /**
     * A message id String in mode 0, a CombinedTask in mode 1, a ShortcutsDao_Impl in mode 2, the
     * URL String otherwise.
     */
    public final Object first;
    /**
     * A MessageDaoImpl in mode 0, a SwitchCallback0 in mode 1, an ArrayList of shortcuts in mode
     * 2, TabsUseCases otherwise.
     */
    public final Object second;

    public MessageLookup(int mode, Object obj, Object obj_1) {
        this.mode = mode;
        this.first = obj;
        this.second = obj_1;
    }

    @Override
    public final Object invoke(Object _connection) {
        Object obj = this.first;
        Object obj_1 = this.second;
        switch (this.mode) {
            case 0:
                String str = (String) obj;
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl) obj_1;
                SQLiteConnection imageReader2 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader2, "_connection");
                // The lookup is by the id column, not messageId, and only the first returned row
                // is mapped.
                SQLiteStatement prepare = imageReader2.prepare("SELECT * FROM message WHERE id = ?");
                try {
                    prepare.bindText(1, str);
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "id");
                    int columnIndex_1 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userId");
                    int columnIndex_2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "conversationId");
                    int columnIndex_3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "messageId");
                    int columnIndex_4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "participant");
                    int columnIndex_5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "modelMessage");
                    int columnIndex_6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "userMessage");
                    int columnIndex_7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "createTime");
                    int columnIndex_8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "updateTime");
                    int columnIndex_9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "replyToMessageId");
                    int columnIndex_10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "messageStatus");
                    int columnIndex_11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "suggestions");
                    int columnIndex_12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "errorText");
                    // No row means no message with that id; null is returned, and finally still
                    // closes the statement.
                    if (!prepare.step()) {
                        return null;
                    }
                    String text = prepare.getText(columnIndex);
                    String text_1 = prepare.isNull(columnIndex_1) ? null : prepare.getText(columnIndex_1);
                    String text_2 = prepare.getText(columnIndex_2);
                    String text_3 = prepare.getText(columnIndex_3);
                    Participant participant = AppUtils.toParticipant((int) prepare.getLong(columnIndex_4));
                    String modelJson = prepare.isNull(columnIndex_5) ? null : prepare.getText(columnIndex_5);
                    ModelMessage modelMessage = modelJson == null ? null : ModelMessageJson.INSTANCE.fromJson(modelJson);
                    String userJson = prepare.isNull(columnIndex_6) ? null : prepare.getText(columnIndex_6);
                    UserMessage userMessage = userJson == null ? null : UserMessageJson.INSTANCE.fromJson(userJson);
                    long j = prepare.getLong(columnIndex_7);
                    long j2 = prepare.getLong(columnIndex_8);
                    String text_4 = prepare.isNull(columnIndex_9) ? null : prepare.getText(columnIndex_9);
                    MessageStatus messageStatus = prepare.isNull(columnIndex_10) ? null : DbUtil.toMessageStatus((int) prepare.getLong(columnIndex_10));
                    String suggestionsJson = prepare.isNull(columnIndex_11) ? null : prepare.getText(columnIndex_11);
                    List suggestions = suggestionsJson == null ? null : CommonUtilsKt.jsonToList(suggestionsJson);
                    String text_5 = prepare.isNull(columnIndex_12) ? null : prepare.getText(columnIndex_12);
                    return new MessageEntity(text, text_1, text_2, text_3, participant, modelMessage, userMessage, j, j2, text_4, messageStatus, suggestions, text_5);
                } finally {
                    prepare.close();
                }
            case 1:
                final ConfirmDialog show = (ConfirmDialog) _connection;
                Intrinsics.checkNotNullParameter(show, "$this$show");
                show.setDetailText(2131953273);
                show.setHeadingText(2131953272);
                show.setConfirmText(2131951855);
                // The confirm and cancel callbacks come from first and second, so a caller must
                // pass the CombinedTask first and the SwitchCallback0 second.
                show.onConfirm = (CombinedTask) obj;
                show.onCancel = (SwitchCallback0) obj_1;
                return Unit.INSTANCE;
            case 2:
                SQLiteConnection imageReader22 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader22, "_connection");
                InsertAdapter insertAdapter = ((ShortcutsDao_Impl) obj).insertAdapter;
                Iterable<Object> iterable = (ArrayList) obj_1;
                insertAdapter.getClass();
                // One statement is prepared for the whole list and reused for each entry; with
                // INSERT OR REPLACE, a shortcut that conflicts with an existing key replaces the
                // stored row.
                SQLiteStatement prepare2 = imageReader22.prepare("INSERT OR REPLACE INTO `home_shortcuts` (`id`,`url`,`title`,`imageUrl`,`isUserAdded`,`position`) VALUES (?,?,?,?,?,?)");
                try {
                    for (Object t : iterable) {
                        // Null entries are skipped instead of bound, so a list containing nulls
                        // still inserts its other shortcuts.
                        if (t != null) {
                            insertAdapter.bind(prepare2, t);
                            prepare2.step();
                            // reset returns the statement to its ready state so that the next
                            // entry can be bound and stepped.
                            prepare2.reset();
                        }
                    }
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable th) {
                    DbUtil.closeFinally(prepare2, th);
                    throw th;
                }
                // On success the statement is closed with no pending error.
                DbUtil.closeFinally(prepare2, (Throwable) null);
                return Unit.INSTANCE;
            default:
                // In this mode invoke receives a View, which is only null-checked; the URL and use
                // cases come from the fields.
                View it = (View) _connection;
                Intrinsics.checkNotNullParameter(it, "it");
                TabsUseCases useCases = (TabsUseCases) obj_1;
                String str2 = (String) obj;
                useCases.b().a(str2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Constructor fixed to mode 3, storing the URL as first and the use cases as second so that
     * invoke's casts line up.
     */
    public MessageLookup(TabsUseCases useCases, String url) {
        this.mode = 3;
        this.second = useCases;
        this.first = url;
    }
}
