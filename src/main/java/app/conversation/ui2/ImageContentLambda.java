/*
 * Composable wrapper that captures the arguments for MessageImageContentKt.AdaptiveImage and
 * replays them each time the Compose runtime invokes it with a Composer and an Integer. That
 * Integer is unboxed and discarded. The flags actually passed are the captured value with its
 * lowest bit set.
 */
package app.conversation.ui2;

import android.util.Size;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.RecomposeScopeImplKt;
import com.talvono.ai.feature.conversation.ui.message.MessageImageContentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageContentLambda implements Function2 {
    public final Size size;
    public final float width;
    public final float height;
    public final String imageUrl;
    public final Function0 onClick;
    public final int changed;

    public ImageContentLambda(Size size, float width, float height, String url, Function0 onClick, int i) {
        this.size = size;
        this.width = width;
        this.height = height;
        this.imageUrl = url;
        this.onClick = onClick;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        ((Integer) object2).intValue();
        // Example: a captured changed of 4 becomes 5, and a value that already has bit 1 set, such
        // as 7, stays 7 before going through updateChangedFlags.
        MessageImageContentKt.AdaptiveImage(this.size, this.width, this.height, this.imageUrl, this.onClick, (Composer) object, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
