/*
 * Bundles three database tasks behind one Function1, chosen by mode and run on the
 * SQLiteConnection passed to invoke. Mode 0 updates the status of messages with a given messageId
 * whose participant is one of three listed values. Mode 1 executes a caller-supplied RoomRawQuery
 * and maps every row to a MessageEntity. Any other mode looks up one manifest by start URL and
 * returns it or null. The owner and argument fields are untyped, so each mode casts them to what
 * it needs: a message DAO with a String or a RoomRawQuery, or a manifest DAO with a String.
 */
package app.chat.data;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.chat.util.CommonUtilsKt;

import app.support2.AppUtils;

import dbutil.DbUtil;

import androidx.room.RoomRawQuery;

import androidx.room.util.SQLiteStatementUtil;

import message.codec.ModelMessageJson;
import message.codec.UserMessageJson;

import mozilla.components.feature.pwa.db.ManifestDao_Impl;
import mozilla.components.feature.pwa.db.ManifestEntity;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.core.database.model.MessageStatus;
import com.talvono.ai.core.database.model.ModelMessage;
import com.talvono.ai.core.database.model.Participant;
import com.talvono.ai.core.database.model.UserMessage;

import java.util.ArrayList;
import java.util.List;

public final class MessageListQuery implements Function1 {

    /** Selects the work done by invoke: 0 marks a message as receiving, 1 runs a message query, otherwise loads a manifest. */
    public final int mode;
    /**
     * A MessageDaoImpl in modes 0 and 1, a ManifestDao_Impl otherwise; a mismatch makes invoke
     * throw ClassCastException.
     */
    public final Object owner;
    /**
     * A messageId String in mode 0, a RoomRawQuery in mode 1, a start URL String otherwise.
     */
    public final Object argument;

    /**
     * Constructor fixed to mode 0, the status update keyed by the given messageId.
     */
    public MessageListQuery(MessageDaoImpl messageDaoImpl, String str) {
        this.mode = 0;
        MessageStatus messageStatus = MessageStatus.RECEIVING;
        this.owner = messageDaoImpl;
        this.argument = str;
    }

    @Override
    public final Object invoke(Object _connection) {
        ArrayList arrayList;
        Object obj = this.owner;
        Object obj_1 = this.argument;
        switch (this.mode) {
            case 0:
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl) obj;
                MessageStatus messageStatus = MessageStatus.RECEIVING;
                String str = (String) obj_1;
                SQLiteConnection imageReader22 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader22, "_connection");
                // The update is keyed by messageId rather than the primary id, so every row
                // sharing that messageId and a listed participant changes together.
                SQLiteStatement prepare = imageReader22.prepare("UPDATE message SET messageStatus = ? WHERE messageId = ? AND participant in ('1','2','3')");
                try {
                    DbUtil statusConverter = messageDaoImpl.statusConverter;
                    statusConverter.getClass();
                    // The status placeholder always receives the fixed value 1; only the bound
                    // messageId varies between calls.
                    prepare.bindLong(1, 1);
                    prepare.bindText(2, str);
                    // A single step runs the update; the affected row count is not read, so an
                    // unknown messageId simply changes nothing.
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            case 1:
                MessageDaoImpl messageDaoImpl2 = (MessageDaoImpl) obj;
                final SQLiteConnection imageReader23 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader23, "_connection");
                final RoomRawQuery query = (RoomRawQuery) obj_1;
                // The SQL text comes from the caller, so its result must include all thirteen
                // columns looked up below, or getColumnIndexOrThrow throws.
                SQLiteStatement prepare2 = imageReader23.prepare(query.getSql());
                // The query's own binding function fills the placeholders before any row is
                // stepped.
                query.getBindingFunction().invoke(prepare2);
                try {
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "id");
                    int columnIndex_1 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "userId");
                    int columnIndex_2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "conversationId");
                    int columnIndex_3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "messageId");
                    int columnIndex_4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "participant");
                    int columnIndex_5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "modelMessage");
                    int columnIndex_6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "userMessage");
                    int columnIndex_7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "createTime");
                    int columnIndex_8 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "updateTime");
                    int columnIndex_9 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "replyToMessageId");
                    int columnIndex_10 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "messageStatus");
                    int columnIndex_11 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "suggestions");
                    int columnIndex_12 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "errorText");
                    arrayList = new ArrayList();
                    // Rows are appended in the order the caller's SQL returns them, so any
                    // ordering has to be expressed in that SQL.
                    while (prepare2.step()) {
                        String text = prepare2.getText(columnIndex);
                        String text_1 = prepare2.isNull(columnIndex_1) ? null : prepare2.getText(columnIndex_1);
                        String text_2 = prepare2.getText(columnIndex_2);
                        String text_3 = prepare2.getText(columnIndex_3);
                        Participant participant = AppUtils.toParticipant((int) prepare2.getLong(columnIndex_4));
                        String modelJson = prepare2.isNull(columnIndex_5) ? null : prepare2.getText(columnIndex_5);
                        ModelMessage modelMessage = modelJson == null ? null : ModelMessageJson.INSTANCE.fromJson(modelJson);
                        String userJson = prepare2.isNull(columnIndex_6) ? null : prepare2.getText(columnIndex_6);
                        UserMessage userMessage = userJson == null ? null : UserMessageJson.INSTANCE.fromJson(userJson);
                        long j = prepare2.getLong(columnIndex_7);
                        long j2 = prepare2.getLong(columnIndex_8);
                        String text_4 = prepare2.isNull(columnIndex_9) ? null : prepare2.getText(columnIndex_9);
                        MessageStatus status = prepare2.isNull(columnIndex_10) ? null : DbUtil.toMessageStatus((int) prepare2.getLong(columnIndex_10));
                        String suggestionsJson = prepare2.isNull(columnIndex_11) ? null : prepare2.getText(columnIndex_11);
                        List suggestions = suggestionsJson == null ? null : CommonUtilsKt.jsonToList(suggestionsJson);
                        String text_5 = prepare2.isNull(columnIndex_12) ? null : prepare2.getText(columnIndex_12);
                        // The row maps to the same thirteen-argument MessageEntity as the other
                        // loaders, with nullable columns turned into null.
                        arrayList.add(new MessageEntity(text, text_1, text_2, text_3, participant, modelMessage, userMessage, j, j2, text_4, status, suggestions, text_5));
                    }
                    return arrayList;
                } finally {
                    prepare2.close();
                }
            default:
                String startUrl = (String) obj_1;
                ManifestDao_Impl manifestDao = (ManifestDao_Impl) obj;
                SQLiteConnection imageReader24 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader24, "_connection");
                // Only the first row is read: when several manifests share a start URL the rest
                // are ignored, and no row yields null.
                SQLiteStatement prepare3 = imageReader24.prepare("SELECT * from manifests WHERE start_url = ?");
                try {
                    prepare3.bindText(1, startUrl);
                    int columnIndex_2 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "manifest");
                    int columnIndex_3 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "start_url");
                    int scopeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "scope");
                    int columnIndex_4 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "has_share_targets");
                    int columnIndex_5 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "created_at");
                    int columnIndex_6 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "updated_at");
                    int columnIndex_7 = SQLiteStatementUtil.getColumnIndexOrThrow(prepare3, "used_at");
                    if (prepare3.step()) {
                        // The manifest column holds text handed to the DAO's converter, scope may
                        // be NULL, and has_share_targets is narrowed to int.
                        ManifestEntity manifestEntity = new ManifestEntity(manifestDao.manifestConverter.toManifest(prepare3.getText(columnIndex_2)), prepare3.getText(columnIndex_3), prepare3.isNull(scopeIndex) ? null : prepare3.getText(scopeIndex), (int) prepare3.getLong(columnIndex_4), prepare3.getLong(columnIndex_5), prepare3.getLong(columnIndex_6), prepare3.getLong(columnIndex_7));
                        return manifestEntity;
                    } else {
                        return null;
                    }
                } finally {
                    prepare3.close();
                }
        }
    }

    /**
     * General constructor: argument and owner must match the types the chosen mode casts them to.
     */
    public MessageListQuery(int mode, Object argument, Object owner) {
        this.mode = mode;
        this.argument = argument;
        this.owner = owner;
    }
}
