/*
 * Single-argument callback that keeps no state besides kind and works only on its input. Several
 * kinds read values out of a BrowserState, tab or tray state. Others map a share-target file to
 * JSON, a message to its participant id or an option to a flag, and one reads each row of
 * top_sites into a TopSiteEntity list. Two return adjusted copies of a tab. Kinds 5 and 12 return
 * Object arrays of fixed length and order, and throwables pass through rethrow unwrapped.
 */
package app.callbacks;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import app.common.Analytics;
import app.menu.DismissListener;
import app.options.OptionItem;
import app.selectors.SessionQueries;
import app.semantics.PropertyReceiver;
import mozilla.components.browser.state.state.BrowserState;
import mozilla.components.browser.state.state.EngineState;
import app.state.SessionExtras;
import app.state.TabContent;
import mozilla.components.browser.state.state.TabSessionState;

import app.support2.DensityScope;
import app.support2.PackedSize;
import app.topsites.TopSiteEntity;
import app.ui.frame.MessageFactory;
import com.talvono.ai.core.database.model.MessageEntity;
import com.talvono.ai.feature.conversation.ui.userinput.UserInputPanel;
import com.talvono.browser.oversea.tabstray.TabsTrayState;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import mozilla.components.browser.menu.view.MenuButton;
import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.manifest.WebAppManifest;
import org.json.JSONObject;

public final class DispatchLambda2 implements Function1 {
    /**
     * Selects the branch in invoke; it is the instance's only state.
     */
    public final int kind;

    public DispatchLambda2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object input) {
        // Checked exceptions (e.g. from the JSON calls) are rethrown unchanged.
        try {
            switch (this.kind) {
                case 0: {
                    DensityScope density = (DensityScope) input;
                    Intrinsics.checkNotNullParameter(density, "$this$InlineContent");
                    // Both sides are the same 128 converted by density.toSizeUnit, combined into
                    // one long and boxed as a PackedSize.
                    long size = MessageFactory.combine(density.toSizeUnit((float) 128),
                            density.toSizeUnit((float) 128));
                    return new PackedSize(size);
                }
                case 1: {
                    WebAppManifest.ShareTarget.a_2 file = (WebAppManifest.ShareTarget.a_2) input;
                    Intrinsics.checkNotNullParameter(file, "file");
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("name", file.a);
                    // putOpt skips the key when the converted value is null, so the object may
                    // hold only "name".
                    jSONObject2.putOpt("accept", Analytics.toJsonValue((Iterable) file.b));
                    return jSONObject2;
                }
                case 2: {
                    // Walks the chain null-safely: no selected tab or no content gives null
                    // instead of throwing.
                    TabSessionState selectedTab = SessionQueries.selectedTab((BrowserState) input);
                    Object result = null;
                    if (selectedTab != null) {
                        TabContent content = selectedTab.content;
                        if (content != null) {
                            result = content.primaryValue;
                        }
                    }
                    return result;
                }
                case 3: {
                    Intrinsics.checkNotNullParameter(
                            (SQLiteStatement) input,
                            "it"
                    );

                    return Unit.INSTANCE;
                }
                case 4: {
                    OptionItem option = (OptionItem) input;
                    Intrinsics.checkNotNullParameter(option, "option");
                    // True only when the item is both enabled and available; flags() is read
                    // twice.
                    return option.flags().enabled && option.flags().available;
                }
                case 5: {
                    TabSessionState tab = (TabSessionState) input;
                    // A null tab is accepted here and yields four nulls, in the fixed order id,
                    // engine session, enabled flag, observed value.
                    String id = tab != null ? tab.getId() : null;
                    EngineState engineState;
                    EngineSession engineSession;
                    if (tab != null && (engineState = tab.engineState()) != null) {
                        engineSession = engineState.engineSession;
                    } else {
                        engineSession = null;
                    }
                    EngineState engineState1;
                    Boolean enabled;
                    if (tab != null && (engineState1 = tab.engineState()) != null) {
                        enabled = engineState1.enabled;
                    } else {
                        enabled = null;
                    }
                    Object observed = null;
                    if (tab != null) {
                        TabContent content = tab.content();
                        if (content != null) {
                            observed = content.observedValue;
                        }
                    }
                    return new Object[]{id, engineSession, enabled, observed};
                }
                case 6: {
                    String str = (String) input;
                    return Unit.INSTANCE;
                }
                case 7: {
                    DismissListener it = (DismissListener) input;
                    int $i$f$notifyObservers = MenuButton.q;
                    Intrinsics.checkNotNullParameter(it, "$this$notifyObservers");
                    // Exceptions thrown by the listener's onDismiss propagate out through rethrow.
                    it.onDismiss();
                    return Unit.INSTANCE;
                }
                case 8: {
                    MessageEntity it = (MessageEntity) input;
                    Intrinsics.checkNotNullParameter(it, "it");

                    // Maps a message to its participant's id; getParticipant() must not return
                    // null.
                    return it.getParticipant().id;
                }
                case 9: {
                    // Needs a non-null tab with non-null content; otherwise a NullPointerException
                    // escapes.
                    return ((TabSessionState) input).content().statusValue;
                }
                case 10: {
                    // Puts TRUE under UserInputPanel.keyboardShownKey in the semantics receiver,
                    // which must not be null.
                    Intrinsics.checkNotNullParameter((PropertyReceiver) input, "$this$semantics");

                    KProperty<Object>[] kPropertyArr = UserInputPanel.delegatedProperties;
                    KProperty<Object> property = kPropertyArr[0];
                    Boolean value = Boolean.TRUE;

                    androidx.compose.ui.semantics.b_2 key = UserInputPanel.keyboardShownKey;
                    key.getClass();
                    ((PropertyReceiver) input).set(key, value);

                    return Unit.INSTANCE;
                }
                case 11: {
                    SQLiteConnection _connection = (SQLiteConnection) input;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");

                    String sql = "SELECT * FROM top_sites";
                    SQLiteStatement _stmt = _connection.prepare(sql);
                    try {
                        // Column indexes are looked up once by name before stepping, so the loop
                        // reads by position and the query's column order does not matter.
                        int _cursorIndexOfId = Analytics.columnIndex(_stmt, "id");
                        int _cursorIndexOfTitle = Analytics.columnIndex(_stmt, "title");
                        int _cursorIndexOfUrl = Analytics.columnIndex(_stmt, "url");
                        int _cursorIndexOfIsDefault = Analytics.columnIndex(_stmt, "is_default");
                        int _cursorIndexOfCreatedAt = Analytics.columnIndex(_stmt, "created_at");
                        ArrayList<TopSiteEntity> _result = new ArrayList<TopSiteEntity>();

                        // Each step yields one row; an empty table gives an empty list.
                        while (_stmt.step()) {
                            Long _tmpId;
                            // A SQL NULL id becomes a null Long rather than the 0 that getLong
                            // would read.
                            if (_stmt.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _stmt.getLong(_cursorIndexOfId);
                            }

                            String _tmpTitle = _stmt.getText(_cursorIndexOfTitle);
                            String _tmpUrl = _stmt.getText(_cursorIndexOfUrl);
                            boolean _tmpIsDefault;
                            Boolean _tmp;

                            long _tmp_1 = _stmt.getLong(_cursorIndexOfIsDefault);
                            // is_default is stored as an integer: the long is narrowed to int and
                            // any nonzero value means true, so 1 gives true and 0 gives false.
                            _tmp = (int) _tmp_1 != 0;

                            _tmpIsDefault = _tmp;

                            long _tmpCreatedAt = _stmt.getLong(_cursorIndexOfCreatedAt);
                            // The constructor order is id, isDefault, title, url, createdAt, which
                            // differs from the column lookup order above.
                            TopSiteEntity _item = new TopSiteEntity(_tmpId, _tmpIsDefault, _tmpTitle, _tmpUrl,
                                    _tmpCreatedAt);
                            _result.add(_item);
                        }

                        return _result;
                    } finally {
                        // The statement is closed in finally, whether the loop finishes, returns
                        // or throws.
                        _stmt.close();
                    }
                }
                case 12: {
                    Object[] values = new Object[1];
                    TabsTrayState state = (TabsTrayState) input;
                    Intrinsics.checkNotNullParameter(state, "state");
                    values[0] = state.mode;
                    return values;
                }
                case 13: {
                    // Same precondition as the status read: tab and content must both be non-null.
                    return ((TabSessionState) input).content().detailValue;
                }
                case 14: {
                    TabSessionState tab = (TabSessionState) input;
                    Intrinsics.checkNotNullParameter(tab, "tab");
                    EngineState engineState = tab.engineState();
                    // The new engine state is derived from the tab's current one, with false and
                    // true at its two boolean positions; it is the only non-null argument besides
                    // tab and the numbers.
                    return TabSessionState.DefaultImpls.copy(
                            tab,
                            null,
                            null,
                            null,
                            EngineState.copy(engineState, null, false, null, true, null, 495),
                            null,
                            495
                    );
                }
                default: {
                    TabSessionState tab = (TabSessionState) input;
                    // Any kind outside 0 to 14 lands here; a tab without extras is copied with
                    // null in the extras position, otherwise with its extras copied using 503.
                    Intrinsics.checkNotNullParameter(tab, "current");
                    TabSessionState current = tab;
                    SessionExtras extras = current.extras();
                    return TabSessionState.DefaultImpls.copy(
                            current,
                            null,
                            null,
                            null,
                            null,
                            extras == null ? null : SessionExtras.copy(extras, 503),
                            447
                    );
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same unchecked-cast rethrow as in ConfigLambda: the throwable leaves unchanged, and the
     * declared return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
