/*
 * Stateless static wrappers over BlendMode, RoleManager, RenderNode, WindowInsets.Builder and a
 * download service's startForeground; each method forwards one call, and none depend on another.
 */
package app.compat;

import android.app.Notification;
import android.app.role.RoleManager;
import android.graphics.BlendMode;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

import mozilla.components.feature.downloads.AbstractFetchDownloadService;

public final class ForegroundApiHelper {
    public static int getSoftLightBlendMode() {
        return BlendMode.SOFT_LIGHT.ordinal();
    }

    public static int getSrcOutBlendMode() {
        return BlendMode.SRC_OUT.ordinal();
    }

    public static boolean isBrowserRoleHeld(RoleManager roleManager) {
        // Checks by role name, so the result is true only when this app holds the browser role.
        return roleManager.isRoleHeld("android.app.role.BROWSER");
    }

    public static void setAlpha(RenderNode node, float alpha) {
        node.setAlpha(alpha);
    }

    public static void startForegroundWithType(AbstractFetchDownloadService abstractFetchDownloadService, int id, Notification notification) {
        // Foreground service type 1 is passed with the id and notification; the id must be nonzero
        // for startForeground.
        abstractFetchDownloadService.startForeground(id, notification, 1);
    }

    public static void setCameraDistance(RenderNode node, float distance) {
        node.setCameraDistance(distance);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        // This only fills the builder; the insets take effect in the WindowInsets that the builder
        // later builds.
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void doNothing() {}
}
