/*
 * Provides small static helpers for string building, logging, toasts, buffer writes and map puts,
 * plus one callback object whose behaviour is picked by the final kind field. A single
 * ActionDispatcher can serve as a Function, a window-insets listener, a failure listener and a
 * cancel listener. For insets, kind 16 hands off to AdActivity and any other kind pads the view
 * sideways. For apply, kind 12 hands off to q2_2 and any other kind turns a Cursor into
 * TransportContext objects. Instances hold no state beyond kind.
 */
package app.helpers;

import android.database.Cursor;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.applovin.impl.l4_2;
import com.applovin.impl.q2_2;
import com.applovin.impl.v4_2;
import com.talvono.browser.oversea.HomeActivity;
import com.google.android.datatransport.Priority;
import com.google.android.gms.internal.ads.zzea;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.tasks.OnCanceledListener;
import com.vungle.ads.internal.ui.AdActivity;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.gms.tasks.OnFailureListener;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import java.util.function.Function;
import com.google.android.datatransport.runtime.util.PriorityMapping;

public final class ActionDispatcher implements Function, OnApplyWindowInsetsListener, OnFailureListener, OnCanceledListener {
    /**
     * Chooses the branch taken in onApplyWindowInsets and apply; only 12 and 16 are tested, and
     * every other value takes the default branch of both.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception exception) {
    }

    public static l4_2 toTimedValue(String str, long j, TimeUnit timeUnit) {
        // The duration is converted to milliseconds and boxed as a Long before l4_2.a sees it, so
        // 5 with TimeUnit.SECONDS passes 5000L.
        return l4_2.a(str, Long.valueOf(timeUnit.toMillis(j)));
    }

    /**
     * zzh.zzc runs with the enum name before the list is read. An out-of-range i2 still throws
     * IndexOutOfBoundsException from List.get.
     */
    public static Object getChecked(zzbk zzbl, int i, List list, int i2) {
        zzh.zzc(zzbl.name(), i, list);
        return list.get(i2);
    }

    public static String numberWithText(int number, String text) {
        return number + text;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendFloat(StringBuilder sb, float value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendString(StringBuilder sb, String value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static StringBuilder withMessage(String str, String message) {
        // Only str is checked, with message as the error text; the returned builder is new and
        // empty and does not contain str.
        Intrinsics.checkNotNullExpressionValue(str, message);
        return new StringBuilder();
    }

    public static ByteBuffer encodeToBuffer(CharsetEncoder encoder, CodingErrorAction action, String input, String message) {
        try {
            // Sets the malformed-input action on the caller's encoder itself, so the change stays
            // in effect after this call.
            encoder.onMalformedInput(action);
            ByteBuffer byteBuffer = encoder.encode(CharBuffer.wrap(input));
            Intrinsics.checkNotNullExpressionValue(byteBuffer, message);
            return byteBuffer;
        } catch (Throwable thrown) {
            // A CharacterCodingException from encode leaves here unchanged even though this method
            // declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    public static void reportMessage(int value, String prefix, String tag) {
        zzea.zzf(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void putPair(int value1, HashMap map, String key1, int value2, String key2) {
        // The ints are autoboxed to Integer; if key1 equals key2, the second put replaces the
        // first and the map ends up with value2.
        map.put(key1, value1);
        map.put(key2, value2);
    }

    public static void showToast(Toast toast, String message, int duration, int position) {
        // The check runs before any use of the toast, so a null toast fails with message as its
        // text and nothing is shown.
        Intrinsics.checkNotNullExpressionValue(toast, message);
        toast.setText(duration);
        toast.setDuration(position);
        toast.show();
    }

    public static void logToSdk(String value, String suffix, com.applovin.impl.sdk.o_2 logger, String tag) {
        logger.a(tag, new StringBuilder(value).append(suffix).toString());
    }

    public static void logToMBridge(String value, String suffix, String tag) {
        com.mbridge.msdk.foundation.tools.o0_2.b(tag, new StringBuilder(value).append(suffix).toString());
    }

    public static void appendFields(StringBuilder sb, int index, String separator1, int count, String separator2) {
        // Appends the four parts in order with no extra separators; index 3, "/", count 10, ")"
        // appends "3/10)".
        sb.append(index);
        sb.append(separator1);
        sb.append(count);
        sb.append(separator2);
    }

    public static void writeBuffer(ByteBuffer key, ByteBuffer output, ByteBuffer value) {
        // Only the key's limit is written, as a four-byte int, and none of its bytes. output needs
        // room for 4 plus value.remaining(), and the put moves value's position up to its limit.
        output.putInt(key.limit());
        output.put(value);
    }

    public static void logWarning(int value, String prefix, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public void onCanceled() {
        // Only logs the cancellation under the "AppUpdate" tag; no other state changes.
        Log.e("AppUpdate", "addOnCanceledListener");
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.kind) {
            case 16:
                return AdActivity.a(view, windowInsets);
            default:
                int i = HomeActivity.initState;
                Intrinsics.checkNotNullParameter(view, "v");
                WindowInsetsCompat mInsets = windowInsets;
                // Pads left and right from the insets of type mask 519, zeroes top and bottom, and
                // returns the insets unconsumed so child views still receive them.
                view.setPadding(mInsets.getInsets(519).left, 0, mInsets.getInsets(519).right, 0);
                return windowInsets;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 12:
                return q2_2.u((v4_2) obj);
            default:
                Cursor cursor = (Cursor) obj;
                ArrayList arrayList = new ArrayList();
                // Reads from the cursor's current position to its end; the cursor is neither moved
                // back first nor closed here.
                while (cursor.moveToNext()) {
                    String string = cursor.getString(1);
                    if (string != null) {
                        // Column 1 is the backend name, which must be non-null; column 2 holds the
                        // int code that PriorityMapping turns into a Priority.
                        Priority priority = PriorityMapping.valueOf(cursor.getInt(2));
                        String string2 = cursor.getString(3);
                        // Column 3 is optional Base64 text decoded with flags 0; a null column
                        // gives null extras rather than an empty array.
                        arrayList.add(TransportContext.builder().setBackendName(string).setExtras(string2 == null ? null : Base64.decode(string2, 0)).setPriority(priority).build());
                    } else {
                        throw new NullPointerException("Null backendName");
                    }
                }
                return arrayList;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
