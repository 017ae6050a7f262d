/*
 * Dispatches a click to one of eight actions picked by kind on a target cast to the type each case
 * needs. The actions dismiss a tips view, click a suggestion, delete one history item, run a
 * message callback and hide its view, switch the screenshot pager, pick a site-permission option,
 * forward the view to a lambda, or check a tab's play/pause state.
 */
package app.browser.callbacks;

import android.view.View;

import com.talvono.browser.oversea.library.history.History;
import com.talvono.browser.oversea.screenshot.ScreenshotFragment;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManagePhoneFeatureFragment;
import com.talvono.browser.oversea.view.CommonBottomTipsView;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import mozilla.components.concept.awesomebar.AwesomeBar;
import mozilla.components.concept.engine.mediasession.MediaSession;

import compat.SetUtils;
import databinding.FragmentScreenshotBinding;
import app.browser.ui.DispatchingLambda;
import app.ui.history.HistoryViewHolder;
import media.MediaState;
import mozilla.components.browser.state.state.TabSessionState;
import app.view.MessageViewBinding;
import player.MediaControls;

/**
 * Click listener that runs the action selected by {@code kind} on {@code target}.
 */
public final class TipsClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public TipsClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void onClick(View view) {
        // Playback-state code used by the default case; -1 means no state was found.
        int info;
        switch (this.kind) {
            case 0:
                // Any kind above 6 falls to the default case, which needs a TabSessionState target,
                // possibly null.
                CommonBottomTipsView.dismiss((CommonBottomTipsView) this.target);
                return;
            case 1:
                Function0<Unit> function0 = ((AwesomeBar.Suggestion) this.target).j;
                if (function0 != null) {
                    function0.invoke();
                    return;
                }
                return;
            case 2:
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) this.target;
                History.Metadata metadata = historyViewHolder.boundMetadata;
                if (metadata != null) {
                    // Case 2 wraps the bound entry in a one-element set for onDelete; with nothing
                    // bound the click does nothing.
                    Set singletonSet = SetUtils.singletonSet(metadata);
                    historyViewHolder.interactor.onDelete(singletonSet);
                    return;
                }
                return;
            case 3:
                MessageViewBinding messageViewBinding = (MessageViewBinding) this.target;
                // Case 3 runs the callback first and only then sets the root to GONE.
                messageViewBinding.callback.invoke();
                messageViewBinding.binding.root.setVisibility(8);
                return;
            case 4:
                FragmentScreenshotBinding screenshotBinding = ((ScreenshotFragment) this.target).binding;
                Intrinsics.checkNotNull(screenshotBinding);
                // Case 4 jumps to pager page 1 without animation; the binding must exist, so the
                // view must already be created.
                screenshotBinding.pager.setCurrentItem(1, false);
                return;
            // Case 5 selects option code 3 on the permissions fragment.
            case 5:
                ((SitePermissionsManagePhoneFeatureFragment) this.target).updateOption(3);
                return;
            // Case 6 forwards the clicked view to the lambda.
            case 6:
                ((DispatchingLambda) this.target).invoke(view);
                return;
            default:
                // A null tab or a tab without media state gives code -1, which ends in the
                // assertion error below.
                TabSessionState tabSession = (TabSessionState) this.target;
                MediaState mediaState;
                MediaSession.PlaybackState playbackState;
                if (tabSession != null && (mediaState = tabSession.getMediaState()) != null) {
                    playbackState = mediaState.playbackState;
                } else {
                    playbackState = null;
                }
                if (playbackState == null) {
                    info = -1;
                } else {
                    // The state's ordinal is mapped through the switch table; only mapped values 1
                    // and 2 are accepted.
                    info = MediaControls.WhenMappings.$SwitchMap$mozilla$components$concept$engine$mediasession$MediaSession$PlaybackState[playbackState.ordinal()];
                }
                if (info != 1) {
                    if (info != 2) {
                        // Any state that maps to neither 1 nor 2 throws, so this button may only
                        // be clicked while a play or pause state is known.
                        throw new AssertionError("Play/Pause button clicked without play/pause state.");
                    }
                    // getClass() acts as a null check on the tab in both accepted branches.
                    tabSession.getClass();
                } else {
                    tabSession.getClass();
                }
                return;
        }
    }

}
