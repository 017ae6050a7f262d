/*
 * Groups small callbacks behind one class: arithmetic and string helpers, surface-config and
 * field-descriptor builders, a registrar processor, a protobuf-to-bytes transformer, a splash
 * keep-on-screen condition, a window-insets listener, a transition notifier, an FCM token
 * completion listener, and an identity DoubleFunction. The instance methods keep no fields, so one
 * instance can fill all of these roles at once. The insets listener is the main layout hook: it
 * turns system insets into padding on the view it is attached to, so content clears the system
 * bars.
 */
package app.support;

import app.encoding.FieldDescriptor;
import androidx.camera.core.impl.SurfaceCombination;
import kotlin.jvm.internal.Intrinsics;

import android.util.JsonReader;
import android.util.Log;
import android.view.View;

import androidx.camera.core.impl.SurfaceConfig;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.SplashActivity;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfa;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import androidx.core.splashscreen.SplashScreen;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.google.firebase.components.ComponentRegistrarProcessor;

import com.google.android.datatransport.Transformer;

import androidx.transition.Transition;

public final class MiscHandler implements DoubleFunction, Transformer, ComponentRegistrarProcessor, OnCompleteListener<String>, OnApplyWindowInsetsListener, SplashScreen.KeepOnScreenCondition {
    /**
     * Computes (progress - scale) * offset + scrollProgress. For example, (0.75 - 0.5) * 4 + 1 =
     * 2.
     */
    public static float lerpScaled(float progress, float scale, float offset, float scrollProgress) {
        switch (1) {
            default:
                return (progress - scale) * offset + scrollProgress;
        }
    }

    /**
     * Boolean.hashCode gives 1231 for true and 1237 for false. So entries 2, threshold 31 and true
     * give (1231 + 2) * 31 = 38223, and large inputs wrap on int overflow.
     */
    public static int hashCombine(int entries, int threshold, boolean shouldResize) {
        switch (1) {
            default:
                return (Boolean.hashCode(shouldResize) + entries) * threshold;
        }
    }

    /**
     * Wraps ignoredProperties in a zzfa through zza, adds its zzb result as a property on the
     * given builder, and builds the descriptor. The builder passed in is changed as a side effect.
     */
    public static FieldDescriptor buildConfig(int ignoredProperties, FieldDescriptor.Builder discarder) {
        switch (1) {
            default:
                zzfa semanticsConfig = new zzfa();
                semanticsConfig.zza(ignoredProperties);
                discarder.addProperty(semanticsConfig.zzb());
                FieldDescriptor descriptor = discarder.build();
                return descriptor;
        }
    }

    /**
     * The pieces go in the order direction, x, prefix, y. For example, formatPair(3, 4, "(", ", ")
     * gives "(3, 4".
     */
    public static String formatPair(int x, int y, String direction, String prefix) {
        switch (1) {
            default:
                return new StringBuilder(direction).append(x).append(prefix).append(y).toString();
        }
    }

    /**
     * Appends the list's toString form and then the suffix to the caller's builder, and returns
     * the builder's full text.
     */
    public static String appendList(StringBuilder builder, List list, String suffix) {
        switch (1) {
            default:
                builder.append(list);
                builder.append(suffix);
                return builder.toString();
        }
    }

    /**
     * The builder is returned unfinished, so more text can be appended. The suffix comes first,
     * then the number, then the rotation.
     */
    public static StringBuilder newLongBuilder(long number, String suffix, String rotation) {
        switch (1) {
            default:
                return new StringBuilder(suffix).append(number).append(rotation);
        }
    }

    public static Map unmodifiableCopy(HashMap source) {
        switch (1) {
            default:
                // The source is copied before wrapping, so later changes to it do not show through
                // the returned map.
                return Collections.unmodifiableMap(new HashMap(source));
        }
    }

    public static void addConfigPair(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize surface, SurfaceCombination sizes, SurfaceConfig.ConfigType source, SurfaceConfig.ConfigSize other) {
        switch (1) {
            default:
                // The two configs are added in argument order: (configType, surface) first, then
                // (source, other).
                sizes.addSurfaceConfig(SurfaceConfig.create(configType, surface));
                sizes.addSurfaceConfig(SurfaceConfig.create(source, other));
                return;
        }
    }

    @Override
    public List processRegistrar(ComponentRegistrar component) {
        // Hands back the registrar's own component list without filtering it.
        return component.getComponents();
    }

    @Override
    public Object apply(Object event) {
        MessagingClientEventExtension messageLite = (MessagingClientEventExtension) event;
        messageLite.getClass();
        MessagingClientEventExtension protoInstance = messageLite;
        protoInstance.getClass();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            protoInstance.writeTo(outputStream);
        } catch (IOException ignored) {
        }
        // The bytes are produced by the message's writeTo into an in-memory stream.
        return outputStream.toByteArray();
    }

    @Override
    public boolean shouldKeepOnScreen() {
        // Keeps the splash screen shown while SplashActivity reports a first launch, and releases
        // it once that returns false.
        return SplashActivity.Companion.isFirstLaunch();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Reads the static field so the activity class is initialized first.
        int i = HomeActivity.initState;
        Intrinsics.checkNotNullParameter(view, "v");
        WindowInsetsCompat insetsCompat = insets;
        int insetType = 1;
        int bottomSize = 2;
        // Top padding comes from inset type 1 and bottom padding from type 2, while left and right
        // both come from mask 519. Each edge can therefore follow a different inset set.
        int topInset = insetsCompat.getInsets(insetType).top;
        int bottomInset = insetsCompat.getInsets(bottomSize).bottom;
        int leftInset = insetsCompat.getInsets(519).left;
        int rightInset = insetsCompat.getInsets(519).right;
        view.setPadding(leftInset, topInset, rightInset, bottomInset);
        // Returns the insets exactly as received, not a consumed copy.
        return insets;
    }

    /**
     * Forwards the transition and flag unchanged to onTransitionEnd.
     */
    public void notifyListener(Transition.TransitionListener callback, Transition dialog, boolean shouldSave) {
        callback.onTransitionEnd(dialog, shouldSave);
    }

    @Override
    public void onComplete(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        // On failure, the task's exception is logged under the FirebaseMessaging tag and the
        // method returns before reading any result.
        if (!task.isSuccessful()) {
            String error = "FirebaseMessaging";
            String message = "Fetching FCM registration token failed";
            Log.w(error, message, task.getException());
            return;
        }
        String result = (String) task.getResult();
    }

    @Override
    public double invoke(double value) {
        // Acts as the identity DoubleFunction: 0.5 maps to 0.5.
        return value;
    }

}
