/*
 * Bundles unrelated one-argument lambdas into a single Function1 whose behavior is picked by an
 * opcode given to the constructor; the opcode is its only state. invoke() casts its argument to
 * the type the selected branch needs, checks it for null through Kotlin Intrinsics where the
 * branch does so, and returns a mapped value, null or Unit.INSTANCE. Two branches run DELETE
 * statements on a given SQLite connection and close the statement even when stepping fails.
 * Throwables escape unwrapped through the catch and rethrow, and opcodes above 10 fall to the
 * default branch, which copies a tab session with its media session marked inactive.
 */
package app.eldania;

import androidx.compose.ui.layout.Placeable;

import mozilla.components.concept.storage.BookmarkNode;
import kotlinx.serialization.internal.PlatformKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.KSerializer;
import mozilla.components.browser.state.state.LastMediaAccessState;
import mozilla.components.browser.state.state.TabSessionState;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import mozilla.components.concept.engine.manifest.Size;
import mozilla.components.browser.menu.HighlightableMenuItem;
import mozilla.components.browser.menu.BrowserMenuItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import mozilla.components.concept.engine.prompt.ShareData;

public final class SwitchFunction1 implements Function1 {

    /**
     * Chooses the branch invoke() runs; the instance holds no other state.
     */
    public final int opcode;

    public SwitchFunction1(int i) {
        this.opcode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        try {
            switch (this.opcode) {
                case 0:
                    BookmarkNode it = (BookmarkNode) p;
                    // A null node throws; otherwise its URL is returned as it is.
                    Intrinsics.checkNotNullParameter(it, "node");
                    return it.getUrl();
                case 1:
                    KClass kClass = (KClass) p;
                    Intrinsics.checkNotNullParameter(kClass, "it");
                    // A registered serializer wins. PolymorphicSerializer is built only for
                    // interfaces. Any other class yields null rather
                    // than an exception.
                    KSerializer findSerializer = SerializersKt.serializerOrNull(kClass);
                    if (findSerializer == null) {
                        if (PlatformKt.isInterface(kClass)) {
                            findSerializer = new PolymorphicSerializer(kClass);
                        } else {
                            findSerializer = null;
                        }
                    }
                    if (findSerializer != null) {
                        // The serializer found is wrapped so that it also accepts null values.
                        return BuiltinSerializersKt.getNullable(findSerializer);
                    }
                    return null;
                case 2:
                    // Only validates that the layout scope is not null; nothing is placed.
                    Intrinsics.checkNotNullParameter((Placeable.PlacementScope) p, "$this$layout");
                    return Unit.INSTANCE;
                case 3:
                    String s = (String) p;
                    Intrinsics.checkNotNullParameter(s, "it");
                    return Size.Companion.parse(s);
                case 4:
                    TabSessionState session = (TabSessionState) p;
                    Intrinsics.checkNotNullParameter(session, "it");
                    return session.getContent().getUrl();
                case 5:
                    ((Float) p).floatValue();
                    return Unit.INSTANCE;
                case 6:
                    Intrinsics.checkNotNullParameter(p, "it");
                    // A non-String argument maps to null, while a null argument throws instead.
                    if (p instanceof String) {
                        return (String) p;
                    }
                    return null;
                case 7:
                    BrowserMenuItem entry = (BrowserMenuItem) p;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    // Menu items that are not highlightable map to null, and a null item throws.
                    if (entry instanceof HighlightableMenuItem) {
                        return (HighlightableMenuItem) entry;
                    }
                    return null;
                case 8:
                    SQLiteConnection _connection = (SQLiteConnection) p;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Deletes every row of input_history in one step; finally closes the statement
                    // whether step succeeds or throws.
                    SQLiteStatement _stmt = _connection.prepare("DELETE FROM input_history");
                    try {
                        _stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                case 9:
                    ShareData shareData = (ShareData) p;
                    Intrinsics.checkNotNullParameter(shareData, "it");
                    // String.valueOf turns a null title into the text "null" instead of failing.
                    return String.valueOf(shareData.getTitle());
                case 10:
                    SQLiteConnection downloadsConnection = (SQLiteConnection) p;
                    Intrinsics.checkNotNullParameter(downloadsConnection, "_connection");
                    // Same pattern as the input_history branch, applied to every row of the
                    // downloads table.
                    SQLiteStatement downloadsStmt = downloadsConnection.prepare("DELETE FROM downloads");
                    try {
                        downloadsStmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        downloadsStmt.close();
                    }
                default:
                    TabSessionState sessionState = (TabSessionState) p;
                    Intrinsics.checkNotNullParameter(sessionState, "sessionState");
                    // Throws if the session's last media URL is null, before any copy is made.
                    LastMediaAccessState mediaInfo = sessionState.getLastMediaAccessState();
                    String lastMediaUrl = mediaInfo.getLastMediaUrl();
                    Intrinsics.checkNotNullParameter(lastMediaUrl, "lastMediaUrl");
                    // Copies the session, keeping its other fields, with new media state: same
                    // URL and access time, media session marked inactive.
                    return sessionState.copy(sessionState.getId(), sessionState.getContent(), sessionState.getEngineState(), sessionState.getParentId(), sessionState.getContextId(), sessionState.getLastAccess(), sessionState.getCreatedAt(), sessionState.getSource(), sessionState.getRestored(), sessionState.getHistoryMetadata(), sessionState.getReaderState(), new LastMediaAccessState(lastMediaUrl, mediaInfo.getLastMediaAccess(), false));
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
