/*
 * One class serving several callback roles: a Task continuation, an object mapper, a DiffItem
 * equality check, and a window-insets listener that turns insets into view padding. Only the
 * insets listener reads mode, so the other callbacks behave the same for every instance. Stateless
 * static helpers add integer arithmetic, a bundle lookup after null checks, string building and
 * five calls to DeviceUtils.requireValid.
 */
package app.ui.frame;

import android.os.Bundle;
import android.view.View;

import app.diffing.EqualityChecker;
import app.insets.InsetsApplyListener;
import app.insets.InsetsSnapshot;
import app.items.DiffItem;
import app.mapping.ObjectMapper;
import app.reflect.NullChecks;

import com.applovin.impl.v4_2;
import com.talvono.browser.oversea.SplashActivity;
import com.google.android.gms.internal.ads.zzgym;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdn;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class InsetsPaddingListener implements Continuation, ObjectMapper, EqualityChecker, InsetsApplyListener {
    public final int mode;

    public InsetsPaddingListener(int v) {
        this.mode = v;
    }

    public static int sumOfThree(int i, int i1, int i2) {
        return zzgym.zzD(i) + i1 + i2;
    }

    public static int scaleAndOffset(int i, int i1, int i2, int i3) {
        // Multiplies before the integer division, so (7, 3, 2, 1) gives 21 / 2 = 10, then 11; a
        // large product can overflow int before the division.
        return (i * i1 / i2) + i3;
    }

    public static Object getBundleValue(Bundle bundle, String s, String s1, String s2, String s3) {
        NullChecks.checkNotNullParameter(bundle, s);
        NullChecks.checkNotNullParameter(s1, s2);
        // The lookup key is s3; s and s2 are only passed to the null checks.
        return bundle.get(s3);
    }

    public static String appendFourAndBuild(StringBuilder builder, String s, String s1, String s2, String s3) {
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
        return builder.toString();
    }

    public static StringBuilder newBuilderWith(String s) {
        return new StringBuilder().append(s);
    }

    public static void validateAll(int i, int i1, int i2, int i3, int i4) {
        DeviceUtils.requireValid(i);
        DeviceUtils.requireValid(i1);
        DeviceUtils.requireValid(i2);
        DeviceUtils.requireValid(i3);
        DeviceUtils.requireValid(i4);
    }

    public static int sumWithZzA(int i, int i1, int i2) {
        return zzdn.zzA(i) + i1 + i2;
    }

    @Override  // app.diffing.EqualityChecker
    public boolean areEqual(DiffItem first, DiffItem second) {
        // Delegates to the first item's isSameAs, so a null first item throws.
        return first.isSameAs(second);
    }

    @Override  // app.mapping.ObjectMapper
    public Object apply(Object input) {
        return com.applovin.impl.sdk.ad.b_2.J(((v4_2) input));
    }

    // Mode 11 pads right and bottom; every other mode pads only the bottom.
    @Override  // app.insets.InsetsApplyListener
    public InsetsSnapshot onApplyWindowInsets(View view, InsetsSnapshot insets) {
        switch (this.mode) {
            case 11: {
                NullChecks.checkNotNullParameter(view, "v");
                InsetsSnapshot.Impl impl = insets.impl;
                // Right comes from the mask 519 and bottom from the mask 2, while left and top
                // keep the view's current padding.
                int right = impl.getInsets(519).right;
                int bottom = impl.getInsets(2).bottom;
                // Padding is set, not added, so repeated inset dispatches replace earlier values
                // instead of accumulating.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), right, bottom);
                // Returns the same insets object, so the caller receives it unchanged.
                return insets;
            }
            default: {
                if (SplashActivity.isFirstLaunch) {
                }
                NullChecks.checkNotNullParameter(view, "v");
                int bottom = insets.impl.getInsets(2).bottom;
                // Left, top and right keep their current values; only the bottom follows the
                // insets.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottom);
                return insets;
            }
        }
    }

    @Override  // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Ignores the task and its result and always returns the boxed value 403.
        return 403;
    }
}
