/*
 * A single one-argument Kotlin function applies one of fourteen numbered operations, or a default,
 * to the value passed to invoke, and the kind number picks which one. It holds no other state.
 * Most branches cast the argument and reject null before using it. The operations include reading
 * a field, mapping a word to an icon purpose, running database statements, parsing JSON and
 * shortening a URL for display. Effect-only branches return Unit.INSTANCE, and any throwable
 * leaves through rethrow unchanged.
 */
package app.eldania;

import android.content.Context;

import com.talvono.browser.oversea.data.bean.InputHistoryEntity;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.collections.builders.SetBuilder;

import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.manifest.WebAppManifest;
import mozilla.components.support.base.log.Log;

import org.json.JSONArray;

import kotlin.jvm.internal.Intrinsics;
import app.camera.compat.CommonUtilsKt;
import app.source.ImageReader2;
import app.source.SqlStatement;
import app.image.ImageUtils;
import app.imaging.ResourceUtils;
import app.mapping.ResourceHolder;
import kotlin.collections.ArraysKt;
import app.conversation.ConversationUtils;
import app.sites.BookmarkSite;
import kotlin.reflect.KClass;
import app.util.Analytics;
import app.callbacks.ResourceMapper;
import app.ads.MappingFunction;
import kotlin.text.StringsKt;
import app.domains.DefaultHolder;
import app.bidi.DomainUtils;
import app.menuitems.MenuItem;

import data.serial.NavigationUtils;
import data.serial.SerialData;
import data.serial.SerialWrapper;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;
import app.lang.LazyHolder;

public final class TransformFunction implements Function1 {
    /**
     * Chooses the branch; any value outside 0 to 13 treats the argument as an EngineSession.
     */
    public final int kind;

    public TransformFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (kind) {
                case 0: {
                    BookmarkSite node = (BookmarkSite) obj;
                    Intrinsics.checkNotNullParameter(node, "node");
                    return node.url;
                }
                case 1: {
                    KClass it = (KClass) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    // A registered serializer is used first; failing that, a SerialWrapper is made
                    // only when the class can be serialized, and otherwise null is returned.
                    SerialData serialData = NavigationUtils.findSerial(it);
                    if (serialData == null) {
                        if (ConversationUtils.canSerialize(it)) {
                            serialData = new SerialWrapper<>(it);
                        } else {
                            serialData = null;
                        }
                    }
                    return serialData;
                }
                case 2: {
                    Context context = ((ResourceHolder) obj).context;
                    // Only the holder's context is used, to load a fixed drawable resource and
                    // wrap it as an Image.
                    return ImageUtils.toImage(ResourceUtils.getDrawable(context, 2131231842));
                }
                case 3: {
                    EngineSession.Observer observer = (EngineSession.Observer) obj;
                    Intrinsics.checkNotNullParameter(observer, "$this$notifyObservers");
                    observer.j();
                    return Unit.INSTANCE;
                }
                case 4: {
                    String it2 = (String) obj;
                    Intrinsics.checkNotNullParameter(it2, "it");
                    Locale ROOT = Locale.ROOT;
                    Intrinsics.checkNotNullExpressionValue(ROOT, "ROOT");
                    // Lowercasing with Locale.ROOT keeps the match independent of the device
                    // language, so "Maskable" maps to MASKABLE; each hash test is confirmed by
                    // equals. Any word not matched returns null.
                    String lowerCase = it2.toLowerCase(ROOT);
                    Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                    Object ppq = null;
                    int hashCode = lowerCase.hashCode();
                    if (hashCode == -1905977571) {
                        if (lowerCase.equals("monochrome")) {
                            ppq = WebAppManifest.Icon.Purpose.MONOCHROME;
                        }
                    } else if (hashCode != 96748) {
                        if (hashCode == 275465798 && lowerCase.equals("maskable")) {
                            ppq = WebAppManifest.Icon.Purpose.MASKABLE;
                        }
                    } else {
                        if (lowerCase.equals("any")) {
                            ppq = WebAppManifest.Icon.Purpose.ANY;
                        }
                    }
                    return ppq;
                }
                case 5: {
                    ImageReader2 reader = (ImageReader2) obj;
                    Intrinsics.checkNotNullParameter(reader, "_connection");
                    SqlStatement arg_connection = reader.getImage("DELETE FROM message WHERE conversationId = ''");
                    try {
                        // The delete runs once through a single step, and the statement is closed
                        // on both success and failure before any error is rethrown.
                        arg_connection.step();
                        arg_connection.close();
                        return Unit.INSTANCE;
                    } catch (Throwable th) {
                        arg_connection.close();
                        throw th;
                    }
                }
                case 6: {
                    Throwable throwable = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(throwable, "throwable");
                    Log.Priority priority = Log.Priority.ERROR;
                    // The failure is logged at ERROR priority and goes no further, since Unit is
                    // returned.
                    Log.a(priority, null, throwable, "Could not install browser-icons extension");
                    return Unit.INSTANCE;
                }
                case 7:
                    ((Float) obj).floatValue();
                    return Unit.INSTANCE;
                case 8: {
                    SqlStatement statement = (SqlStatement) obj;
                    Intrinsics.checkNotNullParameter(statement, "statement");
                    SetBuilder stmt = new SetBuilder();
                    // The first column of each row is read as a long, narrowed to int and added to
                    // a set, so duplicate values collapse; the set then goes through emptyIfEmpty.
                    while (statement.step()) {
                        stmt.add(Integer.valueOf((int) statement.getLong(0)));
                    }
                    return CommonUtilsKt.emptyIfEmpty(stmt);
                }
                case 9: {
                    String input = (String) obj;
                    Intrinsics.checkNotNullParameter(input, "input");
                    // The input must be a JSON array whose element at index 1 is itself an array,
                    // for example ["q",["a","b"]]. Its items are mapped lazily by ResourceMapper 6
                    // and filtered by MappingFunction 8, then collected into a list.
                    JSONArray jsonArray = new JSONArray(input).getJSONArray(1);
                    Intrinsics.checkNotNullExpressionValue(jsonArray, "getJSONArray(...)");
                    return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(Analytics.asSequence(jsonArray),
                            new ResourceMapper(6)), new MappingFunction(8)));
                }
                case 10: {
                    CharSequence url = (CharSequence) obj;
                    Intrinsics.checkNotNullParameter(url, "url");
                    LazyHolder lazyHolder = DefaultHolder.INSTANCE;
                    DomainUtils.Validator validator = DomainUtils.defaultValidator;
                    if (StringsKt.startsWith(url, "https://", false)) {
                        url = StringsKt.removePrefix(StringsKt.removePrefix(url, "https://"), "www.");
                    } else if (StringsKt.startsWith(url, "http://", false)) {
                        url = StringsKt.removePrefix(StringsKt.removePrefix(url, "http://"), "www.");
                    }
                    // Trailing slashes are trimmed from the shortened URL
                    char[] trimmedChars = {'/'};
                    Intrinsics.checkNotNullParameter(url, "<this>");
                    int length = url.length();
                    CharSequence charSequence = "";
                    // The scan walks back to the last character that is not a slash and keeps
                    // everything up to it: "a/b//" has length 5, stops at index 2 and gives "a/b".
                    // Input made only of slashes leaves the empty start value.
                    while (true) {
                        length--;
                        if (length >= 0) {
                            if (!ArraysKt.contains(trimmedChars, url.charAt(length))) {
                                charSequence = url.subSequence(0, length + 1);
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // A non-blank result accepted by the validator gets U+200E, the left-to-right
                    // mark, in front so it displays left to right inside right-to-left text.
                    if (!StringsKt.isBlank(charSequence) && validator.isValid(charSequence, 1)) {
                        return "\u200e" + ((Object) charSequence);
                    }
                    return charSequence;
                }
                case 11: {
                    MenuItem it3 = (MenuItem) obj;
                    Intrinsics.checkNotNullParameter(it3, "it");
                    // The visibility function is evaluated on each call, and getClass() makes a
                    // null result throw instead of being returned.
                    Boolean visible = (Boolean) it3.getVisibility().invoke();
                    visible.getClass();
                    return visible;
                }
                case 12: {
                    ImageReader2 reader2 = (ImageReader2) obj;
                    Intrinsics.checkNotNullParameter(reader2, "_connection");
                    // Selects rows flagged as URLs that have no title; column indexes are looked
                    // up by name once, before the row loop.
                    SqlStatement arg_connection2 = reader2.getImage("SELECT * FROM input_history WHERE title IS NULL AND isUrl = 1");
                    try {
                        int idColumnIndex = Analytics.columnIndex(arg_connection2, "id");
                        int isUrlColumnIndex = Analytics.columnIndex(arg_connection2, "isUrl");
                        int contentColumnIndex = Analytics.columnIndex(arg_connection2, "content");
                        int titleColumnIndex = Analytics.columnIndex(arg_connection2, "title");
                        int tsColumnIndex = Analytics.columnIndex(arg_connection2, "ts");
                        ArrayList result = new ArrayList();
                        while (arg_connection2.step()) {
                            // id and title are read as nullable, while content, isUrl and ts are
                            // read directly, and any non-zero isUrl counts as true.
                            Long l = arg_connection2.isNull(idColumnIndex) ? null : Long.valueOf(arg_connection2.getLong(idColumnIndex));
                            String content = arg_connection2.getString(contentColumnIndex);
                            String title = arg_connection2.isNull(titleColumnIndex) ? null : arg_connection2.getString(titleColumnIndex);
                            result.add(new InputHistoryEntity(l, ((int) arg_connection2.getLong(isUrlColumnIndex)) != 0, content, title, arg_connection2.getLong(tsColumnIndex)));
                        }
                        // The statement is closed on both the normal and the exception path.
                        arg_connection2.close();
                        return result;
                    } catch (Throwable th2) {
                        arg_connection2.close();
                        throw th2;
                    }
                }
                case 13: {
                    androidx.compose.ui.text.i_2 value = (androidx.compose.ui.text.i_2) obj;
                    Intrinsics.checkNotNullParameter(value, "it");
                    // Only checks that the argument is non-null and does nothing else.
                    return Unit.INSTANCE;
                }
                default: {
                    EngineSession engineSession = (EngineSession) obj;
                    engineSession.r();
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable pass unchanged, and the RuntimeException return type
        // lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
