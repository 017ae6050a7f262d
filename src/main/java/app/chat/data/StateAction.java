/*
 * Bundles five unrelated callbacks behind one Function1, with mode selecting both the work and the
 * types that invoke casts. Mode 0 updates the status of every message in a conversation whose
 * participant is one of three listed values. Mode 1 inserts a conversation entity through its
 * DAO's insert adapter. Mode 2 gives the download service a state built from a request together
 * with the received Long. Mode 3 forwards a stored conversation entity to a stored Function1. The
 * last mode shows or hides a site permission list's views according to paging load states and the
 * adapter's item count.
 */
package app.chat.data;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.paging.l_2;
import androidx.paging.PagingDataAdapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import androidx.paging.CombinedLoadStates;

import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsExceptionsFragment;

import com.talvono.ai.core.database.model.ConversationEntity;
import com.talvono.ai.core.database.model.MessageStatus;

import conversation.ConversationDao;
import conversation.ConversationEntity2;

import permissions.PermissionExceptionAdapter;

import dbutil.DbUtil;

import java.util.LinkedHashMap;

import mozilla.components.browser.state.state.content.DownloadState;
import mozilla.components.feature.downloads.AbstractFetchDownloadService;

/**
 * The types of first and second depend on mode. The invoke argument is a connection in modes 0 and
 * 1, a Long in mode 2, a Boolean in mode 3 and a CombinedLoadStates otherwise.
 */
public final class StateAction implements Function1 {

    /** Selects the work done by invoke; each mode expects its own pair of values. */
    public final int mode;
    /**
     * A MessageDaoImpl, ConversationDao, download request, Function1 or
     * PermissionExceptionAdapter, depending on mode.
     */
    public final Object first;
    /**
     * A conversation id, ConversationEntity2, download service, ConversationEntity or fragment,
     * depending on mode.
     */
    public final Object second;

    public StateAction(int mode, Object obj, Object obj_1) {
        this.mode = mode;
        this.first = obj;
        this.second = obj_1;
    }

    @Override
    public final Object invoke(Object _connection) {
        LinkedHashMap linkedHashMap;
        Object obj = this.first;
        Object obj_1 = this.second;
        switch (this.mode) {
            case 0:
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl) obj;
                MessageStatus messageStatus = MessageStatus.RECEIVING;
                String str = (String) obj_1;
                SQLiteConnection imageReader2 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader2, "_connection");
                // This update is keyed by conversationId, so one step changes every
                // listed-participant row of the conversation; the status placeholder gets the
                // fixed value 1.
                SQLiteStatement prepare = imageReader2.prepare("UPDATE message SET messageStatus = ? WHERE conversationId = ? AND participant in ('1','2','3')");
                try {
                    DbUtil statusConverter = messageDaoImpl.statusConverter;
                    statusConverter.getClass();
                    prepare.bindLong(1, 1);
                    prepare.bindText(2, str);
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            case 1:
                SQLiteConnection imageReader22 = (SQLiteConnection) _connection;
                Intrinsics.checkNotNullParameter(imageReader22, "_connection");
                ((ConversationDao) obj).insertAdapter.insert(imageReader22, (ConversationEntity2) obj_1);
                return Unit.INSTANCE;
            case 2:
                AbstractFetchDownloadService.b_2 downloadRequest = (AbstractFetchDownloadService.b_2) obj;
                AbstractFetchDownloadService service = (AbstractFetchDownloadService) obj_1;
                // The argument must be a Long here; unboxing a null throws NullPointerException
                // before the service is called.
                long longValue = ((Long) _connection).longValue();
                linkedHashMap = AbstractFetchDownloadService.e;
                service.q(DownloadState.a(downloadRequest.b, null, null, null, longValue, null, null, null, 0L, null, null, 524271));
                return Unit.INSTANCE;
            // The argument must be a non-null Boolean, since unboxing happens before the stored
            // function receives the stored entity.
            case 3:
                ((Boolean) _connection).booleanValue();
                ((Function1) obj).invoke((ConversationEntity) obj_1);
                return Unit.INSTANCE;
            default:
                final CombinedLoadStates loadStates = (CombinedLoadStates) _connection;
                Intrinsics.checkNotNullParameter(loadStates, "loadState");
                boolean notLoading = loadStates.source.a instanceof l_2.c_2;
                PagingDataAdapter adapter = (PermissionExceptionAdapter) obj;
                SitePermissionsExceptionsFragment fragment = (SitePermissionsExceptionsFragment) obj_1;
                // The empty message is shown only when notLoading holds, append's a flag is set
                // and the adapter has no items. With at least one item, the list views are shown
                // instead. With zero items and the first test false, neither branch runs and
                // visibility stays unchanged.
                if (notLoading && loadStates.append.a && adapter.getItemCount() < 1) {
                    fragment.showEmptyMessage();
                } else if (adapter.getItemCount() != 0) {
                    View view = fragment.emptyContainerMessage;
                    // These views are late-initialized; reaching this before the fragment sets
                    // them throws UninitializedPropertyAccessException naming the field.
                    if (view == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("emptyContainerMessage");
                        throw null;
                    }
                    // 8 and 0 are View.GONE and View.VISIBLE, so the empty message stops taking
                    // layout space while the list and the clear button appear.
                    view.setVisibility(8);
                    View view_1 = fragment.recyclerView;
                    if (view_1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerView");
                        throw null;
                    }
                    view_1.setVisibility(0);
                    View view_2 = fragment.clearButton;
                    if (view_2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("clearButton");
                        throw null;
                    }
                    view_2.setVisibility(0);
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Constructor fixed to mode 0, the conversation-wide status update for the given conversation
     * id.
     */
    public StateAction(MessageDaoImpl owner, String str) {
        this.mode = 0;
        MessageStatus messageStatus = MessageStatus.RECEIVING;
        this.first = owner;
        this.second = str;
    }
}
