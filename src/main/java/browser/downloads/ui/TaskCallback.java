/*
 * Implements many small callbacks in one Function1 class: `kind` picks the branch, and `p1` and
 * `p2` are cast to whatever that branch needs. Branches cover opening a download, two single-row
 * database reads, setting up a delete-confirmation dialog, forwarding a DisposableEffect,
 * filtering recently closed tabs, and reacting to an app-update check. The return value depends on
 * the branch: Unit, a ConversationEntity or MessageEntity (or null when no row matches), a
 * DisposableEffectResult, or a Boolean. The caller must pair each `kind` with matching payload
 * types and argument type, or invoke throws a ClassCastException.
 */
package browser.downloads.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import app.chat.data.MessageDaoImpl;
import app.dialogs.ConfirmDialog;
import app.download.DownloadHandler;
import app.download.DownloadItem;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import kotlin.jvm.internal.Intrinsics;
import app.source.DatabaseConnection;
import app.source.DatabaseStatement;

import appupdate.UpdateManagerProvider;

import com.talvono.ai.core.database.dao.ConversationDao_Impl;
import com.talvono.ai.core.database.model.ConversationEntity;
import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.core.database.model.MessageStatus;
import com.talvono.ai.core.database.model.ModelMessage;
import com.talvono.ai.core.database.model.Participant;
import com.talvono.ai.core.database.model.UserMessage;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.library.downloads.DownloadStore;
import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteSelectedCallback;

import common.UpdateInfo;
import common.UpdateOptions;

import kotlin.Unit;

import dbutil.StatementUtil;

import effects.EffectOwner;

import filters.TabPredicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

import mozilla.components.support.base.log.Log;

import permissions.UriPermissionChecker;

import tabs.RecentlyClosedTab;
import tabs.TabContent;

import text.StringExt;

public final class TaskCallback implements Function1 {
    /**
     * Selects the branch in invoke; any value above 5 reaches the app-update branch.
     */
    public final int kind;
    /**
     * Second payload, the last constructor argument: a DownloadItem, DAO, callback, effect event,
     * permission checker, or update manager.
     */
    public final Object p2;

    /**
     * First payload, the second constructor argument: a MenuWrapper, conversation id, Context,
     * effect function, tab predicate, or HomeActivity.
     */
    public final Object p1;

    @Override
    public final Object invoke(Object obj) {
        // Only branch 5 reads this. It starts true, so a tab that passes the predicate and is not
        // a content URI stays visible.
        boolean shouldShow = true;
        Object obj2 = p1;
        Object obj3 = p2;
        switch (kind) {
            case 0:
                // The argument is only checked for null; the item actually opened is the one
                // stored in `p2`.
                Intrinsics.checkNotNullParameter((DownloadItem) obj, "it");
                MenuWrapper handler = (MenuWrapper) obj2;
                String downloadItemId = ((DownloadItem) obj3).id;
                DownloadHandler downloadHandler = handler.interactor;
                downloadHandler.getClass();
                // openItem is then called with this id and a null second argument.
                Intrinsics.checkNotNullParameter(downloadItemId, "item");
                ((Function2) ((DownloadStore) downloadHandler.listener).openItem).invoke(downloadItemId, null);
                return Unit.INSTANCE;

            case 1:
                String conversationId = (String) obj2;
                DatabaseConnection connection = (DatabaseConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                ConversationDao_Impl conversationDao_Impl = (ConversationDao_Impl) obj3;
                // Looks up one conversation by its conversationId column. Only the first row is
                // read, even if more match.
                DatabaseStatement _stmt = connection.prepare("SELECT * FROM conversation WHERE conversationId = ?");
                try {
                    _stmt.bindText(1, conversationId);
                    // All column indexes are resolved by name before stepping, so a renamed or
                    // missing column throws here instead of returning a partial entity.
                    int _columnIndexOfId = StatementUtil.getColumnIndexOrThrow(_stmt, "id");
                    int _columnIndexOfOwnerId = StatementUtil.getColumnIndexOrThrow(_stmt, "ownerId");
                    int _columnIndexOfUserMessage = StatementUtil.getColumnIndexOrThrow(_stmt, "userMessage");
                    int _columnIndexOfModelMessage = StatementUtil.getColumnIndexOrThrow(_stmt, "modelMessage");
                    int _columnIndexOfCreateTime = StatementUtil.getColumnIndexOrThrow(_stmt, "createTime");
                    int _columnIndexOfUpdateTime = StatementUtil.getColumnIndexOrThrow(_stmt, "updateTime");
                    int _columnIndexOfConversationId = StatementUtil.getColumnIndexOrThrow(_stmt, "conversationId");
                    ConversationEntity conversationEntity = null;
                    // step() returns false when no row matches, leaving the entity null.
                    if (_stmt.step()) {
                        String _tmpId = _stmt.getText(_columnIndexOfId);
                        // Only ownerId and the two message columns are read with null checks; id,
                        // times and conversationId are read as always present.
                        String _tmpOwnerId = _stmt.isNull(_columnIndexOfOwnerId) ? null : _stmt.getText(_columnIndexOfOwnerId);
                        String _tmp = _stmt.isNull(_columnIndexOfUserMessage) ? null : _stmt.getText(_columnIndexOfUserMessage);
                        UserMessage _tmp_1;
                        // A NULL userMessage column gives a null field, and the converter is never
                        // called with null.
                        if (_tmp == null) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = conversationDao_Impl.userMessageConverter.toMessage(_tmp);
                        }
                        String _tmp_2;
                        if (_stmt.isNull(_columnIndexOfModelMessage)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfModelMessage);
                        }
                        ModelMessage _tmp_3;
                        if (_tmp_2 == null) {
                            _tmp_3 = null;
                        } else {
                            // The model message text is turned into a ModelMessage only when the
                            // column held a value.
                            _tmp_3 = conversationDao_Impl.modelMessageConverter.toModelMessage(_tmp_2);
                        }
                        long _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                        long _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
                        String _tmpConversationId = _stmt.getText(_columnIndexOfConversationId);
                        conversationEntity = new ConversationEntity(_tmpId, _tmpOwnerId, _tmp_1, _tmp_3, _tmpCreateTime, _tmpUpdateTime, _tmpConversationId);
                    }
                    // Returns null when the conversation does not exist.
                    return conversationEntity;
                } finally {
                    // The statement is closed in finally, so it is released even when a converter
                    // throws.
                    _stmt.close();
                }

            case 2:
                String conversationId2 = (String) obj2;
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl) obj3;
                DatabaseConnection connection2 = (DatabaseConnection) obj;
                Intrinsics.checkNotNullParameter(connection2, "_connection");
                // Picks the newest message (highest createTime) whose participant column is '0' in
                // the given conversation, at most one row.
                DatabaseStatement _stmt_2 = connection2.prepare("SELECT * FROM message WHERE conversationId = ? AND participant = '0' ORDER BY createTime DESC LIMIT 1");
                try {
                    _stmt_2.bindText(1, conversationId2);
                    int _columnIndexOfId_1 = StatementUtil.getColumnIndexOrThrow(_stmt_2, "id");
                    int _columnIndexOfUserId = StatementUtil.getColumnIndexOrThrow(_stmt_2, "userId");
                    int _columnIndexOfConversationId_1 = StatementUtil.getColumnIndexOrThrow(_stmt_2, "conversationId");
                    int _columnIndexOfMessageId = StatementUtil.getColumnIndexOrThrow(_stmt_2, "messageId");
                    int _columnIndexOfParticipant = StatementUtil.getColumnIndexOrThrow(_stmt_2, "participant");
                    int _columnIndexOfModelMessage_1 = StatementUtil.getColumnIndexOrThrow(_stmt_2, "modelMessage");
                    int _columnIndexOfUserMessage_1 = StatementUtil.getColumnIndexOrThrow(_stmt_2, "userMessage");
                    int _columnIndexOfCreateTime_1 = StatementUtil.getColumnIndexOrThrow(_stmt_2, "createTime");
                    int _columnIndexOfUpdateTime_1 = StatementUtil.getColumnIndexOrThrow(_stmt_2, "updateTime");
                    int _columnIndexOfReplyToMessageId = StatementUtil.getColumnIndexOrThrow(_stmt_2, "replyToMessageId");
                    int _columnIndexOfMessageStatus = StatementUtil.getColumnIndexOrThrow(_stmt_2, "messageStatus");
                    int _columnIndexOfSuggestions = StatementUtil.getColumnIndexOrThrow(_stmt_2, "suggestions");
                    int _columnIndexOfErrorText = StatementUtil.getColumnIndexOrThrow(_stmt_2, "errorText");
                    MessageEntity messageEntity = null;
                    if (_stmt_2.step()) {
                        String _tmpId_1 = _stmt_2.getText(_columnIndexOfId_1);
                        String _tmpUserId = _stmt_2.isNull(_columnIndexOfUserId) ? null : _stmt_2.getText(_columnIndexOfUserId);
                        String _tmpConversationId_1 = _stmt_2.getText(_columnIndexOfConversationId_1);
                        String _tmpMessageId = _stmt_2.getText(_columnIndexOfMessageId);
                        // The participant is stored as an integer, read as a long, narrowed to int
                        // and converted without a null check.
                        Participant _tmpParticipant = messageDaoImpl.participantConverter.toParticipant((int) _stmt_2.getLong(_columnIndexOfParticipant));
                        String _tmp_4 = _stmt_2.isNull(_columnIndexOfModelMessage_1) ? null : _stmt_2.getText(_columnIndexOfModelMessage_1);
                        ModelMessage _tmp_5;
                        if (_tmp_4 == null) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = messageDaoImpl.modelMessageConverter.toModelMessage(_tmp_4);
                        }
                        String _tmp_6 = _stmt_2.isNull(_columnIndexOfUserMessage_1) ? null : _stmt_2.getText(_columnIndexOfUserMessage_1);
                        UserMessage _tmp_7;
                        if (_tmp_6 == null) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = messageDaoImpl.userMessageConverter.toMessage(_tmp_6);
                        }
                        long _tmpCreateTime_1 = _stmt_2.getLong(_columnIndexOfCreateTime_1);
                        long _tmpUpdateTime_1 = _stmt_2.getLong(_columnIndexOfUpdateTime_1);
                        String _tmpReplyToMessageId = _stmt_2.isNull(_columnIndexOfReplyToMessageId) ? null : _stmt_2.getText(_columnIndexOfReplyToMessageId);
                        Integer _tmp_8;
                        // The status is boxed as Integer so a NULL column stays null and the
                        // status converter is skipped.
                        if (_stmt_2.isNull(_columnIndexOfMessageStatus)) {
                            _tmp_8 = null;
                        } else {
                            int _tmp_9 = (int) _stmt_2.getLong(_columnIndexOfMessageStatus);
                            _tmp_8 = _tmp_9;
                        }
                        MessageStatus _tmpMessageStatus;
                        if (_tmp_8 == null) {
                            _tmpMessageStatus = null;
                        } else {
                            _tmpMessageStatus = messageDaoImpl.statusConverter.toMessageStatus(_tmp_8);
                        }
                        String _tmp_10;
                        if (_stmt_2.isNull(_columnIndexOfSuggestions)) {
                            _tmp_10 = null;
                        } else {
                            _tmp_10 = _stmt_2.getText(_columnIndexOfSuggestions);
                        }
                        List _tmpSuggestions;
                        if (_tmp_10 == null) {
                            _tmpSuggestions = null;
                        } else {
                            // The suggestions column is converted to a list of strings only when
                            // it is not NULL.
                            _tmpSuggestions = messageDaoImpl.suggestionsConverter.toStringList(_tmp_10);
                        }
                        String _tmpErrorText = _stmt_2.isNull(_columnIndexOfErrorText) ? null : _stmt_2.getText(_columnIndexOfErrorText);
                        messageEntity = new MessageEntity(_tmpId_1, _tmpUserId, _tmpConversationId_1, _tmpMessageId, _tmpParticipant, _tmp_5, _tmp_7, _tmpCreateTime_1, _tmpUpdateTime_1, _tmpReplyToMessageId, _tmpMessageStatus, _tmpSuggestions, _tmpErrorText);
                    }
                    // Returns null when the conversation has no message with that participant.
                    return messageEntity;
                } finally {
                    _stmt_2.close();
                }

            case 3:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                // The argument is the dialog being configured inside its show block.
                Intrinsics.checkNotNullParameter(confirmDialog, "$this$show");
                confirmDialog.setDetailText(2131951937);
                // The body text is a formatted string whose argument is another resource string;
                // it is set on the binding directly instead of through a setter.
                String string = ((Context) obj2).getString(2131951923, ((Context) obj2).getString(2131951687));
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                confirmDialog.binding.bodyText.setText(string);
                confirmDialog.setMessageText(2131951922);
                confirmDialog.setConfirmText(2131951921);
                confirmDialog.applyAccentColor();
                // ViewClickListener's kind 4 runs this callback before dismissing the dialog, so
                // the deletion starts only on confirm.
                confirmDialog.onConfirm = (DeleteSelectedCallback) obj3;
                return Unit.INSTANCE;

            case 4:
                DisposableEffectScope effectScope = (DisposableEffectScope) obj;
                Intrinsics.checkNotNullParameter(effectScope, "$this$DisposableEffect");
                // Passes the effect scope and the stored event to the function in `p1`, and
                // returns its result as the effect's dispose handle.
                return (DisposableEffectResult) ((Function2) obj2).invoke(effectScope, (EffectOwner.Event) obj3);

            case 5:
                RecentlyClosedTab tab = (RecentlyClosedTab) obj;
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Tabs rejected by the predicate are hidden without any permission check.
                if ((Boolean) ((TabPredicate) obj2).invoke(tab)) {
                    TabContent content = tab.content;
                    if (StringExt.startsWith(content.url, "content://", false)) {
                        Uri uri = Uri.parse(content.url);
                        UriPermissionChecker checker = (UriPermissionChecker) obj3;
                        ContentResolver contentResolver = checker.context.getContentResolver();
                        Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                        // Querying the URI fails with a SecurityException when read permission is missing
                        boolean granted;
                        try {
                            // A query with only the _id column tests read access; the cursor's
                            // rows are never read and it is closed right away.
                            Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, null, null, null);
                            // A null cursor counts the same as a denied permission.
                            if (cursor == null) {
                                granted = false;
                            } else {
                                cursor.close();
                                granted = true;
                            }
                            Log.a(Log.Priority.DEBUG, null, null, "Read permission was " + (!granted ? "not " : "") + "granted on this URI");
                        } catch (SecurityException e) {
                            Log.a(Log.Priority.DEBUG, null, e, "Read permission was not granted on this URI");
                            granted = false;
                        }
                        if (!granted) {
                            shouldShow = false;
                        }
                    }
                } else {
                    shouldShow = false;
                }
                // Boxed to Boolean as Function1's return value.
                return shouldShow;

            default:
                UpdateManagerProvider updateManager = (UpdateManagerProvider) obj3;
                UpdateInfo info = (UpdateInfo) obj;
                // Every update result is logged at error level under the AppUpdate tag before the
                // null check runs.
                android.util.Log.e("AppUpdate", "checkAppUpdateDownloaded.addOnSuccessListener:" + info);
                // Throws if the success listener delivered a null result.
                Intrinsics.checkNotNull(info);
                HomeActivity homeActivity = (HomeActivity) obj2;
                // An install status of 11 takes priority; the update flow can start again only
                // when the status is not 11 and the availability equals 3.
                if (info.installStatus == 11) {
                    homeActivity.onUpdateDownloaded();
                } else if (info.updateAvailability == 3) {
                    try {
                        updateManager.getManager().startUpdateFlow(info, homeActivity, UpdateOptions.create(1));
                    } catch (Throwable th) {
                        kotlin.b_2.a(th);
                    }
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * `obj` becomes p1 and `obj2` becomes p2, matching the casts in invoke.
     */
    public TaskCallback(int i, Object obj, Object obj2) {
        kind = i;
        p1 = obj;
        p2 = obj2;
    }

}
