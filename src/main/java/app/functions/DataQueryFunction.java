/*
 * Implements a one-argument Kotlin function that dispatches on the selector fixed at construction.
 * It covers building a composable from four mappers, measuring a marker, and notifying an engine
 * observer. It also runs two SQLite reads: all recently closed tabs, and the home shortcut with
 * the highest position. Other cases turn a JSON entry into a lazy sequence of mapped domains,
 * convert a conversation entity to its model, test a view id, or return a tab id or a constant.
 * Each database case closes its statement in a finally block, so an exception during reading does
 * not leave it open.
 */
package app.functions;

import android.view.View;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.layout.Measurable;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.data.bean.ShortcutsEntity;

import java.util.ArrayList;

import mozilla.components.concept.engine.EngineSession;
import mozilla.components.feature.recentlyclosed.db.RecentlyClosedTabEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.browser.callbacks3.UrlMapper;
import app.conversation.ConversationEntity2;
import app.events.Event;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DataQueryFunction implements Function1 {
    /**
     * Picks the branch of invoke; any value outside 0 to 12 goes to the default branch.
     */
    public final int selector;

    public DataQueryFunction(int i) {
        this.selector = i;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            case 0:
                LayoutScope layoutScope = (LayoutScope) obj;
                Intrinsics.checkNotNullParameter(layoutScope, "<this>");
                Function1[] mappers = {new DispatchingMapper(0), new MiscJsonMapper(0), new HistoryItemMapper(0), new SwitchLambda(0)};
                // Builds a ScopeContent over the scope and the mapper array, and returns it
                // wrapped in a composable lambda inside a ContentLambda.
                ComposableLambdaImpl composableLambdaImpl = new ComposableLambdaImpl(-373393724, true, new ScopeContent(layoutScope, mappers));
                return new ContentLambda(composableLambdaImpl);
            case 1:
                Measurable marker = (Measurable) obj;
                Intrinsics.checkNotNullParameter(marker, "marker");
                return marker.measure(A.w_2.b(0, 0, 15));
            case 2:
                Intrinsics.checkNotNullParameter((androidx.compose.ui.text.i_2) obj, "it");
                return Unit.INSTANCE;
            case 3:
                EngineSession.Observer observer = (EngineSession.Observer) obj;
                Intrinsics.checkNotNullParameter(observer, "$this$notifyObservers");
                observer.u();
                return Unit.INSTANCE;
            case 4:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // Rows come back newest first because they are ordered by created_at descending.
                SQLiteStatement prepare = _connection.prepare("\n        SELECT *\n        FROM recently_closed_tabs\n        ORDER BY created_at DESC\n    ");
                try {
                    // Each column index is looked up by name once before the loop, and a missing
                    // column throws before any row is read.
                    int columnIndexOrThrow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "uuid");
                    int columnIndexOrThrow2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "title");
                    int columnIndexOrThrow3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "url");
                    int columnIndexOrThrow4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "created_at");
                    ArrayList arrayList = new ArrayList();
                    while (prepare.step()) {
                        // Builds one entity for each row, reading uuid, title and url as text and
                        // created_at as a long; an empty table gives an empty list.
                        arrayList.add(new RecentlyClosedTabEntity(prepare.getText(columnIndexOrThrow), prepare.getText(columnIndexOrThrow2), prepare.getText(columnIndexOrThrow3), prepare.getLong(columnIndexOrThrow4)));
                    }
                    return arrayList;
                } finally {
                    prepare.close();
                }
            case 5:
                try {
                    Intrinsics.checkNotNullParameter((JSONObject) obj, "entry");
                    // getJSONArray and getString throw JSONException when the key is missing or
                    // holds the wrong type.
                    JSONArray jSONArray = ((JSONObject) obj).getJSONArray("domains");
                    String string = ((JSONObject) obj).getString("image_url");
                    Intrinsics.checkNotNull(jSONArray);
                    // Returns a lazy sequence, so UrlMapper, which holds the shared image_url,
                    // runs on each domain only when the sequence is iterated.
                    return kotlin.sequences.SequencesKt.map(f1.c_2.c(jSONArray), new UrlMapper(string, 2));
                } catch (JSONException e) {
                    // Rethrows the checked JSONException unchanged.
                    throw DataQueryFunction.<RuntimeException>sneakyThrow(e);
                }
            case 6:
                ConversationEntity2 entity = (ConversationEntity2) obj;
                Intrinsics.checkNotNullParameter(entity, "entity");
                return entity.toModel();
            case 7:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection2, "_connection");
                // Reads at most one row, the shortcut with the highest position.
                SQLiteStatement prepare2 = _connection2.prepare("SELECT * FROM home_shortcuts ORDER BY position DESC LIMIT 1");
                try {
                    int columnIndexOrThrow5 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "id");
                    int columnIndexOrThrow6 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "url");
                    int columnIndexOrThrow7 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "title");
                    int columnIndexOrThrow8 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "imageUrl");
                    int columnIndexOrThrow9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "isUserAdded");
                    int columnIndexOrThrow10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(prepare2, "position");
                    // Stays null when the table has no rows, so callers get null for an empty
                    // table.
                    ShortcutsEntity shortcutsEntity = null;
                    if (prepare2.step()) {
                        String text = prepare2.getText(columnIndexOrThrow5);
                        String text2 = prepare2.getText(columnIndexOrThrow6);
                        // title, imageUrl and position may be NULL in the table and map to Java
                        // null, while id and url are read as text directly.
                        String text3 = prepare2.isNull(columnIndexOrThrow7) ? null : prepare2.getText(columnIndexOrThrow7);
                        String text4 = prepare2.isNull(columnIndexOrThrow8) ? null : prepare2.getText(columnIndexOrThrow8);
                        // isUserAdded is stored as an integer: 0 becomes false and any other value
                        // becomes true.
                        shortcutsEntity = new ShortcutsEntity(text, text2, text3, text4, ((int) prepare2.getLong(columnIndexOrThrow9)) != 0, prepare2.isNull(columnIndexOrThrow10) ? null : Integer.valueOf((int) prepare2.getLong(columnIndexOrThrow10)));
                    }
                    return shortcutsEntity;
                } finally {
                    prepare2.close();
                }
            case 8:
                Intrinsics.checkNotNullParameter((View) obj, "it");
                // Returns true only for the view whose id equals R.id.customTabsMenuItem.
                return Boolean.valueOf(((View) obj).getId() == R.id.customTabsMenuItem);
            case 9:
                ((Boolean) obj).booleanValue();
                return Unit.INSTANCE;
            case 10:
                Event on = (Event) obj;
                return Unit.INSTANCE;
            case 11:
                // Returns the constant 500 as a long, whatever the argument.
                return 500L;
            case 12:
                Intrinsics.checkNotNullParameter((com.talvono.browser.oversea.tabstray.TabItem) obj, "it");
                return ((com.talvono.browser.oversea.tabstray.TabItem) obj).id;
            default:
                ye.s_2 current = (ye.s_2) obj;
                Intrinsics.checkNotNullParameter(current, "current");
                ye.o_2 inner = current.l();
                // Same state rebuild as the other default branch, but it passes 479 where the
                // other passes 447 for the inner value.
                return ye.s_2.a_2.a(current, null, null, null, null, inner != null ? ye.o_2.a(inner, 479) : null, 447);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
