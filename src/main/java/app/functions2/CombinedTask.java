/*
 * A single Function0 whose invoke runs one of six actions, picked by the kind integer given at
 * construction, on the two captured objects. Each kind must be built with first and second of the
 * types its branch casts to, since a mismatch fails only when invoked, with a ClassCastException.
 */
package app.functions2;

import android.content.Context;

import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvono.browser.oversea.settings.PrivacySecurityFragment;

import kotlin.Pair;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import mozilla.components.browser.state.store.BrowserStore;
import mozilla.telemetry.glean.internal.CommonMetricData;
import mozilla.telemetry.glean.internal.TimeUnit;
import mozilla.telemetry.glean.private_.TimingDistributionMetricType;

import ads.nativead.NativeAdItem;
import news.ui.NewsAdapter;
import app.ads2.AdConfigUtils;
import kotlin.jvm.internal.Intrinsics;
import app.support2.AppUtils;
import com.talvono.browser.oversea.ext.ContextStringHelper;
import kotlin.reflect.KClass;
import registry.TypeRegistry;
import kotlin.Unit;

/** Function0 whose behavior is selected by {@code kind}, using the two captured values. */
public final class CombinedTask implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public CombinedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 are matched explicitly; any other value, including negatives, runs the
        // default branch.
        switch (this.kind) {
            case 0:
                EnumInfo enumInfo = (EnumInfo) this.first;
                Enum<?>[] enumValues = enumInfo.constants;
                // Names the descriptor with the string in second and sizes it to the constant
                // count, then adds each constant's name in declaration order as a non-optional
                // element; an enum with no constants yields a descriptor with no elements.
                GeneratedDescriptor buildClassSerialDescriptor = new EnumDescriptor((String) this.second, enumValues.length);
                for (Enum<?> constant : enumValues) {
                    buildClassSerialDescriptor.addElement(constant.name(), false);
                }
                return buildClassSerialDescriptor;
            case 1:
                NativeAdItem nativeAdItem = (NativeAdItem) this.first;
                nativeAdItem.setClicked(true);
                ((NewsAdapter.ContainerViewHolder) (RecyclerView.ViewHolder) this.second).container.removeAllViews();
                String adId = nativeAdItem.tag;
                // A click is recorded only when the ad carries a tag; an untagged ad is still
                // marked clicked and its views removed.
                if (adId != null) {
                    AdConfigUtils.recordAdClick(adId);
                }
                return Unit.INSTANCE;
            case 2:
                return TimingDistributionMetricType.b((CommonMetricData) this.first, (TimeUnit) this.second);
            case 3:
                Function1 onCategoryClick = (Function1) this.second;
                BrowserStore store = (BrowserStore) this.first;
                return new mozilla.components.feature.session.b_2.b_3(store, onCategoryClick);
            case 4:
                // If the fragment is no longer added, the branch returns without touching
                // settings.
                if (!((PrivacySecurityFragment) this.first).isAdded()) {
                    return Unit.INSTANCE;
                }
                Context context = ((SwitchPreferenceCompat) this.second).a;
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ContextStringHelper.settings(context).setEnabled(true);
                return Unit.INSTANCE;
            default:
                TypeRegistry.Entry entry = (TypeRegistry.Entry) this.first;
                KClass kClass = (KClass) this.second;
                return AppUtils.singletonListOf(new Pair<>(entry, kClass));
        }
    }
}
