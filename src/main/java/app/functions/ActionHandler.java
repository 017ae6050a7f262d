/*
 * Implements a one-argument Kotlin function whose behavior is set by the selector fixed at
 * construction, so one class can serve as many small callbacks. Each case casts the argument to
 * the type it expects, and a mismatched argument throws ClassCastException. Cases that only have
 * side effects return Unit.INSTANCE, and the others return the value they computed.
 */
package app.functions;

import androidx.compose.foundation.text.KeyboardActionScope;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.talvono.ai.core.database.model.MessageEntity;

import mozilla.components.feature.downloads.ui.DownloaderApp;

import app.logging.EventBuilder;
import app.observers.Dismissable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ActionHandler implements Function1 {
    /**
     * Picks the branch of invoke; any value outside 0 to 10 goes to the default branch.
     */
    public final int selector;

    public ActionHandler(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                LayoutScope layoutScope = (LayoutScope) obj;
                Intrinsics.checkNotNullParameter(layoutScope, "<this>");
                String[] markers = {"•", "◦", "▸", "▹"};
                // Wraps a BulletContent over the scope and the four markers in a composable
                // lambda, and returns that lambda inside a BulletLambda.
                ComposableLambdaImpl composableLambdaImpl = new ComposableLambdaImpl(15273025, true, new BulletContent(layoutScope, markers));
                return new BulletLambda(composableLambdaImpl);
            case 1:
                ((Dismissable) obj).onDismiss();
                return Unit.INSTANCE;
            case 2:
                Z5.t_2 target = (Z5.r_2) obj;
                Intrinsics.checkNotNullParameter(target, "it");
                target.a();
                return Unit.INSTANCE;
            case 3:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // Deletes every row of recently_closed_tabs in one step; the finally block closes
                // the statement even when step throws.
                SQLiteStatement prepare = _connection.prepare("\n        DELETE FROM recently_closed_tabs\n    ");
                try {
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            case 4: {
                ye.s_2 state = (ye.s_2) obj;
                Boolean second = null;
                ye.f_2 content;
                Boolean first;
                // Each value falls back to null when the state or its h() result is null, so the
                // array always has two entries, for example {null, null} for a null argument.
                if (state != null && (content = state.h()) != null) {
                    first = content.e;
                } else {
                    first = null;
                }
                if (state != null) {
                    ye.f_2 content2 = state.h();
                    if (content2 != null) {
                        second = content2.C;
                    }
                }
                return new Object[]{first, second};
            }
            case 5:
                // Unlike case 4, there is no null fallback here, so both the argument and its h()
                // result must be non-null.
                return ((ye.s_2) obj).h().F;
            case 6:
                return new Object[]{((ye.j_2) obj).b.c, ((ye.j_2) obj).b.a};
            case 7:
                Intrinsics.checkNotNullParameter((KeyboardActionScope) obj, "$this$KeyboardActions");
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter((MessageEntity) obj, "it");
                return ((MessageEntity) obj).getId();
            case 9:
                Intrinsics.checkNotNullParameter((EventBuilder) obj, "$this$logEvent");
                ((EventBuilder) obj).bundle.putString("result", "false");
                return Unit.INSTANCE;
            case 10:
                ye.s_2 current = (ye.s_2) obj;
                Intrinsics.checkNotNullParameter(current, "current");
                ye.o_2 inner = current.l();
                // Builds a new state from the current one through ye.s_2.a_2.a, passing a derived
                // inner value when l() returns one and null otherwise.
                return ye.s_2.a_2.a(current, null, null, null, null, inner != null ? ye.o_2.a(inner, 447) : null, 447);
            default:
                Intrinsics.checkNotNullParameter((DownloaderApp) obj, "it");
                return Unit.INSTANCE;
        }
    }
}
