/*
 * Turns one stored callback into a one-argument Kotlin function whose handling depends on mode,
 * and always returns Unit. In mode 0 the argument must be a non-null String, and it goes straight
 * to callback. In every other mode the argument is a Coil AsyncImagePainter.State, and the only
 * thing passed on is an Error state, as the state object itself.
 */
package app.conversation.ui2;

import coil3.compose.AsyncImagePainter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageStateListener implements Function1 {

    public final int mode;

    /**
     * Mode 0 calls this without a null check, so it must be set there; other modes accept null.
     */
    public final Function1 callback;

    public ImageStateListener(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object param) {
        switch (mode) {
            case 0: {
                // An argument that is not a String fails here with ClassCastException, before the
                // null check runs.
                String text = (String) param;
                Intrinsics.checkNotNullParameter(text, "it");
                this.callback.invoke(text);
                return Unit.INSTANCE;
            }

            default: {
                AsyncImagePainter.State state = (AsyncImagePainter.State) param;
                // Loading and Success do nothing. Error reaches callback only when one was given, and Empty
                // does nothing. Any other subtype throws NoWhenBranchMatchedException, so a new
                // state type needs a branch here.
                if (!(state instanceof AsyncImagePainter.State.Loading) && !(state instanceof AsyncImagePainter.State.Success)) {
                    if (state instanceof AsyncImagePainter.State.Error) {
                        Function1 callback = this.callback;
                        if (callback != null) {
                            callback.invoke(state);
                        }
                    } else if (!(state instanceof AsyncImagePainter.State.Empty)) {
                        throw new NoWhenBranchMatchedException();
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }
}
