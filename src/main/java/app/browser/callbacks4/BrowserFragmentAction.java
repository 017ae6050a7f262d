/*
 * Holds two fragment callbacks chosen by id. Id 0 posts a StateChangeEvent to the fragment's
 * accessibility state listener. Any other id clears the fragment's reference to its tab finder
 * dialog.
 */
package app.browser.callbacks4;

import kotlin.Unit;

import com.talvono.browser.oversea.browser.BaseBrowserFragment;

import events.StateChangeEvent;

import kotlin.jvm.functions.Function0;

public final class BrowserFragmentAction implements Function0 {
    public final int id;
    public final BaseBrowserFragment fragment;

    public BrowserFragmentAction(BaseBrowserFragment baseBrowserFragment, int i) {
        this.id = i;
        this.fragment = baseBrowserFragment;
    }

    @Override
    public final Object invoke() {
        switch (id) {
            case 0:
                fragment.accessibilityStateChangeListener.onStateChanged(new StateChangeEvent(3));
                return Unit.INSTANCE;
            default:
                fragment.tabFinderDialogFragment = null;
                return Unit.INSTANCE;
        }
    }
}
