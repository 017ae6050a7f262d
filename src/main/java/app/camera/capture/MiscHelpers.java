/*
 * Groups small static helpers for string building, map filling and composer calls with one class
 * that implements four callback interfaces. The kind field changes the behaviour only in apply_2;
 * map, get and onApplyInsets act the same for every kind.
 */
package app.camera.capture;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.h3_2;
import com.applovin.impl.j3;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.applovin.impl.v4_2;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.measurement.zzlk;

import kotlin.jvm.functions.Function2;
import insets.InsetsListener;
import insets.WindowInsetsHolder;
import androidx.arch.core.util.Function;
import providers.Provider;
import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;

public final class MiscHelpers implements Function, h3_2.a_2, Provider, InsetsListener {
    public final int kind;

    public MiscHelpers(int i) {
        this.kind = i;
    }

    /**
     * Calls n(i) on the composer before D(i2, function2). The alternate overload below does the
     * same on the other composer type.
     */
    public static void emitKeyedContent(int i, androidx.compose.runtime.b_2 composer, int i2, Function2 function2) {
        composer.n(i);
        composer.D(i2, function2);
    }

    public static void emitKeyedContentAlt(int i, androidx.compose.runtime.c_2 composer, int i2, Function2 function2) {
        composer.n(i);
        composer.D(i2, function2);
    }

    public static void logConcatenated(String str, String str2, String str3) {
        zzea.zzf(str3, str2.concat(String.valueOf(str)));
    }

    /**
     * Returns zzz(i) plus both sizes; for example, zzz(i) = 1 with i2 = 4 and i3 = 2 gives 7.
     */
    public static int varintSizeSum(int i, int i2, int i3) {
        return zzlk.zzz(i) + i2 + i3;
    }

    public static String appendAndGet(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.C());
        return sb.toString();
    }

    public static String concatWithClass(Class<?> cls, String str) {
        return new StringBuilder(str).append(cls).toString();
    }

    /**
     * Joins the parts in order; for example, ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
     */
    public static String concatMixed(String str, int i, String str2, int i2, String str3) {
        return new StringBuilder(str).append(i).append(str2).append(i2).append(str3).toString();
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String readBytesAsString(ByteBuffer byteBuffer, byte[] bytes, byte[] textBytes, Charset charset) {
        byteBuffer.get(bytes);
        return new String(textBytes, charset);
    }

    /**
     * Adds j shifted left by i bits; for example, j = 3 and i = 4 adds 48. BigInteger keeps shifts
     * past 63 bits exact.
     */
    public static BigInteger addShiftedLong(long j, int i, BigInteger bigInteger) {
        return bigInteger.add(BigInteger.valueOf(j).shiftLeft(i));
    }

    public static void appendAll(StringBuilder sb, int i, String str, String str2, String str3) {
        sb.append(i);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
    }

    /**
     * If str and str2 are equal, the second put overwrites num with i.
     */
    public static void putPair(HashMap map, String str, Integer num, int i, String str2) {
        map.put(str, num);
        map.put(str2, Integer.valueOf(i));
    }

    @Override // Function
    public Object map(Object obj) {
        return j3.b((Long) obj);
    }

    @Override // h3_2.a_2
    public Object apply_2(Object obj) {
        // Kind 0 ignores the list and returns null. Any other kind converts the argument with the
        // static u method of the native ad class.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                CaptureUseCase.Defaults defaults = CaptureUseCase.DEFAULTS;
                return null;
            default:
                return AppLovinNativeAdImpl.u((v4_2) obj);
        }
    }

    @Override // Provider
    public Object get() {
        throw new IllegalStateException();
    }

    @Override // InsetsListener
    public WindowInsetsHolder onApplyInsets(View view, WindowInsetsHolder insets) {
        Intrinsics.checkNotNullParameter(view, "v");
        // Keeps the view's left and right padding and sets its top padding to 0. The bottom
        // padding becomes the bottom inset of type mask 2, so the content sits clear of that
        // inset.
        view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), insets.impl.getInsets(2).bottom);
        return insets;
    }
}
