/*
 * Implements one Function1 callback whose behaviour is picked by the integer kind fixed at
 * construction, with target holding the captured object the chosen branch needs and obj supplying
 * the call-time argument. The branches cover autoplay permission updates, history navigation,
 * observer notification, a SQLite delete and a single-integer query, permission requests,
 * confirm-dialog setup, reacting to a permission result, mapping server-sent events to receive
 * states, immutable copies of tab state, and opening a dial chooser. Most branches return Unit;
 * case 7 returns an Integer, case 9 a ReceiveState, and cases 10 to 12 the copied state object.
 * Any throwable raised inside invoke is rethrown unchanged through sneakyThrow.
 */
package dispatch;

import actions.ContentStateAction;
import actions.FlagAction;
import actions.SessionAction;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.talvono.ai.core.database.model.ModelMessage;
import com.talvono.ai.core.network.AiMyErrorException;
import com.talvono.ai.core.network.utils.SseEvent;
import com.talvono.ai.feature.conversation.utils.ReceiveState;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.base.AppGlobals;
import com.talvono.browser.oversea.base.PermissionStatus;
import com.talvono.browser.oversea.browser.BaseBrowserFragment;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.library.history.HistoryView;
import com.talvono.browser.oversea.settings.PhoneFeature;
import com.squareup.moshi.Moshi;

import app.dialogs.ConfirmDialog;

import jsonutil.JsonUtil;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import mozilla.components.concept.engine.EngineSession;
import mozilla.components.feature.sitepermissions.SitePermissionsRules;
import mozilla.components.support.base.log.Log;

import nav.BookmarkFolderHelper;

import query.RoomQuery;

import session.SessionEvent;

import state.TabContent;
import state.TabFlags;
import state.TabSessionWrapper;

import app.support3.GleanMetricsRegistry;

import text.StringUtils;

import app.eldania.ActionFunction0;
import app.eldania.ActionThunkA;

import app.ads2.ToastHolder;

import ui.ToastHandler;

public final class ActionDispatcher implements Function1 {
    /**
     * Selects the branch in invoke; values 0 to 12 have their own cases and every other value
     * falls to the dial branch.
     */
    public final int kind;
    /**
     * Captured object shared by every call; each branch casts it to its own expected type.
     */
    public final Object target;

    public ActionDispatcher(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Each branch casts obj and target to branch-specific types, so a kind paired with the wrong
     * objects fails with ClassCastException, which is rethrown through sneakyThrow.
     */
    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.kind) {
                case 0:
                    boolean booleanValue = ((Boolean) obj).booleanValue();
                    AutoplayWifiObserver autoplayWifiObserver = (AutoplayWifiObserver) this.target;
                    // The stored preference falls back to 1 when unset; only the value 2 applies
                    // the Wi-Fi state to the permissions, and any other value stops the observer.
                    if (autoplayWifiObserver.settings.preferences.getInt("AUTOPLAY_USER_SETTING", 1) == 2) {
                        SitePermissionsRules.Action action;
                        if (booleanValue) {
                            action = SitePermissionsRules.Action.ALLOWED;
                        } else {
                            action = SitePermissionsRules.Action.BLOCKED;
                        }
                        GleanMetricsRegistry gleanMetricsRegistry = autoplayWifiObserver.settings;
                        // Audible and inaudible autoplay always receive the same action, ALLOWED
                        // when the observed value is true and BLOCKED otherwise.
                        gleanMetricsRegistry.setPermission(PhoneFeature.AUTOPLAY_AUDIBLE, action);
                        gleanMetricsRegistry.setPermission(PhoneFeature.AUTOPLAY_INAUDIBLE, action);
                    } else {
                        autoplayWifiObserver.stop();
                    }
                    return Unit.INSTANCE;
                case 1:
                    Boolean it = (Boolean) obj;
                    // Forces a NullPointerException on a null Boolean before it reaches the
                    // navigator.
                    it.getClass();
                    ((HistoryView) this.target).navigator.invoke(it);
                    return Unit.INSTANCE;
                case 2:
                    EngineSession.Observer internalNotifyObservers = (EngineSession.Observer) obj;
                    Intrinsics.checkNotNullParameter(internalNotifyObservers, "$this$internalNotifyObservers");
                    internalNotifyObservers.r((SessionEvent) this.target);
                    return Unit.INSTANCE;
                case 3:
                    String messageId = (String) this.target;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // The message id comes from target and the connection from obj, so one
                    // dispatcher deletes rows for the same id each time it is called.
                    SQLiteStatement compileStatement = _connection.prepare("DELETE FROM message WHERE messageId = ?");
                    try {
                        compileStatement.bindText(1, messageId);
                        compileStatement.step();
                        return Unit.INSTANCE;
                    } finally {
                        // Closes the statement whether bind or step succeeds or throws, so the
                        // prepared statement is released on every path.
                        compileStatement.close();
                    }
                case 4:
                    String[] permissions = (String[]) obj;
                    Intrinsics.checkNotNullParameter(permissions, "permissions");
                    AppGlobals.getInitProvider();
                    ((BaseBrowserFragment) this.target).requestPermissions(permissions, 1);
                    return Unit.INSTANCE;
                case 5:
                    ConfirmDialog dialog = (ConfirmDialog) obj;
                    Intrinsics.checkNotNullParameter(dialog, "$this$show");
                    // Only the detail and heading texts differ from case 6; message and confirm
                    // texts are shared, and target becomes the cancel handler.
                    dialog.setDetailText(2131953188);
                    dialog.setHeadingText(2131953187);
                    dialog.setMessageText(2131953192);
                    dialog.setConfirmText(2131951833);
                    dialog.onCancel = (ActionFunction0) this.target;
                    return Unit.INSTANCE;
                case 6:
                    ConfirmDialog secondDialog = (ConfirmDialog) obj;
                    Intrinsics.checkNotNullParameter(secondDialog, "$this$show");
                    secondDialog.setDetailText(2131953190);
                    secondDialog.setHeadingText(2131953189);
                    secondDialog.setMessageText(2131953192);
                    secondDialog.setConfirmText(2131951833);
                    secondDialog.onCancel = (ActionThunkA) this.target;
                    return Unit.INSTANCE;
                case 7:
                    SQLiteStatement statement = (SQLiteStatement) obj;
                    RoomQuery roomQuery = (RoomQuery) this.target;
                    // The query's block binds parameters on the statement before it is stepped.
                    roomQuery.block.invoke(statement);
                    // Returns the first column of the first row as an int, or 0 when the query
                    // yields no row.
                    if (statement.step()) {
                        return Integer.valueOf(statement.getInt(0));
                    }
                    return Integer.valueOf(0);
                case 8:
                    PermissionStatus status = (PermissionStatus) obj;
                    Intrinsics.checkNotNullParameter(status, "it");
                    final HomeFragment homeFragment = (HomeFragment) this.target;
                    // Returns early when the fragment is not attached, so neither navigation nor a
                    // toast runs for a detached fragment.
                    if (!homeFragment.isAdded()) {
                        return Unit.INSTANCE;
                    }
                    if (status == PermissionStatus.ALLOW) {
                        BookmarkFolderHelper.navigate(homeFragment, R.id.account_settings_fragment, new ActionOnlyNavDirections(R.id.action_home_to_bookmarkFragment));
                    } else {
                        // Cancels the toast kept in ToastHolder and stores the new one, so at most
                        // one of these toasts is shown at a time.
                        Toast toast = ToastHolder.toast;
                        if (toast != null) {
                            toast.cancel();
                        }
                        Toast makeText = Toast.makeText(AppGlobals.getApplicationContext(), null, 0);
                        ToastHolder.toast = makeText;
                        ToastHandler.showToast(makeText, "apply(...)", 2131951807, 0);
                    }
                    return Unit.INSTANCE;
                case 9:
                    Moshi moshi = (Moshi) this.target;
                    SseEvent event = (SseEvent) obj;
                    // Open, Closed and Error events map directly; only Message2 needs its type and
                    // data inspected.
                    if (event instanceof SseEvent.Open) {
                        return ReceiveState.Open.instance;
                    }
                    if (event instanceof SseEvent.Message2) {
                        SseEvent.Message2 message = (SseEvent.Message2) event;
                        String type = message.type;
                        String data = message.data;
                        if (type != null) {
                            int hashCode = type.hashCode();
                            // Each hash comparison is followed by an equals check on its literal,
                            // so only the exact types end, message and myerror get their own
                            // branches; a null type, any other type, or a hash match with unequal
                            // text falls through to the generic error below.
                            if (hashCode != 100571) {
                                if (hashCode != 954925063) {
                                    if (hashCode == 1514565596 && type.equals("myerror")) {
                                        return new ReceiveState.Error(new AiMyErrorException(data));
                                    }
                                } else if (type.equals("message")) {
                                    Object result;
                                    try {
                                        // Parses the event data as a ModelMessage; a null parse
                                        // result is turned into an exception so it takes the same
                                        // failure path as a parse error.
                                        ModelMessage modelMessage = (ModelMessage) moshi.adapter(ModelMessage.class, JsonUtil.EMPTY_ANNOTATIONS, null).fromJson(((SseEvent.Message2) event).data);
                                        if (modelMessage != null) {
                                            result = new ReceiveState.Receiving(modelMessage.format(moshi));
                                        } else {
                                            throw new Exception("Unknown error");
                                        }
                                    } catch (Throwable error) {
                                        result = ResultKt.createFailure(error);
                                    }
                                    // Result.a yields the captured throwable when parsing failed,
                                    // which becomes an Error state; otherwise the Receiving state
                                    // built above is returned.
                                    Throwable failure = Result.a(result);
                                    return failure != null ? new ReceiveState.Error(failure) : result;
                                }
                            } else if (type.equals("end")) {
                                return ReceiveState.Completed.instance;
                            }
                        }
                        // Strip everything up to and including the "message:" prefix, if present
                        int index = StringUtils.indexOf(data, "message:", 0, false, 6);
                        if (index >= 0) {
                            // Adds the 8 characters of "message:" to skip the prefix, e.g. data "x
                            // message: boom" gives index 2, so the substring from 10 is " boom";
                            // the length check guards the substring call.
                            int length = index + 8;
                            if (length <= data.length()) {
                                data = data.substring(length);
                                Intrinsics.checkNotNullExpressionValue(data, "substring(...)");
                            }
                        }
                        // Unrecognised message types always produce an Error state wrapping the
                        // data text, with the prefix removed when it was found.
                        return new ReceiveState.Error(new Exception(data));
                    } else if (event instanceof SseEvent.Closed) {
                        return ReceiveState.Closed.instance;
                    } else {
                        if (!(event instanceof SseEvent.Error)) {
                            // Signals an SseEvent subtype that none of the four checks above
                            // matched.
                            throw new NoWhenBranchMatchedException();
                        }
                        return new ReceiveState.Error(((SseEvent.Error) event).throwable);
                    }
                case 10:
                    TabSessionWrapper sessionState = (TabSessionWrapper) obj;
                    Intrinsics.checkNotNullParameter(sessionState, "sessionState");
                    // Returns a new session state built by copy, carrying the value from the
                    // SessionAction.Update target; the input state object is passed in rather than
                    // changed here.
                    return TabSessionWrapper.copy(sessionState, null, null, null, null, null, null, null, null, null, null, 0L, ((SessionAction.Update) this.target).value, null, null, null, 245759);
                case 11:
                    TabContent content = (TabContent) obj;
                    Intrinsics.checkNotNullParameter(content, "it");
                    ((ContentStateAction.Reset) this.target).getClass();
                    return TabContent.copy(content, 125);
                case 12:
                    TabFlags flags = (TabFlags) obj;
                    Intrinsics.checkNotNullParameter(flags, "it");
                    ((FlagAction.Clear) this.target).getClass();
                    return TabFlags.copy(flags, 1015);
                default:
                    String number = (String) obj;
                    Intrinsics.checkNotNullParameter(number, "it");
                    final HomeActivity homeActivity = (HomeActivity) this.target;
                    String string = homeActivity.getString(2131952753);
                    Intrinsics.checkNotNullParameter(string, "subject");
                    try {
                        // Builds a dial intent for the tel URI and wraps it in a chooser whose
                        // title and subject come from string resources.
                        Uri parse = Uri.parse("tel:".concat(number));
                        Intent intent = new Intent("android.intent.action.DIAL", parse);
                        intent.putExtra("android.intent.extra.SUBJECT", string);
                        Intent createChooser = Intent.createChooser(intent, homeActivity.getString(2131952750));
                        createChooser.setFlags(268435456);
                        homeActivity.startActivity(createChooser);
                    } catch (ActivityNotFoundException e) {
                        Log.log(Log.Priority.WARN, null, e, "No activity found to handle dial intent");
                    }
                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or unchecked, leaves invoke unchanged; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from closing a statement) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown without wrapping
        // even though invoke declares no checked exceptions.
        throw (T) thrown;
    }
}
