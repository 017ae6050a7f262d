/*
 * Groups many small, unrelated callbacks behind one Function1: the variant field picks the branch,
 * and target holds the object that branch acts on. The branches include a query for the least
 * recently updated conversation, scroll and database wiring, confirm dialog setup, regex group
 * extraction, result and click handling, and showing or hiding a home promotion. Others copy
 * session state or check whether to show an agreement update dialog. The argument to invoke means
 * something different in each branch and is cast without checks, so a mismatched variant and
 * target fail with ClassCastException. Errors are rethrown unchanged through sneakyThrow.
 */
package app.chat.data;

import data.serial.ViewActionFunction1;

import app.di.UpdateInfoDialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.HomeBinding2;
import binding.PromotionViewBinding;

import bundles.BundleUtils;

import app.browser.callbacks2.TaskCallback0;

import message.codec.ModelMessageJson;
import message.codec.UserMessageJson;

import com.talvono.ai.core.database.model.ConversationEntity;
import com.talvono.ai.core.database.model.ModelMessage;
import com.talvono.ai.core.database.model.UserMessage;
import com.talvono.browser.oversea.BrowserDirection;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.base.data.model.AgreementResponse;
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.home.editshortcuts.CommonSitesFragment;
import com.talvono.browser.oversea.home.editshortcuts.EditShortcutsFragment;
import com.talvono.browser.oversea.view.FloatPromotionView;

import app.dialogs.ConfirmDialog;

import extensions.ContextExtensions;

import imaging.ImageLoadRequest;
import app.mapping.ImageRequestHelper;

import java.util.Date;
import java.util.regex.Matcher;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import app.browser.callbacks.ParamClickListener;
import app.browser.callbacks.PromotionFadeListener;

import mozilla.components.ui.widgets.behavior.EngineViewScrollingBehavior;

import ranges.NumberRange;
import ranges.RangeUtils;

import reflect.PropertyRef;

import scrolling.ViewTranslator;

import session.SessionSettings;
import session.SessionState;

import app.support3.AppPreferences;

import app.shortcut.ShortcutBean;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import sqlite.SqlDatabase;

import androidx.room.util.SQLiteStatementUtil;

import text.MatchedGroup;
import text.RegexMatch;
import text.RegexMatchGroups;
import kotlin.text.StringsKt;

import ui.ToggleState;

public final class MultiActionCallback implements Function1 {
    /**
     * Branch selector: values 0 to 12 match explicit cases, and every other value runs the
     * agreement check.
     */
    public final int variant;
    /**
     * Receiver for the chosen branch; the query in variant 0 does not use it.
     */
    public final Object target;

    public MultiActionCallback(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            switch (this.variant) {
                case 0: {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Ascending order with LIMIT 1 returns the row with the smallest updateTime,
                    // and SQL leaves the order of rows with equal times unspecified.
                    SQLiteStatement statement = connection.prepare("SELECT * FROM conversation ORDER BY updateTime ASC LIMIT 1");
                    try {
                        int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                        int ownerIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "ownerId");
                        int userMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "userMessage");
                        int modelMessageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "modelMessage");
                        int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "createTime");
                        int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "updateTime");
                        int conversationIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "conversationId");
                        // An empty table yields null, and the finally block still closes the
                        // statement.
                        if (!statement.step()) {
                            return null;
                        }
                        String id = statement.getText(idIndex);
                        String ownerId = statement.isNull(ownerIdIndex) ? null : statement.getText(ownerIdIndex);
                        String userMessageText = statement.isNull(userMessageIndex) ? null : statement.getText(userMessageIndex);
                        // JSON columns are decoded only when present, and null columns stay null.
                        UserMessage userMessage = userMessageText == null ? null : UserMessageJson.parse(userMessageText);
                        String modelMessageText = statement.isNull(modelMessageIndex) ? null : statement.getText(modelMessageIndex);
                        ModelMessage modelMessage = modelMessageText == null ? null : ModelMessageJson.parse(modelMessageText);
                        long createTime = statement.getLong(createTimeIndex);
                        long updateTime = statement.getLong(updateTimeIndex);
                        String conversationId = statement.getText(conversationIdIndex);
                        return new ConversationEntity(id, ownerId, userMessage, modelMessage, createTime, updateTime, conversationId);
                    } finally {
                        statement.close();
                    }
                }
                case 1: {
                    EngineViewScrollingBehavior behavior = (EngineViewScrollingBehavior) this.target;
                    ((ViewTranslator) behavior.g.value).expand(behavior.e);
                    return Unit.INSTANCE;
                }
                case 2: {
                    ((androidx.room.i_2) this.target).g = (SqlDatabase) obj;
                    return Unit.INSTANCE;
                }
                case 3: {
                    ConfirmDialog dialog = (ConfirmDialog) obj;
                    dialog.setTitle(2131952885);
                    dialog.setMessage(2131952883);
                    dialog.setCancelText(2131953142);
                    dialog.setConfirmText(2131953143);
                    // Only the confirm action is set; this branch attaches no cancel action.
                    dialog.onConfirm = (TaskCallback0) this.target;
                    return Unit.INSTANCE;
                }
                case 4: {
                    String content = (String) obj;
                    ((Function2) this.target).invoke(content, EmptyList.INSTANCE);
                    return Unit.INSTANCE;
                }
                case 5: {
                    int index = (Integer) obj;
                    RegexMatch match = ((RegexMatchGroups) this.target).this$0;
                    Matcher matcher = match.matcher;
                    // Example: pattern (a)|(b) matched against "b" gives group 2 a start of 0 and
                    // an end of 1, so the result is MatchedGroup("b", 0 until 1), while group 1
                    // has start -1 and returns null; an index above the group count makes Matcher
                    // throw.
                    NumberRange range = RangeUtils.until(matcher.start(index), matcher.end(index));
                    // a negative start means the group took no part in the match
                    if (range.start >= 0) {
                        String group = match.matcher.group(index);
                        return new MatchedGroup(group, range);
                    }
                    return null;
                }
                case 6: {
                    ((ToggleState) this.target).setActive(false);
                    return Unit.INSTANCE;
                }
                case 7: {
                    ActivityResult activityResult = (ActivityResult) obj;
                    // The Uri is forwarded only when the result's a field is -1 and field b holds
                    // an Intent with non-null data, and any other result is dropped.
                    if (activityResult.a == -1) {
                        Intent intent = activityResult.b;
                        Uri data = intent != null ? intent.getData() : null;
                        if (data != null) {
                            ((Function1) this.target).invoke(data);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    StartupConfigResponse.Promotion promotion = (StartupConfigResponse.Promotion) obj;
                    HomeFragment homeFragment = (HomeFragment) this.target;
                    // A null promotion hides the view; otherwise the image is loaded and click
                    // handling and the entry animation are set up.
                    if (promotion != null) {
                        HomeBinding2 homeBinding2 = homeFragment.binding;
                        // Throws NullPointerException if the fragment's binding is null.
                        Intrinsics.checkNotNull(homeBinding2);
                        ViewActionFunction1 viewActionFunction1 = new ViewActionFunction1(homeFragment, 9);
                        FloatPromotionView floatPromotionView = homeBinding2.promotionView;
                        floatPromotionView.setVisibility(0);
                        PromotionViewBinding promotionBinding = floatPromotionView.binding;
                        ImageView imageView = promotionBinding.image;
                        String imageUrl = promotion.getImageUrl();
                        coil3.e_2 imageLoader = coil3.i_2.a(imageView.getContext());
                        Context context = imageView.getContext();
                        ImageLoadRequest.Builder builder = new ImageLoadRequest.Builder(context);
                        builder.data = imageUrl;
                        ImageRequestHelper.setTarget(builder, imageView);
                        coil3.c_2.a_2 extras = builder.extras();
                        Boolean bool = Boolean.FALSE;
                        // The image request carries false under the helper's flag key in its
                        // extras before it is passed to the loader's c method.
                        extras.a.put(ImageRequestHelper.flagKey, bool);
                        imageLoader.c(builder.build());
                        // Clicks pass the promotion to a ViewActionFunction1 built with the
                        // fragment and 9.
                        promotionBinding.image.setOnClickListener(new ParamClickListener(0, viewActionFunction1, promotion));
                        // The view is marked suppressed before the animation starts, and
                        // PromotionFadeListener receives the same view for the animation
                        // callbacks.
                        floatPromotionView.suppressed = true;
                        // Scales from zero to full size on both axes about the point at 0.5 of
                        // each axis, over 1000 ms.
                        Animation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
                        scaleAnimation.setDuration(1000L);
                        scaleAnimation.setAnimationListener(new PromotionFadeListener(floatPromotionView));
                        floatPromotionView.startAnimation(scaleAnimation);
                    } else {
                        HomeBinding2 homeBinding22 = homeFragment.binding;
                        Intrinsics.checkNotNull(homeBinding22);
                        homeBinding22.promotionView.setVisibility(8);
                    }
                    return Unit.INSTANCE;
                }
                case 9: {
                    ShortcutBean shortcutBean = (ShortcutBean) obj;
                    Fragment parentFragment = ((CommonSitesFragment) this.target).getParentFragment();
                    StartupConfigResponse.Shortcut shortcut = shortcutBean.commonSites;
                    String schema = shortcut != null ? shortcut.getSchema() : null;
                    // Opens nothing unless the host is an EditShortcutsFragment and the shortcut's
                    // schema is present and not blank, so a bean without commonSites is skipped.
                    if ((parentFragment instanceof EditShortcutsFragment) && schema != null && !StringsKt.isBlank(schema)) {
                        EditShortcutsFragment editShortcutsFragment = (EditShortcutsFragment) parentFragment;
                        FragmentActivity activity = editShortcutsFragment.getActivity();
                        // The schema is opened only when the activity is a HomeActivity, and the
                        // third argument is false.
                        if (activity instanceof HomeActivity) {
                            ((HomeActivity) activity).openUrl(schema, BrowserDirection.FromEditShortcuts, false);
                        }
                    }
                    return Unit.INSTANCE;
                }
                case 10: {
                    SessionState sessionState = (SessionState) obj;
                    // Enabled states are replaced by SessionState.copy with 63, and disabled ones
                    // are returned as the same instance.
                    if (sessionState.enabled) {
                        sessionState = SessionState.copy(sessionState, 63);
                    }
                    return sessionState;
                }
                case 11: {
                    SessionSettings sessionSettings = (SessionSettings) obj;
                    // Always returns a new copy, whatever the input.
                    return SessionSettings.copy(sessionSettings, 895);
                }
                case 12: {
                    ((mozilla.components.lib.state.a_2.a_3) this.target).b();
                    return Unit.INSTANCE;
                }
                default: {
                    AgreementResponse agreementResponse = (AgreementResponse) obj;
                    Date updateTime = agreementResponse.getUpdateTime();
                    // A response without an update time ends here, so no dialog is shown.
                    if (updateTime == null) {
                        return Unit.INSTANCE;
                    }
                    // The target must be a HomeActivity, or the cast throws.
                    FragmentActivity activity = (HomeActivity) this.target;
                    AppPreferences preferences = ContextExtensions.preferences(activity);
                    // Entry 22 of the properties array is the property reference passed to the
                    // agreementVersion delegate.
                    PropertyRef<Object> property = AppPreferences.properties[22];
                    // Example: a stored version of 2 and a server version of 3 shows the dialog, a
                    // stored version of 3 or higher shows nothing, and nothing here stores the new
                    // version.
                    if (((Number) preferences.agreementVersion.getValue(property, preferences)).intValue() < agreementResponse.getVersion()) {
                        int version = agreementResponse.getVersion();
                        UpdateInfoDialog dialog = new UpdateInfoDialog();
                        Pair[] pairs = new Pair[]{new Pair<>("version", Integer.valueOf(version)), new Pair<>("update_time", updateTime)};
                        dialog.setArguments(BundleUtils.bundleOf(pairs));
                        // The dialog is shown through the activity's support fragment manager
                        // under a fixed tag.
                        dialog.show(activity.getSupportFragmentManager(), "UserAgreementUpdateDialogFragment");
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Rethrows whatever a branch threw, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The erased cast lets checked throwables pass through invoke, and the method never returns
     * normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
