/*
 * Packs five unrelated two-argument callbacks into one class and picks the behavior by the classId
 * given at construction. They are a heading-level style mapper, two callbacks that return true for
 * any non-null pair, a no-op over two floats, and a search analytics logger. Any classId other
 * than 0 to 3 takes the default branch. The only state is classId.
 */
package app.functions;

import app.bundle.BundleBuilder;
import com.google.firebase.Firebase;
import com.google.firebase.analytics.AnalyticsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.compose.ui.text.font.FontStyle;
import androidx.compose.ui.text.font.FontWeight;
import mozilla.components.concept.engine.HitResult;
import kotlin.jvm.functions.Function2;
import mozilla.components.browser.state.state.SessionState;
import androidx.compose.ui.text.TextStyle;
import app.analytics.Analytics;

public final class MultiActionLambda implements Function2 {
    private final int classId;

    public MultiActionLambda(int classId) {
        this.classId = classId;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0: {
                int intValue = ((Integer) obj).intValue();
                TextStyle textStyle = (TextStyle) obj2;
                Intrinsics.checkNotNullParameter(textStyle, "textStyle");
                // Levels 0 to 5 each build a new bold style; any other level returns the incoming
                // textStyle unchanged. The float argument falls from 36f at level 0 through 26f,
                // 22f and 20f to 18f at level 4, and is 0f at level 5. For example, level 3 yields
                // textStyle(0L, 20f, bold, 1, 16777201).
                if (intValue == 0) {
                    textStyle = HeadingTextStyles.textStyle(0L, 36f, FontWeight.Companion.getBold(), null, 16777209);
                } else if (intValue == 1) {
                    textStyle = HeadingTextStyles.textStyle(0L, 26f, FontWeight.Companion.getBold(), null, 16777209);
                } else if (intValue == 2) {
                    // Levels 2, 4 and 5 derive their first argument from the incoming style
                    // through colorWithAlpha, using 0.7f, 0.7f and 0.5f; the other levels pass 0L.
                    textStyle = HeadingTextStyles.textStyle(HeadingTextStyles.colorWithAlpha(textStyle, 0.7f), 22f, FontWeight.Companion.getBold(), null, 16777208);
                } else if (intValue == 3) {
                    textStyle = HeadingTextStyles.textStyle(0L, 20f, FontWeight.Companion.getBold(), 1, 16777201);
                } else if (intValue == 4) {
                    textStyle = HeadingTextStyles.textStyle(HeadingTextStyles.colorWithAlpha(textStyle, 0.7f), 18f, FontWeight.Companion.getBold(), null, 16777208);
                } else if (intValue == 5) {
                    textStyle = HeadingTextStyles.textStyle(HeadingTextStyles.colorWithAlpha(textStyle, 0.5f), 0f, FontWeight.Companion.getBold(), null, 16777210);
                }
                return textStyle;
            }
            case 1: {
                String str = (String) obj;
                String str2 = (String) obj2;
                // Both strings must be non-null, otherwise checkNotNullParameter throws; their
                // values are never read.
                Intrinsics.checkNotNullParameter(str, "<unused var>");
                Intrinsics.checkNotNullParameter(str2, "<unused var>");
                return Boolean.TRUE;
            }
            case 2: {
                ((Float) obj).floatValue();
                ((Float) obj2).floatValue();
                return Unit.INSTANCE;
            }
            case 3: {
                String str3 = (String) obj;
                String str4 = (String) obj2;
                Intrinsics.checkNotNullParameter(str3, "url");
                Intrinsics.checkNotNullParameter(str4, "searchTerms");
                // The analytics property must be initialized before this case runs; if it is not,
                // the call throws UninitializedPropertyAccessException and nothing is logged.
                if (Analytics.analytics == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analytics");
                    throw null;
                }
                BundleBuilder builder = new BundleBuilder();
                builder.putString("url", str3);
                builder.putString("word", str4);
                Unit unit = Unit.INSTANCE;
                // Logs a search_engine event whose bundle carries the url under the key url and
                // the search terms under the key word.
                AnalyticsKt.getAnalytics(Firebase.INSTANCE).logEvent("search_engine", builder.getBundle());
                return Unit.INSTANCE;
            }
            default: {
                SessionState session = (SessionState) obj;
                HitResult hitResult = (HitResult) obj2;
                Intrinsics.checkNotNullParameter(session, "<unused var>");
                Intrinsics.checkNotNullParameter(hitResult, "<unused var>");
                return Boolean.TRUE;
            }
        }
    }
}
