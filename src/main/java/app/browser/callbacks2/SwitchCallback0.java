/*
 * Packs several unrelated no-argument actions into one Function0 whose invoke picks a branch by
 * classId. Each branch casts receiver and callback to the types that branch expects, so the three
 * constructor values must be chosen together; a mismatched pair throws ClassCastException. Any
 * classId outside 0 to 6 falls to the default branch.
 */
package app.browser.callbacks2;

import android.content.Context;
import android.view.View;

import androidx.preference.SwitchPreferenceCompat;

import kotlin.Unit;
import bookmarks.BookmarkSite;
import app.collections.CollectionUtils;
import app.camera.compat.CommonUtilsKt;
import ext.ContextStringHelper;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;
import app.ads.AppUtils;
import views.ViewWrapper;

import com.talvono.browser.oversea.settings.PrivacySecurityFragment;

import java.util.List;
import java.util.Map;

import mozilla.components.concept.engine.EngineSession;
import mozilla.components.feature.awesomebar.provider.BookmarksStorageSuggestionProvider;
import mozilla.components.support.base.facts.Action;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

public final class SwitchCallback0 implements Function0 {
    /**
     * Fixed at construction; it alone decides which branch of invoke runs.
     */
    public final int classId;
    public final Object receiver;
    public final Object callback;

    /**
     * The argument order is id, then receiver, then callback.
     */
    public SwitchCallback0(int i, Object obj, Object obj2) {
        this.classId = i;
        this.receiver = obj;
        this.callback = obj2;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        switch (this.classId) {
            // Does nothing if the fragment is detached. Otherwise it calls the stored
            // SwitchCallback1 with null; if that callback was built for its case 0, a null array
            // reports PermissionStatus.REJECT.
            case 0:
                if (!((PermissionRequestFragment) this.receiver).isAdded()) {
                    unit = Unit.INSTANCE;
                } else {
                    ((SwitchCallback1) this.callback).invoke(null);
                    unit = Unit.INSTANCE;
                }
                return unit;
            case 1:
                View view = ((ViewWrapper) this.callback).view;
                ((Function1) this.receiver).invoke(view);
                return Unit.INSTANCE;
            case 2:
                return TimingDistributionMetricType.a((TimingDistributionMetricType) this.receiver, (List) this.callback);
            case 3:
                androidx.room.a_2.a_3 driver = (androidx.room.a_2.a_3) this.receiver;
                SQLiteConnection open = driver.open((String) this.callback);
                AppUtils.executeSql(open, "PRAGMA query_only = 1");
                return open;
            case 4:
                int[] flagValues = {65536};
                // The single flag value is wrapped into a list for EngineSession. The bookmark url
                // must be non-null, or checkNotNull throws before the use case is called.
                EngineSession.a_2 flags = new EngineSession.a_2(CollectionUtils.toIntList(flagValues));
                mozilla.components.feature.session.b_2.h_2 useCase = ((BookmarksStorageSuggestionProvider) this.receiver).b;
                String str = ((BookmarkSite) this.callback).url;
                Intrinsics.checkNotNull(str);
                // Calls the use case with the url and flags, then notifies action listeners of the
                // bookmark_suggestion_clicked event.
                mozilla.components.feature.session.b_2.h_2.a_2.a(useCase, str, flags, 12);
                Action action = Action.CLICK;
                CommonUtilsKt.notifyActionListeners("bookmark_suggestion_clicked");
                return Unit.INSTANCE;
            case 5:
                // Reads the current map and the current key from two Compose states and returns
                // the mapped value, or null when the key is absent.
                Object obj = ((Map) ((MutableState) this.receiver).getValue()).get(((MutableState) this.callback).getValue());
                return obj;
            case 6:
                ((Function1) this.receiver).invoke((String) this.callback);
                return Unit.INSTANCE;
            // Runs for any classId other than 0 to 6. If the fragment is added, it turns the
            // setting off through ContextStringHelper and passes false to the switch; a detached
            // fragment leaves both untouched.
            default:
                if (!((PrivacySecurityFragment) this.receiver).isAdded()) {
                    unit = Unit.INSTANCE;
                } else {
                    SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) this.callback;
                    Context context = switchPreferenceCompat.a;
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    ContextStringHelper.from(context).setEnabled(false);
                    switchPreferenceCompat.F(false);
                    unit = Unit.INSTANCE;
                }
                return unit;
        }
    }
}
