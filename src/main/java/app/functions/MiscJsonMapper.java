/*
 * A Function1 whose kind field selects among thirteen mappings. These include letter and hex
 * labels, parsing manifest fingerprint and icon JSON, reading the selected tab's title, listing
 * tab status flags, testing an entry for a value, and notifying observers or listeners. Every
 * branch runs inside one try, so exceptions such as JSONException from getString on a missing key
 * leave invoke unchanged through sneakyThrow. Kind 4 is what DispatchingMapper uses to build
 * fingerprint lists.
 */
package app.functions;

import kotlin.collections.SetsKt;
import kotlin.Unit;
import app.dialogs.DialogController;
import app.dialogs.DismissListener;
import app.entries.Entry;
import app.json.JsonUtils;
import kotlin.jvm.functions.Function1;
import app.queries.SessionQueries;
import kotlin.ranges.CharRange;
import kotlin.jvm.internal.Intrinsics;
import app.sequences.FilteredSequence;
import kotlin.sequences.Sequence;
import app.state.BrowserState;
import app.state.TabDetails;
import app.state.TabSession;
import app.state.TabSessionWrapper;
import app.eldania.SwitchFunction1;
import app.eldania.TransformFunction;
import app.values.StringSequences;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.manifest.WebAppManifest;
import org.json.JSONObject;

public final class MiscJsonMapper implements Function1 {
    /**
     * Selects the branch; every value above 11 reaches the dialog-observer default.
     */
    public final int kind;

    public MiscJsonMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Object result = null;
            switch (this.kind) {
                case 0:
                    int intValue = (Integer) obj;
                    CharRange charRange = new CharRange('a', 'z');
                    // Taking the value modulo 26 makes the labels cycle from a to z; for example,
                    // 27 gives index 1 and the label "b.". The input must be non-negative, because
                    // drop rejects a negative count.
                    int index = intValue % 26;
                    return ((Character) kotlin.collections.CollectionsKt.first(kotlin.collections.CollectionsKt.drop(charRange, index))).charValue() + ".";
                case 1:
                    ((Boolean) obj).booleanValue();
                    return Unit.INSTANCE;
                case 2:
                    Throwable th = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(th, "it");
                    return Unit.INSTANCE;
                case 3:
                    byte byteValue = (Byte) obj;
                    // Produces two lowercase hex digits per byte. The high nibble is masked after
                    // the sign-extending shift, so -1 gives "ff" and 10 gives "0a".
                    return new String(new char[]{"0123456789abcdef".charAt(byteValue >> 4 & 0xf), "0123456789abcdef".charAt(byteValue & 0xf)});
                case 4:
                    JSONObject fingerprintJson = (JSONObject) obj;
                    // Both type and value are required; getString throws JSONException when either
                    // is missing.
                    String fingerprintType = fingerprintJson.getString("type");
                    Intrinsics.checkNotNullExpressionValue(fingerprintType, "getString(...)");
                    String fingerprintValue = fingerprintJson.getString("value");
                    Intrinsics.checkNotNullExpressionValue(fingerprintValue, "getString(...)");
                    return new WebAppManifest.a_2.a_3(fingerprintType, fingerprintValue);
                case 5:
                    EngineSession.Observer observer = (EngineSession.Observer) obj;
                    Intrinsics.checkNotNullParameter(observer, "$this$internalNotifyObservers");
                    // Calls q with true on the given observer and returns Unit.
                    observer.q(true);
                    return Unit.INSTANCE;
                case 6:
                    JSONObject iconJson = (JSONObject) obj;
                    Intrinsics.checkNotNull(iconJson);
                    // A missing or JSON-null purpose gives a null sequence, and the set then
                    // defaults to ANY. Otherwise, entries for which TransformFunction(4) returns
                    // null are dropped.
                    Sequence<String> purposes = StringSequences.fromJsonValue(iconJson.isNull("purpose") ? null : iconJson.get("purpose"));
                    Set purposeSet;
                    if (purposes == null) {
                        purposeSet = SetsKt.setOf(WebAppManifest.Icon.Purpose.ANY);
                    } else {
                        FilteredSequence filtered = kotlin.sequences.SequencesKt.mapNotNull(purposes, new TransformFunction(4));
                        FilteredSequence.FilteredIterator iterator = new FilteredSequence.FilteredIterator(filtered);
                        // The purpose set takes one of three shapes: empty, a single-element set,
                        // or a LinkedHashSet that keeps first-seen order and drops duplicates.
                        if (!iterator.hasNext()) {
                            purposeSet = EmptySet.INSTANCE;
                        } else {
                            Object first = iterator.next();
                            if (!iterator.hasNext()) {
                                purposeSet = SetsKt.setOf(first);
                            } else {
                                AbstractCollection collection = new LinkedHashSet<>();
                                collection.add(first);
                                while (iterator.hasNext()) {
                                    collection.add(iterator.next());
                                }
                                purposeSet = (Set) collection;
                            }
                        }
                    }
                    Collection purposeCollection = (Collection) purposeSet;
                    // An icon without any known purpose is skipped
                    if (!purposeCollection.isEmpty()) {
                        Set iconPurposes = (Set) purposeCollection;
                        // src is required; a missing src throws.
                        String src = iconJson.getString("src");
                        Intrinsics.checkNotNullExpressionValue(src, "getString(...)");
                        // sizes is optional. When it is absent or JSON null, result stays null and
                        // the size list is empty. Otherwise, entries that SwitchFunction1(3) maps
                        // to null are dropped.
                        if (!iconJson.isNull("sizes")) {
                            result = iconJson.get("sizes");
                        }
                        Sequence<String> sizes = StringSequences.fromJsonValue(result);
                        List sizeList = sizes == null ? EmptyList.INSTANCE : kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.mapNotNull(sizes, new SwitchFunction1(3)));
                        String type = JsonUtils.getStringOrNull("type", iconJson);
                        result = new WebAppManifest.Icon(src, sizeList, type, iconPurposes);
                    }
                    // result is still null here when no purpose survived; otherwise it holds the
                    // built icon.
                    return result;
                case 7:
                    // Null when no tab is selected or the selected tab has no details; otherwise
                    // the title, which may itself be null.
                    TabSessionWrapper selectedTab = SessionQueries.selectedTab((BrowserState) obj);
                    if (selectedTab != null) {
                        TabDetails details = selectedTab.details;
                        if (details != null) {
                            result = details.title;
                        }
                    }
                    return result;
                case 8:
                    ((Float) obj).floatValue();
                    return Unit.INSTANCE;
                case 9:
                    TabSession tabSession = (TabSession) obj;
                    // An array holding the active flag followed by the visible flag twice.
                    return new Boolean[]{tabSession.getStatus().active, tabSession.getStatus().visible, tabSession.getStatus().visible};
                case 10:
                    Entry entry = (Entry) obj;
                    Intrinsics.checkNotNullParameter(entry, "it");
                    // True only when the entry's data value is non-null.
                    return (entry.data.value != null ? 1 : 0) != 0;
                case 11:
                    DismissListener dismissListener = (DismissListener) obj;
                    Intrinsics.checkNotNullParameter(dismissListener, "$this$notifyObservers");
                    // Calls onDismiss on the listener and returns Unit.
                    dismissListener.onDismiss();
                    return Unit.INSTANCE;
                default:
                    DialogController.Observer dialogObserver = (DialogController.Observer) obj;
                    Intrinsics.checkNotNullParameter(dialogObserver, "$this$notifyObservers");
                    dialogObserver.onDismiss();
                    return Unit.INSTANCE;
            }
        } catch (Throwable throwable) {
            // Any throwable, checked or not, is rethrown as the same object.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown without
        // wrapping. The RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
