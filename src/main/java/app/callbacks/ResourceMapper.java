/*
 * Acts as a single-argument function whose behaviour is picked by mode. Its cases cover reading a
 * preview from chat state, notifying observers, testing whether a view is an EngineView, parsing
 * an icon resource from JSON, narrowing an object to String, snapshotting tab content fields,
 * reading a preference condition, converting JSON through JsonUtilsKt.a, and copying tab, reader
 * or page state. Each case casts its input to the type it expects, so callers must pair the mode
 * with a matching input. Any mode outside 0 to 11 falls through to the page-state copy.
 */
package app.callbacks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import chat.ChatState;

import com.talvono.browser.oversea.view.menu.MenuButton;

import dimensions.IconSize;

import icons.ResourceParsing;

import java.util.List;

import json.JsonReading;

import kotlin.Unit;

import menu.MenuObserver;

import mozilla.components.browser.icons.IconRequest;
import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.EngineView;
import mozilla.components.support.base.log.Log;
import mozilla.telemetry.glean.utils.JsonUtilsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import session.PageState;
import mozilla.components.browser.state.state.ReaderState;
import mozilla.components.browser.state.state.TabSessionState;

import settings.Preference;

import urls.UrlUtils;

public final class ResourceMapper implements lambdas.Function1 {
    public final int mode;

    public ResourceMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object source) {
        switch (mode) {
            case 0:
                ChatState summary = (ChatState) source;
                Intrinsics.checkNotNullParameter(summary, "it");
                return summary.info.preview;
            case 1:
                MenuObserver observers = (MenuObserver) source;
                // Reads the static field so the button class is initialized first.
                int state = MenuButton.STABILITY;
                Intrinsics.checkNotNullParameter(observers, "$this$notifyObservers");
                observers.onChanged();
                return Unit.INSTANCE;
            case 2:
                EngineSession.b_2 observers2 = (EngineSession.b_2) source;
                Intrinsics.checkNotNullParameter(observers2, "$this$notifyObservers");
                observers2.a();
                return Unit.INSTANCE;
            case 3:
                boolean check = (Boolean) source;
                return Unit.INSTANCE;
            case 4:
                View view = (View) source;
                Intrinsics.checkNotNullParameter(view, "it");
                // Returns a Boolean, so this mode works as a predicate over views.
                return view instanceof EngineView;
            case 5:
                JSONObject json = (JSONObject) source;
                Intrinsics.checkNotNull(json);
                IconRequest.Resource result = null;
                try {
                    // getString throws JSONException when href or type is absent. That lands in
                    // the catch below and yields null.
                    String url = json.getString("href");
                    String typeKey = json.getString("type");
                    IconRequest.Resource.Type type = (IconRequest.Resource.Type) ResourceParsing.TYPES.get(typeKey);
                    // A type key with no entry in TYPES leaves result null, and nothing is logged.
                    if (type != null) {
                        JSONArray sizesJson = json.optJSONArray("sizes");
                        List<IconSize> sizes = ResourceParsing.parseSizes(sizesJson);
                        String mimeType = JsonReading.tryGetString("mimeType", json);
                        boolean maskable = json.optBoolean("maskable", false);
                        Intrinsics.checkNotNull(url);
                        String sanitizedUrl = UrlUtils.sanitize(url);
                        String mapped = mimeType;
                        // An empty mimeType is turned into null, so a built resource never carries
                        // an empty string here.
                        if (mapped == null || mapped.length() == 0) {
                            mapped = null;
                        }
                        IconRequest.Resource iconResource = new IconRequest.Resource(sanitizedUrl, type, sizes, mapped, maskable);
                        result = iconResource;
                    }
                } catch (JSONException e) {
                    Log.Priority priority = Log.a;
                    Log.Priority level = Log.Priority.WARN;
                    String details = "Could not parse message from icons extensions";
                    // A parse failure is logged at WARN and the method still returns null, so any
                    // result of this mode may be null.
                    Log.a(level, null, e, details);
                }
                return result;
            case 6:
                Intrinsics.checkNotNullParameter(source, "it");
                // A non-String input maps to null rather than throwing, so this mode filters and
                // casts in one step. A null input is rejected by the check above.
                String matched = source instanceof String ? (String) source : null;
                return matched;
            case 7:
                String value = (String) source;
                return Unit.INSTANCE;
            case 8:
                // The array order is url, search, progress, loading. Anything reading this array
                // depends on those indices.
                Object[] values = new Object[4];
                TabSessionState sessionSource = (TabSessionState) source;
                values[0] = sessionSource.getContent().url;
                values[1] = sessionSource.getContent().search;
                values[2] = sessionSource.getContent().progress;
                values[3] = sessionSource.getContent().loading;
                return values;
            case 9:
                Preference preference = (Preference) source;
                Intrinsics.checkNotNullParameter(preference, "it");
                // The preference's condition lambda runs on every call. A non-Boolean result
                // throws ClassCastException, and a null result throws NullPointerException when
                // unboxed.
                Boolean flagValue = (Boolean) preference.condition().invoke();
                flagValue.booleanValue();
                return flagValue;
            case 10:
                Object jsonInput = source;
                Object parsed = JsonUtilsKt.a(jsonInput);
                return parsed;
            case 11:
                TabSessionState current = (TabSessionState) source;
                Intrinsics.checkNotNullParameter(current, "current");
                ReaderState readerState = current.getReaderState();
                ReaderState document = null;
                // Only a non-null reader state is copied. Otherwise null goes into the tab copy.
                if (readerState != null) {
                    document = ReaderState.copy(readerState, 509);
                }
                return TabSessionState.Copier.copy(current, null, null, null, null, document, 447);
            default:
                PageState page = (PageState) source;
                Intrinsics.checkNotNullParameter(page, "it");
                return PageState.copy(page, 95);
        }
    }
}
