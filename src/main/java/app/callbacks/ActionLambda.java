/*
 * Bundles three captured objects into one no-argument callback whose behaviour depends on kind, so
 * one class serves several call sites. Kind 0 takes the size from an AsyncImagePainter's current
 * painter, shrinks it to fit the constraint width and hands the dp values to a layout call. Kind 1
 * builds a TabsFeature.ContextState from a store, use cases and a callback. Kind 2 logs an ad
 * click, clears a flag and runs a callback; any other kind logs a history click and runs two
 * callbacks in turn. The roles of target, primary and secondary change with kind, so callers must
 * pass matching types or the casts in invoke fail.
 */
package app.callbacks;

import app.analytics.EventLogger;
import app.functions.MultiActionLambda;
import app.geometry.ImageSize;
import androidx.compose.runtime.MutableState;
import app.layout.ConstraintsScope;
import app.support2.DensityScope;
import app.support2.LayoutConstraints;
import app.tabs.TabsFeature;
import androidx.compose.ui.graphics.painter.Painter;
import coil3.compose.AsyncImagePainter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import mozilla.components.browser.state.store.BrowserStore;
import mozilla.components.feature.tabs.TabsUseCases;

public final class ActionLambda implements Function0 {
    /**
     * Selects the branch in invoke; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int kind;
    /**
     * Kind 0: the AsyncImagePainter; kind 1: the BrowserStore; kind 2 and default: the
     * EventLogger.
     */
    public final Object target;
    /**
     * Kind 0: the ConstraintsScope; kind 1: the TabsUseCases; kind 2 and default: a Function0 run
     * after logging.
     */
    public final Object primary;
    /**
     * Kind 0: the DensityScope; kind 1: the MultiActionLambda; kind 2: a MutableState; default: a
     * second Function0 run last.
     */
    public final Object secondary;

    public ActionLambda(Object target, Object primary, Object secondary, int kind) {
        this.kind = kind;
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AsyncImagePainter imagePainter = (AsyncImagePainter) this.target;
                Painter painter = ((AsyncImagePainter.a_2) imagePainter.r.getValue()).a();
                ImageSize intrinsicSize;
                if (painter != null) {
                    long packedSize = painter.h();
                    intrinsicSize = new ImageSize(packedSize);
                } else {
                    // With no painter the size stays null, which sends control straight to the
                    // default-size fallback.
                    intrinsicSize = null;
                }

                // Compute the modifier based on the intrinsic size of the loaded state.
                androidx.compose.ui.b_2.a_2 modifier = androidx.compose.ui.b_2.a_2.b;

                if (intrinsicSize != null) {
                    long size = intrinsicSize.packed;
                    // 9205357640488583168L is the packed value of an unspecified size.
                    if (size != 9205357640488583168L && ImageSize.width(size) != Float.POSITIVE_INFINITY
                            && ImageSize.height(size) != Float.POSITIVE_INFINITY) {
                        float width = ImageSize.width(size);
                        float height = ImageSize.height(size);

                        // Only the width is checked against the constraint, and the factor can
                        // only shrink: 800 x 600 against a max width of 400 gives 0.5, so 400 x
                        // 300, while an image 300 wide keeps factor 1.
                        float scaleFactor = 1f;
                        ConstraintsScope scope = (ConstraintsScope) this.primary;
                        if (width > LayoutConstraints.maxWidth(scope.constraints())) {
                            float maxWidth = LayoutConstraints.maxWidth(scope.constraints());
                            scaleFactor = maxWidth / width;
                        }

                        // Both sides use the same factor, so the aspect ratio is kept.
                        float scaledWidth = scaleFactor * width;
                        float scaledHeight = scaleFactor * height;

                        DensityScope density = (DensityScope) this.secondary;
                        // The scaled pixel values are turned into dp with the captured density
                        // before the call.
                        return androidx.compose.foundation.layout.p_2.h(
                                modifier,
                                density.toDp(scaledWidth),
                                density.toDp(scaledHeight)
                        );
                    }
                }
                // Reached when there is no painter, when the size is unspecified, or when either
                // side is infinite.
                return androidx.compose.foundation.layout.p_2.g(modifier, MessageComponents.defaultSize);
            }
            case 1: {
                MultiActionLambda lambda =
                        (MultiActionLambda) this.secondary;
                BrowserStore browserStore = (BrowserStore) this.target;
                TabsUseCases tabsUseCases = (TabsUseCases) this.primary;

                return new TabsFeature.ContextState(
                        browserStore,
                        tabsUseCases,
                        true,
                        lambda
                );
            }
            case 2: {
                EventLogger instance = (EventLogger) this.target;
                // Logging comes before clearing the state and running the callback, so the event
                // is recorded even if the callback throws.
                instance.logEvent("click_get_more_homepage_ad");

                MutableState holder = (MutableState) this.secondary;
                holder.setValue(Boolean.FALSE);

                ((Function0) this.primary).invoke();
                return Unit.INSTANCE;
            }
            default: {
                EventLogger instance = (EventLogger) this.target;
                instance.logEvent("click_history");

                ((Function0) this.primary).invoke();

                ((Function0) this.secondary).invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
