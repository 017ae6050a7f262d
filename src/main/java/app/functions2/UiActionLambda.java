/*
 * Groups five one-argument actions behind one Function1: a pair serial-descriptor builder step,
 * three database writes through DAO or store adapters on a given connection, and copying a chat
 * message to the clipboard. invoke casts first and second to the types the chosen helper expects,
 * so each kind must be constructed with matching captured values.
 */
package app.functions2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.browser.oversea.data.bean.InputHistoryEntity;
import com.talvono.browser.oversea.data.bean.ShortcutsEntity;
import com.talvono.browser.oversea.data.database.InputHistoryDao_Impl;
import com.talvono.browser.oversea.data.database.ShortcutsDao_Impl;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function1;

import app.analytics.EventLogger;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;
import records.Store;
import records.Record;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlin.Unit;

/** Function1 whose behavior is selected by {@code kind}, using the two captured values. */
public final class UiActionLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public UiActionLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds 0 to 3 are matched explicitly; any other value, including negatives, writes the
        // record.
        return switch (kind) {
            case 0 -> buildPairDescriptor((KSerializer) this.first, (KSerializer) this.second, (ClassSerialDescriptorBuilder) arg);
            case 1 -> updateInputHistory((InputHistoryDao_Impl) this.first, (InputHistoryEntity) this.second, (SQLiteConnection) arg);
            case 2 -> insertShortcut((ShortcutsDao_Impl) this.first, (ShortcutsEntity) this.second, (SQLiteConnection) arg);
            case 3 -> copyMessage((EventLogger) this.first, (Context) this.second, (MessageEntity) arg);
            default -> insertRecord((Store) this.first, (Record) this.second, (SQLiteConnection) arg);
        };
    }

    /**
     * Adds the required elements first and second, at indices 0 and 1, from the two serializers'
     * descriptors with no annotations.
     */
    private static Unit buildPairDescriptor(KSerializer firstSerializer, KSerializer secondSerializer, ClassSerialDescriptorBuilder buildClassSerialDescriptor) {
        Intrinsics.checkNotNullParameter(buildClassSerialDescriptor, "$this$buildClassSerialDescriptor");
        buildClassSerialDescriptor.element("first", firstSerializer.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
        buildClassSerialDescriptor.element("second", secondSerializer.getDescriptor(), kotlin.collections.CollectionsKt.emptyList(), false);
        return Unit.INSTANCE;
    }

    /**
     * Each write helper only checks the connection and hands it with the entity to the owner's
     * adapter, so statement preparation and binding live in those adapters.
     */
    private static Unit insertRecord(Store store, Record record, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        store.adapter.encodeTo(_connection, record);
        return Unit.INSTANCE;
    }

    private static Unit updateInputHistory(InputHistoryDao_Impl dao, InputHistoryEntity entity, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.updateAdapter.encodeTo(_connection, entity);
        return Unit.INSTANCE;
    }

    private static Unit insertShortcut(ShortcutsDao_Impl dao, ShortcutsEntity entity, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.insertAdapter.bind(_connection, entity);
        return Unit.INSTANCE;
    }

    private static Unit copyMessage(EventLogger eventLogger, Context context, MessageEntity message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // The event is logged before the text is read, so it is recorded even if reading or
        // copying then fails.
        eventLogger.logEvent("click_message_copy");
        String copyText = message.getTextContent(context);
        // These checks throw if getTextContent returned null, before anything reaches the
        // clipboard.
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(copyText, "text");
        ClipboardManager clipboardManager = ContextCompat.getSystemService(context, ClipboardManager.class);
        // Without a clipboard service the copy is skipped, yet the confirmation toast below is
        // still shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("text", copyText));
        }
        // Duration 0 equals Toast.LENGTH_SHORT; the message is a string resource id.
        Toast.makeText(context, 2131951988, 0).show();
        return Unit.INSTANCE;
    }
}
