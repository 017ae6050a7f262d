package app.eldania;

import androidx.compose.ui.layout.Placeable;

import app.bookmarks.BookmarkSite;
import app.conversation.ConversationUtils;
import app.data.descriptors.Descriptors;
import app.data.serial.ClassSerializer;
import data.serial.NavigationUtils;
import app.data.serial.Serializer;
import app.session.MediaInfo;
import app.session.TabSessionWrapper;
import app.source.SqlConnection;
import app.source.SqlStatement;
import app.text.UrlNormalizer;
import browser.menu.MenuActionEntry;
import browser.menu.MenuEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

import mozilla.components.concept.engine.prompt.ShareData;

/**
 * One Function1 whose work is chosen by opcode. Each opcode casts the argument to its own type, so
 * a wrong argument type fails with ClassCastException. Any opcode above 10 takes the default
 * branch.
 */
public final class SwitchFunction1 implements Function1 {

    public final int opcode;

    public SwitchFunction1(int i) {
        this.opcode = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        // Every failure, including casts and null checks, leaves through rethrow unchanged.
        try {
            switch (this.opcode) {
                case 0:
                    BookmarkSite it = (BookmarkSite) p;
                    Intrinsics.checkNotNullParameter(it, "node");
                    return it.url;
                case 1:
                    KClass kClass = (KClass) p;
                    Intrinsics.checkNotNullParameter(kClass, "it");
                    // A registered serializer wins. ClassSerializer is built only for classes that
                    // ConversationUtils.isSupported accepts. Any other class yields null rather
                    // than an exception.
                    Serializer findSerializer = NavigationUtils.findSerializer(kClass);
                    if (findSerializer == null) {
                        if (ConversationUtils.isSupported(kClass)) {
                            findSerializer = new ClassSerializer(kClass);
                        } else {
                            findSerializer = null;
                        }
                    }
                    if (findSerializer != null) {
                        return Descriptors.of(findSerializer);
                    }
                    return null;
                case 2:
                    // The scope is only null-checked; nothing is placed.
                    Intrinsics.checkNotNullParameter((Placeable.PlacementScope) p, "$this$layout");
                    return Unit.INSTANCE;
                case 3:
                    String s = (String) p;
                    Intrinsics.checkNotNullParameter(s, "it");
                    return UrlNormalizer.Companion.normalize(s);
                case 4:
                    TabSessionWrapper session = (TabSessionWrapper) p;
                    Intrinsics.checkNotNullParameter(session, "it");
                    return session.content.url;
                // Unboxing throws NullPointerException on null; the value is otherwise ignored.
                case 5:
                    ((Float) p).floatValue();
                    return Unit.INSTANCE;
                case 6:
                    // A non-String argument, such as an Integer, maps to null instead of failing.
                    Intrinsics.checkNotNullParameter(p, "it");
                    if (p instanceof String) {
                        return (String) p;
                    }
                    return null;
                case 7:
                    MenuEntry entry = (MenuEntry) p;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    if (entry instanceof MenuActionEntry) {
                        return (MenuActionEntry) entry;
                    }
                    return null;
                case 8:
                    SqlConnection _connection = (SqlConnection) p;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Removes every row of input_history. The statement is closed in finally even
                    // if execute throws, but the connection stays open for the caller.
                    SqlStatement _stmt = _connection.prepare("DELETE FROM input_history");
                    try {
                        _stmt.execute();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                case 9:
                    ShareData shareData = (ShareData) p;
                    Intrinsics.checkNotNullParameter(shareData, "it");
                    // String.valueOf turns a null title into the text "null", so this never
                    // returns null.
                    return String.valueOf(shareData.title);
                case 10:
                    SqlConnection downloadsConnection = (SqlConnection) p;
                    Intrinsics.checkNotNullParameter(downloadsConnection, "_connection");
                    SqlStatement downloadsStmt = downloadsConnection.prepare("DELETE FROM downloads");
                    try {
                        downloadsStmt.execute();
                        return Unit.INSTANCE;
                    } finally {
                        downloadsStmt.close();
                    }
                default:
                    TabSessionWrapper sessionState = (TabSessionWrapper) p;
                    Intrinsics.checkNotNullParameter(sessionState, "sessionState");
                    MediaInfo mediaInfo = sessionState.mediaState;
                    // A null media URL throws here, before any copy is made.
                    String lastMediaUrl = mediaInfo.mediaUrl;
                    Intrinsics.checkNotNullParameter(lastMediaUrl, "lastMediaUrl");
                    // Copies the session, keeping its other fields, with new media state: same
                    // title and URL, flag set to false.
                    return TabSessionWrapper.copy$default(sessionState, null, null, null, null, null, null, null, null, null, null, 0L, 0L, new MediaInfo(mediaInfo.title, lastMediaUrl, false), null, null, 229375);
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
