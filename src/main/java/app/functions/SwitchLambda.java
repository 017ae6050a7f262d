/*
 * Bundles twelve unrelated one-argument callbacks in one class, selected by classId. They are a
 * letter label maker, a JSON member formatter, a history URL picker, two observer notifications,
 * an enum name lowercaser, a semantics setter, a float no-op, a statement stepper, a JSON item
 * list parser, a site permission wipe, and a boolean negation for any classId outside 0 to 10. Any
 * Throwable from these is rethrown unchanged.
 */
package app.functions;

import app.ads.MappingFunction;
import app.callbacks.DispatchLambda;
import app.callbacks.SelectorFunction;
import kotlin.jvm.internal.Intrinsics;
import app.source.SqlConnection;
import app.source.SqlStatement;
import com.talvono.browser.oversea.library.history.History;
import kotlin.Unit;
import jsonformat.JsonStrings;
import kotlinx.serialization.json.JsonElement;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.CharRange;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import strings.CaseConversion;
import tracking.Analytics;

import java.util.Map;

import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.manifest.WebAppManifest;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SwitchLambda implements Function1 {
    public final int classId;

    public SwitchLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (classId) {
                case 0: {
                    // Turns an index into a letter label by skipping index % 26 letters of
                    // 'a'..'z': 0 gives "a)", 2 gives "c)" and 27 wraps to "b)". A negative index
                    // leaves a negative remainder, which drop rejects with
                    // IllegalArgumentException.
                    int intValue = (Integer) obj;
                    return ((Character) kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.drop(new CharRange('a', 'z'),
                            intValue % 26))).charValue() + ")";
                }
                case 1: {
                    Map.Entry entry = (Map.Entry) obj;
                    Intrinsics.checkNotNullParameter(entry, "<destruct>");
                    String key = (String) entry.getKey();
                    JsonElement value = (JsonElement) entry.getValue();
                    StringBuilder builder = new StringBuilder();
                    // The result is the key as written by appendQuoted, then a colon, then
                    // value.toString(), which for a kotlinx JsonElement is its JSON text.
                    JsonStrings.appendQuoted(builder, key);
                    return builder.append(':').append(value).toString();
                }
                case 2: {
                    History history = (History) obj;
                    Intrinsics.checkNotNullParameter(history, "selectedItem");
                    boolean isRegular = history instanceof History.Regular;
                    String result = null;
                    History.Regular regular;
                    if (isRegular) {
                        regular = (History.Regular) history;
                    } else {
                        regular = null;
                    }
                    // A Regular entry with a non-null url returns it at once. Otherwise the
                    // Metadata check below runs, and anything matching neither, including a
                    // Regular with a null url, returns null.
                    if (regular != null) {
                        String url = regular.url;
                        if (url != null) {
                            return url;
                        }
                    }
                    History.Metadata metadata;
                    if (history instanceof History.Metadata) {
                        metadata = (History.Metadata) history;
                    } else {
                        metadata = null;
                    }
                    if (metadata != null) {
                        result = metadata.url;
                    }
                    return result;
                }
                case 3: {
                    EngineSession.Observer observer = (EngineSession.Observer) obj;
                    Intrinsics.checkNotNullParameter(observer, "$this$notifyObservers");
                    observer.x(true);
                    return Unit.INSTANCE;
                }
                case 4: {
                    EngineSession.Observer observer = (EngineSession.Observer) obj;
                    Intrinsics.checkNotNullParameter(observer, "$this$internalNotifyObservers");
                    observer.q(false);
                    return Unit.INSTANCE;
                }
                case 5: {
                    WebAppManifest.Icon.Purpose purpose = (WebAppManifest.Icon.Purpose) obj;
                    Intrinsics.checkNotNullParameter(purpose, "it");
                    return CaseConversion.lowercase(purpose.name());
                }
                case 6: {
                    SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) obj;
                    Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
                    androidx.compose.ui.semantics.a_2.f(receiver, 0);
                    return Unit.INSTANCE;
                }
                case 7: {
                    ((Float) obj).floatValue();
                    return Unit.INSTANCE;
                }
                case 8: {
                    SqlStatement statement = (SqlStatement) obj;
                    Intrinsics.checkNotNullParameter(statement, "it");
                    // Returns whatever step() yields, boxed; closing the statement is left to the
                    // caller.
                    return statement.step();
                }
                case 9: {
                    String input = (String) obj;
                    Intrinsics.checkNotNullParameter(input, "input");
                    // Reads input.data.items; org.json throws JSONException if the text is not an
                    // object or either key is missing or of the wrong type, and the catch below
                    // passes that on.
                    JSONArray jsonArray = new JSONObject(input).getJSONObject("data").getJSONArray("items");
                    Intrinsics.checkNotNullExpressionValue(jsonArray, "getJSONArray(...)");
                    // Converts the array to a sequence, applies two map steps and one filter with
                    // the given helpers, then collects what remains into a List.
                    return kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.filter(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.map(Analytics.toSequence(jsonArray),
                            new DispatchLambda(6)), new SelectorFunction(8)), new MappingFunction(8)));
                }
                case 10: {
                    SqlConnection connection = (SqlConnection) obj;
                    Intrinsics.checkNotNullParameter(connection, "_connection");
                    SqlStatement statement = connection.prepare("DELETE FROM site_permissions");
                    // The finally closes the statement even when step() throws. The DELETE has no
                    // WHERE clause, so it clears every row of site_permissions.
                    try {
                        statement.step();
                    } finally {
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }
                default:
                    return !(Boolean) obj;
            }
        } catch (Throwable throwable) {
            // rethrow always throws, so this throw is never reached; it only lets Java treat the
            // catch as ending the method.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without wrapping them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure leaves this cast unchecked, so the original Throwable leaves with its
        // own type and stack trace.
        throw (T) thrown;
    }
}
