/*
 * Groups stateless string and parcel helpers with an instance that serves five callback roles: an
 * identity easing curve, a 3A-convergence check on capture results, a component factory delegating
 * to the first Firebase Sessions component, a query for transport contexts that have events, and a
 * listener that logs settings-fetch failures. The class has no fields, so one instance can serve
 * every role at once.
 */
package app.ui.frame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.TotalCaptureResult;
import android.os.IBinder;
import android.os.Parcel;
import android.util.Log;

import androidx.fragment.app.Fragment;

import androidx.camera.camera2.internal.Camera2CapturePipeline;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;
import app.helpers.ActionDispatcher;
import androidx.compose.animation.core.Easing;
import app.storage.SqlUtils;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.measurement.internal.zzii;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;
import com.mbridge.msdk.foundation.tools.o0_2;

import java.util.List;

public final class CrashReportingUtils implements Easing, Camera2CapturePipeline.ResultListener.Checker, ComponentFactory, SqlUtils.SqlFunction, OnFailureListener {
    public static IObjectWrapper readObjectWrapper(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
        // The binder is read before the parcel is recycled, so callers must not touch the parcel
        // after this call.
        parcel.recycle();
        return wrapper;
    }

    public static String concatWithChar(char c, String s, String s1) {
        // The char goes last, after both strings: ('!', "a", "b") gives "ab!".
        return new StringBuilder(s).append(s1).append(c).toString();
    }

    /**
     * Appends to the caller's builder rather than a copy, so a builder holding "x" called with (5,
     * "y") becomes "xy5" and keeps that content.
     */
    public static String appendIntAndString(int i, String s, StringBuilder builder) {
        builder.append(s);
        builder.append(i);
        return builder.toString();
    }

    public static String concatFragment(String s, Fragment fragment, String s1) {
        return new StringBuilder(s).append(fragment).append(s1).toString();
    }

    public static String appendIntChar(StringBuilder builder, int i, char c) {
        builder.append(i);
        builder.append(c);
        return builder.toString();
    }

    public static StringBuilder concatThree(String s, String s1, String s2) {
        return new StringBuilder(s).append(s1).append(s2);
    }

    public static void logError(zzii measurement, String s) {
        measurement.zzbc().zze().zza(s);
    }

    public static void appendFour(StringBuilder builder, String s, String s1, String s2, String s3) {
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        builder.append(s3);
    }

    /**
     * A null message is appended as the text "null", and the caller's builder keeps the appended
     * message.
     */
    public static void logException(Throwable throwable, StringBuilder builder, String s) {
        builder.append(throwable.getMessage());
        String s1 = builder.toString();
        o0_2.a(s, s1);
    }

    @Override  // app.helpers.FloatMapper
    public float transform(float f) {
        // Identity curve: every input fraction maps to itself, so 0.25 gives 0.25.
        return f;
    }

    @Override  // app.storage.SqlUtils.SqlFunction
    public Object apply(Object input) {
        SQLiteDatabase database = (SQLiteDatabase) input;
        // DISTINCT over the join lists each context once however many events point to it; contexts
        // with no events are left out, and the empty argument array matches the query having no
        // placeholders.
        Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        return (List) SqlUtils.mapCursor(cursor, new ActionDispatcher(18));
    }

    @Override  // app.camera.internal.Camera2Utils.ResultListener.CaptureResultFilter
    public boolean check(TotalCaptureResult result) {
        return Camera2CapturePipeline.is3AConverged(result, true);
    }

    @Override  // app.components.FieldProvider
    public Object create(ComponentContainer input) {
        // A new registrar and component list are built on every call, and only the factory of the
        // first component in that list is used.
        return new FirebaseSessionsRegistrar().getComponents().get(0).getFactory().create(input);
    }

    @Override  // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exception) {
        String s = "Error fetching settings.";
        // The failure is logged at error level with its exception and is not passed on.
        Log.e("FirebaseCrashlytics", s, exception);
    }
}
