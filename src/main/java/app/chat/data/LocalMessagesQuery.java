/*
 * Loads the locally created messages of one conversation that are no older than a given create
 * time, newest first, when invoked with a database connection. The query keeps rows whose
 * messageId matches the pattern local_% and binds the conversation id and the minimum create time.
 * It resolves each column index by name once, then turns every row into a MessageEntity. Along the
 * way it decodes the JSON columns for model message, user message and suggestions, and converts
 * the stored integers for participant and status. The resulting list is returned, empty when
 * nothing matches, and the statement is closed on every path.
 */
package app.chat.data;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import app.chat.util.CommonUtilsKt;

import app.support2.AppUtils;

import dbutil.DbUtil;

import androidx.room.util.SQLiteStatementUtil;

import message.codec.ModelMessageJson;
import message.codec.UserMessageJson;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.core.database.model.MessageStatus;
import com.talvono.ai.core.database.model.ModelMessage;
import com.talvono.ai.core.database.model.Participant;
import com.talvono.ai.core.database.model.UserMessage;

import java.util.ArrayList;
import java.util.List;

public final class LocalMessagesQuery implements Function1 {

    public final String conversationId;
    /**
     * Inclusive lower bound on createTime: a row whose createTime equals this value is kept,
     * because the query uses >=.
     */
    public final long minCreateTime;
    public final MessageDaoImpl messageDao;

    public LocalMessagesQuery(String str, long j, MessageDaoImpl messageDaoImpl) {
        this.conversationId = str;
        this.minCreateTime = j;
        this.messageDao = messageDaoImpl;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection imageReader2 = (SQLiteConnection) obj;
        Intrinsics.checkNotNullParameter(imageReader2, "_connection");
        // In LIKE an underscore matches any single character, so 'local_%' matches any messageId
        // that starts with local and has at least one more character, not only ids with a literal
        // underscore.
        SQLiteStatement prepare = imageReader2.prepare("SELECT * FROM message WHERE conversationId = ? AND messageId LIKE 'local_%' AND createTime >= ? ORDER BY createTime DESC");
        try {
            prepare.bindText(1, this.conversationId);
            prepare.bindLong(2, this.minCreateTime);
            // Column positions are looked up by name before any row is stepped, so a missing
            // column fails at once with an exception instead of mapping fields to the wrong
            // positions.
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
            ArrayList arrayList = new ArrayList();
            while (prepare.step()) {
                String text = prepare.getText(columnIndex);
                // Nullable columns are checked with isNull before reading, so SQL NULL becomes
                // Java null; id, conversationId and messageId are read without this check.
                String text_1 = prepare.isNull(columnIndex_1) ? null : prepare.getText(columnIndex_1);
                String text_2 = prepare.getText(columnIndex_2);
                String text_3 = prepare.getText(columnIndex_3);
                int participantValue = (int) prepare.getLong(columnIndex_4);
                // getClass on the converter throws NullPointerException if the DAO's
                // participantConverter is null; the participant itself is mapped by
                // AppUtils.toParticipant from the narrowed integer.
                this.messageDao.participantConverter.getClass();
                Participant participant = AppUtils.toParticipant(participantValue);
                String modelJson = prepare.isNull(columnIndex_5) ? null : prepare.getText(columnIndex_5);
                // JSON is decoded only when the column holds text; a NULL column gives a null
                // ModelMessage without calling the decoder.
                ModelMessage modelMessage = modelJson == null ? null : ModelMessageJson.INSTANCE.fromJson(modelJson);
                String userJson = prepare.isNull(columnIndex_6) ? null : prepare.getText(columnIndex_6);
                UserMessage userMessage = userJson == null ? null : UserMessageJson.INSTANCE.fromJson(userJson);
                long j = prepare.getLong(columnIndex_7);
                long j2 = prepare.getLong(columnIndex_8);
                String text_4 = prepare.isNull(columnIndex_9) ? null : prepare.getText(columnIndex_9);
                // The stored status integer is narrowed to int and converted by DbUtil; a NULL
                // column leaves the status null.
                MessageStatus messageStatus = prepare.isNull(columnIndex_10) ? null : DbUtil.toMessageStatus((int) prepare.getLong(columnIndex_10));
                String suggestionsJson = prepare.isNull(columnIndex_11) ? null : prepare.getText(columnIndex_11);
                // Suggestions are stored as one JSON text and expanded into a List here; NULL
                // stays null rather than becoming an empty list.
                List suggestions = suggestionsJson == null ? null : CommonUtilsKt.jsonToList(suggestionsJson);
                // Arguments are positional, so their order must match the MessageEntity
                // constructor; errorText is read inline as the last one.
                arrayList.add(new MessageEntity(text, text_1, text_2, text_3, participant, modelMessage, userMessage, j, j2, text_4, messageStatus, suggestions, prepare.isNull(columnIndex_12) ? null : prepare.getText(columnIndex_12)));
            }
            return arrayList;
        } finally {
            prepare.close();
        }
    }
}
