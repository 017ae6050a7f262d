/*
 * Bundles nine unrelated one-argument actions into one Function1, chosen by classId in invoke.
 * They cover a permission-request gate, a history empty-state check, confirm-dialog setup, a
 * site-permission row read, an input-history insert, a document-picker launch, storing
 * browsing-data toggles, id assignment for a batch of entries, and removal of a posted task. Each
 * branch casts receiver, callback and the argument to the types it needs, so the constructor
 * values must match the classId. Case 0 writes the fragment's callback field, which
 * DelegateCallback.onResult invokes and clears.
 */
package app.browser.callbacks2;

import android.content.Intent;

import androidx.paging.PagingDataAdapter;

import actions.ConfirmAction;
import activityresult.ActivityResultLauncher;
import kotlin.Unit;
import app.camera.capture.TaskDispatcher;
import app.collections.CollectionExt;
import app.dialogs.ConfirmDialog;
import entries.Entry;
import entries.IdGenerator;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import historysearch.CancelAction;
import host.TaskHost;
import kotlin.jvm.internal.Intrinsics;
import androidx.paging.CombinedLoadStates;
import query.Analytics;
import reflect.KProperty;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import storage.ConversationDao;
import storage.ConversationEntity2;
import storage.PermissionConverter;
import app.support3.GleanMetricsRegistry;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.base.PermissionStatus;
import com.talvono.browser.oversea.data.bean.InputHistoryEntity;
import com.talvono.browser.oversea.data.database.InputHistoryDao_Impl;
import com.talvono.browser.oversea.library.history.HistoryAdapter;
import com.talvono.browser.oversea.library.history.HistoryView;
import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteBrowsingDataFragment;
import com.talvono.browser.oversea.settings.deletebrowsingdata.DeleteBrowsingDataItem;

import java.util.ArrayList;
import java.util.Iterator;

import mozilla.components.concept.engine.permission.SitePermissions;

public final class SwitchCallback1 implements Function1 {
    /**
     * Selects the branch in invoke; any value outside 0 to 7 runs the default branch.
     */
    public final int classId;
    public final Object callback;
    public final Object receiver;

    /**
     * The first object goes to receiver and the second to callback, even though the fields are
     * declared in the opposite order.
     */
    public SwitchCallback1(int i, Object obj, Object obj2) {
        this.classId = i;
        this.receiver = obj;
        this.callback = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit;
        switch (this.classId) {
            // Gate before a permission request; a detached fragment does nothing. A null array
            // reports REJECT, and an empty array reports ALLOW at once without asking the system.
            // Otherwise the callback is stored on the fragment first and the launcher runs after,
            // so the callback is in place before any result can arrive.
            case 0:
                String[] permissions = (String[]) obj;
                PermissionRequestFragment permissionRequestFragment = (PermissionRequestFragment) this.receiver;
                if (!permissionRequestFragment.isAdded()) {
                    unit = Unit.INSTANCE;
                } else {
                    Function1 resultCallback = (Function1) this.callback;
                    if (permissions == null) {
                        resultCallback.invoke(PermissionStatus.REJECT);
                    } else if (permissions.length == 0) {
                        resultCallback.invoke(PermissionStatus.ALLOW);
                    } else {
                        permissionRequestFragment.callback = resultCallback;
                        permissionRequestFragment.launcher.launch(permissions);
                    }
                    unit = Unit.INSTANCE;
                }
                return unit;
            // Reacts to paging load states, and nothing is signalled when the adapter has rows.
            // With zero rows, the history view's callbacks run only when the refresh state is an
            // instance of c_2 and appending has reached its end. For example, zero rows with
            // endReached false triggers nothing.
            case 1:
                CombinedLoadStates loadStates = (CombinedLoadStates) obj;
                Intrinsics.checkNotNullParameter(loadStates, "it");
                PagingDataAdapter adapter = (HistoryAdapter) this.receiver;
                if (adapter.getItemCount() > 0) {
                    adapter.getItemCount();
                    HistoryView historyView = (HistoryView) this.callback;
                    historyView.getClass();
                } else if ((loadStates.refresh.state instanceof androidx.paging.l_2.c_2) && loadStates.append.endReached && adapter.getItemCount() < 1) {
                    HistoryView historyView2 = (HistoryView) this.callback;
                    historyView2.getClass();
                    historyView2.callbacks.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                // Configures a confirm dialog for removing several bookmarks: detail, heading and
                // confirm texts from string resources, plus the confirm and cancel actions taken
                // from receiver and callback.
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                Intrinsics.checkNotNullParameter(confirmDialog, "$this$show");
                confirmDialog.setDetailText(R.string.bookmark_delete_multiple_dialog_desc);
                confirmDialog.setHeadingText(R.string.bookmark_remove_multiple_dialog_title);
                confirmDialog.setConfirmText(R.string.bookmark_remove);
                confirmDialog.onConfirm = (ConfirmAction) this.receiver;
                confirmDialog.onCancel = (CancelAction) this.callback;
                return Unit.INSTANCE;
            // Reads at most one site_permissions row for the origin held in receiver, converting
            // it through the dao's converter. A missing row yields null, and a found row yields a
            // ConversationEntity2.
            case 3:
                String str = (String) this.receiver;
                ConversationDao conversationDao = (ConversationDao) this.callback;
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                // Selects all columns so that each entity field can be read through a column index
                // looked up by name before stepping.
                SQLiteStatement prepare = connection.prepare("SELECT * FROM site_permissions where origin =? LIMIT 1");
                try {
                    // Binds the origin to the single placeholder; SQLite bind indexes start at 1.
                    prepare.bindString(1, str);
                    int columnIndex = Analytics.getColumnIndex(prepare, "origin");
                    int columnIndex2 = Analytics.getColumnIndex(prepare, "location");
                    int columnIndex3 = Analytics.getColumnIndex(prepare, "notification");
                    int columnIndex4 = Analytics.getColumnIndex(prepare, "microphone");
                    int columnIndex5 = Analytics.getColumnIndex(prepare, "camera");
                    int columnIndex6 = Analytics.getColumnIndex(prepare, "bluetooth");
                    int columnIndex7 = Analytics.getColumnIndex(prepare, "local_storage");
                    int columnIndex8 = Analytics.getColumnIndex(prepare, "autoplay_audible");
                    int columnIndex9 = Analytics.getColumnIndex(prepare, "autoplay_inaudible");
                    int columnIndex10 = Analytics.getColumnIndex(prepare, "media_key_system_access");
                    int columnIndex11 = Analytics.getColumnIndex(prepare, "cross_origin_storage_access");
                    int columnIndex12 = Analytics.getColumnIndex(prepare, "saved_at");
                    ConversationEntity2 conversationEntity2 = null;
                    // step() returns false when no row matches, which leaves the entity null for
                    // the return below.
                    if (prepare.step()) {
                        String string = prepare.getString(columnIndex);
                        // Stored values are read as long and narrowed to int before conversion.
                        // Each status column must convert to a non-null status, or the read aborts
                        // with IllegalStateException.
                        int i = (int) prepare.getLong(columnIndex2);
                        PermissionConverter converter = conversationDao.converter;
                        SitePermissions.Status status = converter.toStatus(i);
                        if (status != null) {
                            SitePermissions.Status status2 = converter.toStatus((int) prepare.getLong(columnIndex3));
                            if (status2 != null) {
                                SitePermissions.Status status3 = converter.toStatus((int) prepare.getLong(columnIndex4));
                                if (status3 != null) {
                                    SitePermissions.Status status4 = converter.toStatus((int) prepare.getLong(columnIndex5));
                                    if (status4 != null) {
                                        SitePermissions.Status status5 = converter.toStatus((int) prepare.getLong(columnIndex6));
                                        if (status5 != null) {
                                            SitePermissions.Status status6 = converter.toStatus((int) prepare.getLong(columnIndex7));
                                            if (status6 != null) {
                                                // The two autoplay values are not checked for null
                                                // and go into the entity as converted.
                                                SitePermissions.AutoplayStatus autoplayAudible = converter.toAutoplayStatus((int) prepare.getLong(columnIndex8));
                                                SitePermissions.AutoplayStatus autoplayInaudible = converter.toAutoplayStatus((int) prepare.getLong(columnIndex9));
                                                SitePermissions.Status status7 = converter.toStatus((int) prepare.getLong(columnIndex10));
                                                if (status7 == null) {
                                                    throw new IllegalStateException("Expected NON-NULL 'mozilla.components.concept.engine.permission.SitePermissions.Status', but it was NULL.");
                                                }
                                                SitePermissions.Status status8 = converter.toStatus((int) prepare.getLong(columnIndex11));
                                                if (status8 == null) {
                                                    throw new IllegalStateException("Expected NON-NULL 'mozilla.components.concept.engine.permission.SitePermissions.Status', but it was NULL.");
                                                }
                                                // saved_at is passed as the full long without
                                                // narrowing.
                                                conversationEntity2 = new ConversationEntity2(string, status, status2, status3, status4, status5, status6, autoplayAudible, autoplayInaudible, status7, status8, prepare.getLong(columnIndex12));
                                            } else {
                                                throw new IllegalStateException("Expected NON-NULL 'mozilla.components.concept.engine.permission.SitePermissions.Status', but it was NULL.");
                                            }
                                        } else {
                                            throw new IllegalStateException("Expected NON-NULL 'mozilla.components.concept.engine.permission.SitePermissions.Status', but it was NULL.");
                                        }
                                    } else {
                                        throw new IllegalStateException("Expected NON-NULL 'mozilla.components.concept.engine.permission.SitePermissions.Status', but it was NULL.");
                                    }
                                } else {
                                    throw new IllegalStateException("Expected NON-NULL 'mozilla.components.concept.engine.permission.SitePermissions.Status', but it was NULL.");
                                }
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'mozilla.components.concept.engine.permission.SitePermissions.Status', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'mozilla.components.concept.engine.permission.SitePermissions.Status', but it was NULL.");
                        }
                    }
                    return conversationEntity2;
                } finally {
                    // Closing in finally releases the statement on every exit, including the null
                    // return and each thrown IllegalStateException.
                    prepare.close();
                }
            case 4:
                // Inserts the input-history entity from callback through the dao's insert adapter
                // on the given connection. A null connection throws before the insert.
                SQLiteConnection insertConnection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(insertConnection, "_connection");
                ((InputHistoryDao_Impl) this.receiver).insertAdapter.insert(insertConnection, (InputHistoryEntity) this.callback);
                return Unit.INSTANCE;
            case 5:
                // Handles a permission result for a file picker. When granted, it opens the system
                // document picker; when denied, it sets the Compose state in callback to true
                // instead. A null Boolean throws NullPointerException on unboxing.
                Boolean granted = (Boolean) obj;
                if (granted.booleanValue()) {
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"text/*", "application/pdf", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "image/*", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.openxmlformats-officedocument.presentationml.presentation"});
                    intent.addFlags(1073741824);
                    ((ActivityResultLauncher) this.receiver).launch(intent);
                } else {
                    Boolean value = Boolean.TRUE;
                    ((MutableState) this.callback).setValue(value);
                }
                return Unit.INSTANCE;
            case 6:
                ((Boolean) obj).booleanValue();
                // Disables the delete button first, then saves the item's checked state into the
                // settings toggle that matches the item's id.
                DeleteBrowsingDataFragment deleteBrowsingDataFragment = (DeleteBrowsingDataFragment) this.receiver;
                deleteBrowsingDataFragment.updateDeleteButton(false);
                DeleteBrowsingDataItem deleteBrowsingDataItem = (DeleteBrowsingDataItem) this.callback;
                int id = deleteBrowsingDataItem.getId();
                // Each of the six ids maps to one toggle and one fixed delegatedProperties slot,
                // 41 through 46 in order. For example, the cookies item writes its checked state
                // to cookiesToggle with slot 42. Any other id writes nothing, but the button stays
                // disabled.
                if (id == R.id.delete_browsing_data_browsing_history) {
                    GleanMetricsRegistry gleanMetricsRegistry = deleteBrowsingDataFragment.settings;
                    if (gleanMetricsRegistry != null) {
                        boolean isChecked = deleteBrowsingDataItem.isChecked();
                        KProperty<Object> property = GleanMetricsRegistry.delegatedProperties[41];
                        gleanMetricsRegistry.historyToggle.setValue(gleanMetricsRegistry, property, Boolean.valueOf(isChecked));
                    } else {
                        // settings is unset here; throwUninitializedPropertyAccessException always
                        // throws, so the throw null after it is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                } else if (id == R.id.delete_browsing_data_cookies) {
                    GleanMetricsRegistry gleanMetricsRegistry2 = deleteBrowsingDataFragment.settings;
                    if (gleanMetricsRegistry2 != null) {
                        boolean isChecked2 = deleteBrowsingDataItem.isChecked();
                        KProperty<Object> property2 = GleanMetricsRegistry.delegatedProperties[42];
                        gleanMetricsRegistry2.cookiesToggle.setValue(gleanMetricsRegistry2, property2, Boolean.valueOf(isChecked2));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                } else if (id == R.id.delete_browsing_data_caches) {
                    GleanMetricsRegistry gleanMetricsRegistry3 = deleteBrowsingDataFragment.settings;
                    if (gleanMetricsRegistry3 != null) {
                        boolean isChecked3 = deleteBrowsingDataItem.isChecked();
                        KProperty<Object> property3 = GleanMetricsRegistry.delegatedProperties[43];
                        gleanMetricsRegistry3.cacheToggle.setValue(gleanMetricsRegistry3, property3, Boolean.valueOf(isChecked3));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                } else if (id == R.id.delete_browsing_data_form_data) {
                    GleanMetricsRegistry gleanMetricsRegistry4 = deleteBrowsingDataFragment.settings;
                    if (gleanMetricsRegistry4 != null) {
                        boolean isChecked4 = deleteBrowsingDataItem.isChecked();
                        KProperty<Object> property4 = GleanMetricsRegistry.delegatedProperties[44];
                        gleanMetricsRegistry4.formDataToggle.setValue(gleanMetricsRegistry4, property4, Boolean.valueOf(isChecked4));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                } else if (id == R.id.delete_browsing_data_passwords) {
                    GleanMetricsRegistry gleanMetricsRegistry5 = deleteBrowsingDataFragment.settings;
                    if (gleanMetricsRegistry5 != null) {
                        boolean isChecked5 = deleteBrowsingDataItem.isChecked();
                        KProperty<Object> property5 = GleanMetricsRegistry.delegatedProperties[45];
                        gleanMetricsRegistry5.passwordsToggle.setValue(gleanMetricsRegistry5, property5, Boolean.valueOf(isChecked5));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                } else if (id == R.id.delete_browsing_data_site_settings) {
                    GleanMetricsRegistry gleanMetricsRegistry6 = deleteBrowsingDataFragment.settings;
                    if (gleanMetricsRegistry6 != null) {
                        boolean isChecked6 = deleteBrowsingDataItem.isChecked();
                        KProperty<Object> property6 = GleanMetricsRegistry.delegatedProperties[46];
                        gleanMetricsRegistry6.siteSettingsToggle.setValue(gleanMetricsRegistry6, property6, Boolean.valueOf(isChecked6));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("settings");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            case 7:
                // Assigns ids to a batch of entries; the connection is only null-checked. Each
                // entry gets the generator's next id written into its id field, and the ids are
                // returned in input order. Example: three entries yield three ids, each matching
                // the entry at the same position; an empty list returns an empty list.
                Intrinsics.checkNotNullParameter((SQLiteConnection) obj, "<unused var>");
                ArrayList arrayList = (ArrayList) this.callback;
                ArrayList arrayList2 = new ArrayList(CollectionExt.sizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    Entry entry = (Entry) it.next();
                    long nextId = ((IdGenerator) this.receiver).nextId(entry);
                    entry.id = nextId;
                    arrayList2.add(Long.valueOf(nextId));
                }
                return arrayList2;
            // Default for any classId outside 0 to 7. It removes pending posts of the dispatcher
            // from the host's handler, so a scheduled run that has not yet started is dropped; the
            // argument is ignored.
            default:
                ((TaskHost) this.receiver).handler.removeCallbacks((TaskDispatcher) this.callback);
                return Unit.INSTANCE;
        }
    }
}
