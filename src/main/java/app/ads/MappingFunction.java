/*
 * Holds several small functions in one UnaryFunction, chosen per instance by the int given to the
 * constructor. invoke switches on that value to negate a Boolean, read loading, page-state, URL or
 * title from a tab session, notify a listener, load the home_shortcuts table as ShortcutsEntity
 * objects, or copy a tab session with an adjusted snapshot. Each branch casts its argument to the
 * type it expects, so passing the wrong type for a mode throws ClassCastException, and every
 * throwable leaves invoke through rethrow.
 */
package app.ads;

import app.browser.state.SessionUpdate;
import mozilla.components.browser.state.state.TabSessionState;

import app.db.Analytics;
import app.functions.UnaryFunction;
import kotlin.Unit;
import app.menu.MenuDismissListener;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import coil3.compose.AsyncImagePainter;

import com.talvono.browser.oversea.data.bean.ShortcutsEntity;
import com.talvono.browser.oversea.view.menu.MenuButton;

import java.util.ArrayList;

import mozilla.components.concept.engine.EngineSession;

/**
 * Function whose body is selected by {@code mode}.
 */
public final class MappingFunction implements UnaryFunction {
    /**
     * Set once at construction and read on every call; any value outside 0 to 11 reaches the
     * default branch, which returns the tab title.
     */
    public final int mode;

    public MappingFunction(int v) {
        this.mode = v;
    }

    @Override  // app.functions.UnaryFunction
    public final Object invoke(Object object) {
        // The try covers the whole switch, so the SQLite calls in mode 9 and any other branch
        // throw to the caller through rethrow.
        try {
            switch (this.mode) {
                case 0: {
                    // Unboxing a null argument here throws NullPointerException.
                    return !((Boolean) object).booleanValue();
                }
                case 1: {
                    Intrinsics.checkNotNullParameter(((androidx.compose.ui.text.i_2) object), "it");
                    return Unit.INSTANCE;
                }
                case 2: {
                    TabSessionState wrapper = (TabSessionState) object;
                    // A null tab or null content gives null in both slots, so a null tab returns
                    // {null, null} instead of throwing.
                    return new Object[]{(wrapper == null || wrapper.content == null ? null : wrapper.content.loading), (wrapper == null || wrapper.content == null ? null : wrapper.content.pageState)};
                }
                case 3: {
                    int v = MenuButton.STABILITY;
                    Intrinsics.checkNotNullParameter(((MenuDismissListener) object), "$this$notifyObservers");
                    ((MenuDismissListener) object).onDismiss();
                    return Unit.INSTANCE;
                }
                case 4: {
                    Intrinsics.checkNotNullParameter(((EngineSession.b_2) object), "$this$notifyObservers");
                    ((EngineSession.b_2) object).h();
                    return Unit.INSTANCE;
                }
                case 5: {
                    // Unlike mode 2, this reads the state without a null guard, so a null tab
                    // throws; the default branch behaves the same way.
                    return ((TabSessionState) object).getState().url;
                }
                case 6: {
                    ((Integer) object).intValue();
                    return Unit.INSTANCE;
                }
                case 7: {
                    ((Boolean) object).booleanValue();
                    return Unit.INSTANCE;
                }
                case 8: {
                    // Returns TRUE only for a null argument, so any object, even an empty string,
                    // gives FALSE.
                    return Boolean.valueOf(object == null);
                }
                case 9: {
                    Intrinsics.checkNotNullParameter(((SQLiteConnection) object), "_connection");
                    String s = "SELECT * FROM home_shortcuts ORDER BY position";
                    SQLiteStatement statement = ((SQLiteConnection) object).prepare(s);
                    try {
                        // Each column index is looked up once before stepping, so a missing column
                        // throws before any row is read.
                        int idIndex = Analytics.getColumnIndexOrThrow(statement, "id");
                        int urlIndex = Analytics.getColumnIndexOrThrow(statement, "url");
                        int titleIndex = Analytics.getColumnIndexOrThrow(statement, "title");
                        int imageUrlIndex = Analytics.getColumnIndexOrThrow(statement, "imageUrl");
                        int userAddedIndex = Analytics.getColumnIndexOrThrow(statement, "isUserAdded");
                        int positionIndex = Analytics.getColumnIndexOrThrow(statement, "position");
                        ArrayList list = new ArrayList<>();
                        while (statement.step()) {
                            String id = statement.getText(idIndex);
                            String url = statement.getText(urlIndex);
                            // id and url are read without a null check, while title, imageUrl and
                            // position become null when their column is SQL NULL.
                            String title = statement.isNull(titleIndex) ? null : statement.getText(titleIndex);
                            String imageUrl = statement.isNull(imageUrlIndex) ? null : statement.getText(imageUrlIndex);
                            // Any nonzero stored value counts as true, so 2 and 1 both give true.
                            boolean userAdded = ((int) statement.getLong(userAddedIndex)) != 0;
                            Integer position = statement.isNull(positionIndex) ? null : ((int) statement.getLong(positionIndex));
                            list.add(new ShortcutsEntity(id, url, title, imageUrl, userAdded, position));
                        }
                        return list;
                    }
                    finally {
                        // Runs even when a column lookup or a row read throws, so the statement is
                        // closed on every path.
                        statement.close();
                    }
                }
                case 10: {
                    // Returns the argument unchanged; the cast only checks its type.
                    return ((AsyncImagePainter.b_2) object);
                }
                case 11: {
                    Intrinsics.checkNotNullParameter(((TabSessionState) object), "current");
                    SessionUpdate snapshot = ((TabSessionState) object).getSnapshot();
                    // When the tab has no snapshot, the copy receives null for it and no copyWith
                    // call is made.
                    return TabSessionState.Companion.copy(((TabSessionState) object), null, null, null, null, (snapshot == null ? null : SessionUpdate.copyWith(snapshot, 0x17B)), 0x1BF);
                }
                default: {
                    return ((TabSessionState) object).getState().title;
                }
            }
        } catch (Throwable thrown) {
            // rethrow has a declared return type only so that this line can use throw; it never
            // returns normally.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the bodies above without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no runtime check and the original throwable propagates
        // unchanged.
        throw (T) thrown;
    }
}
