/*
 * Stateless one-line wrappers over BlendMode, Window, RenderNode and ContentResolver calls; each
 * method stands alone and returns only what its platform call returns.
 */
package app.compat;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.graphics.BlendMode;
import android.graphics.RenderNode;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import java.io.FileNotFoundException;

public final class ComposeApiHelper {
    public static int getClearBlendMode() {
        // ordinal() is the constant's position in the BlendMode enum, not a platform value, so
        // callers must map it back through BlendMode.values().
        return BlendMode.CLEAR.ordinal();
    }

    public static int getHueBlendMode() {
        return BlendMode.HUE.ordinal();
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void doNothing() {}

    public static void enableOverlappingRendering(RenderNode node) {
        node.setHasOverlappingRendering(true);
    }

    public static RenderNode createComposeRenderNode() {
        // Each call builds a fresh node labelled Compose; nothing is cached between calls.
        return new RenderNode("Compose");
    }

    public static AssetFileDescriptor openTypedAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Requests any image type with a null cancellation signal; a file the provider cannot open
        // surfaces as FileNotFoundException.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static void setZRotation(RenderNode node, float rotation) {
        node.setRotationZ(rotation);
    }
}
