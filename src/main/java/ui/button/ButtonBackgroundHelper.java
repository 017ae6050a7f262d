/*
 * Builds and maintains a MaterialButton's background: a RippleDrawable whose content is an
 * InsetDrawable around a two-layer LayerDrawable, with a stroke overlay shape under the main shape
 * and a third shape as mask. The public fields hold style values; updateBackground turns them into
 * new drawables. setShapeAppearance, updateStrokeColors and the layer getters work on the
 * drawables it last installed. Until updateBackground has run, the getters return null and those
 * updates change no drawable.
 */
package ui.button;

import shape.MaterialShapeDrawable;
import shape.ShapeAppearanceModel;
import shape.Shapeable;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import viewcompat.ViewAnimation;
import viewcompat.ViewHelper;

import java.util.WeakHashMap;

import ripple.RippleColors;
import theme.color.ColorUtils;

public final class ButtonBackgroundHelper {
    /**
     * Fill tint of the stroke overlay layer, and its stroke color when useOverlayColor is false.
     */
    private static final int DEFAULT_BACKGROUND_COLOR = 0;
    public boolean backgroundCreated;
    @Nullable public ColorStateList backgroundTint;
    public boolean checkable;
    public int cornerRadius;
    public final MaterialButton button;
    public int elevation;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public boolean isVisible;
    @NonNull public ShapeAppearanceModel shapeAppearance;
    @Nullable public ColorStateList strokeColor;
    public boolean strokeEnabled;
    public int strokeWidth;
    @Nullable public ColorStateList rippleColor;
    public RippleDrawable rippleDrawable;
    @Nullable public MaterialShapeDrawable rippleMask;
    @Nullable public PorterDuff.Mode tintMode;

    /**
     * When true, the overlay layer's stroke color is resolved from a theme attribute on the button
     * instead of 0.
     */
    public boolean useOverlayColor;

    public ButtonBackgroundHelper(MaterialButton button, @NonNull ShapeAppearanceModel shapeAppearanceModel) {
        this.useOverlayColor = false;
        this.backgroundCreated = false;
        this.strokeEnabled = false;
        this.isVisible = true;
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    @Nullable
    public final Shapeable getStrokeLayer() {
        // Layer 0 of the ripple is its content; with the two layers built here index 1 holds
        // rippleMask, and index 2 is used only when more layers exist.
        LayerDrawable rippleDrawable = this.rippleDrawable;
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 1) {
            return this.rippleDrawable.getNumberOfLayers() > 2 ? (Shapeable) this.rippleDrawable.getDrawable(2) : (Shapeable) this.rippleDrawable.getDrawable(1);
        } else {
            return null;
        }
    }

    @Nullable
    public final MaterialShapeDrawable getShapeDrawable(boolean isStroke) {
        LayerDrawable rippleDrawable = this.rippleDrawable;
        // Unwraps layer 0 through the inset and layer drawables: index 1 is the main shape and
        // index 0 the stroke overlay, matching the array order in updateBackground.
        return rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0 ? (MaterialShapeDrawable) ((LayerDrawable) ((InsetDrawable) this.rippleDrawable.getDrawable(0)).getDrawable()).getDrawable(!isStroke ? 1 : 0) : null;
    }

    public final void setShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
        // Stored for the next rebuild, then pushed to whichever of the main, overlay and mask
        // layers exist now.
        this.shapeAppearance = shapeAppearance;
        if (this.getShapeDrawable(false) != null) {
            this.getShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }

        if (this.getShapeDrawable(true) != null) {
            this.getShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }

        if (this.getStrokeLayer() != null) {
            this.getStrokeLayer().setShapeAppearanceModel(shapeAppearance);
        }

    }

    public final void updateInsets(int top, int bottom) {
        View button = this.button;
        // Reading the map loads the view helper class; the value itself is not used.
        WeakHashMap<View, ViewAnimation> map = ViewHelper.animatorMap;
        int start = button.getPaddingStart();
        int paddingTop = button.getPaddingTop();
        int end = button.getPaddingEnd();
        int paddingBottom = button.getPaddingBottom();
        // Old insets are kept so padding shifts by the difference; insetTop going from 4 to 6 with
        // paddingTop 10 gives 12.
        int preTop = this.insetTop;
        int preBottom = this.insetBottom;
        // New insets are stored before the rebuild so the new InsetDrawable is created with them.
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.backgroundCreated) {
            updateBackground();
        }

        button.setPaddingRelative(start, paddingTop + top - preTop, end, paddingBottom + bottom - preBottom);
    }

    public final void updateBackground() {
        MaterialShapeDrawable mainMSD = new MaterialShapeDrawable(this.shapeAppearance);
        mainMSD.initializeElevationOverlay(this.button.getContext());
        mainMSD.setTintList(this.backgroundTint);
        // A null tint mode leaves the drawable's own mode in place.
        if (this.tintMode != null) {
            mainMSD.setTintMode(this.tintMode);
        }

        // Stroke width and color are written to the drawable state directly.
        mainMSD.drawableState.strokeWidth = this.strokeWidth;
        mainMSD.invalidateSelf();
        MaterialShapeDrawable.DrawableState mainState = mainMSD.drawableState;
        // The color is written only when the reference differs, and onStateChange then reapplies
        // it for the current drawable state.
        if (mainState.strokeColor != this.strokeColor) {
            mainState.strokeColor = this.strokeColor;
            mainMSD.onStateChange(mainMSD.getState());
        }
        MaterialShapeDrawable strokeMSD = new MaterialShapeDrawable(this.shapeAppearance);
        // The overlay layer has a fill tint of 0 and contributes only its stroke, colored 0 or the
        // resolved overlay color.
        strokeMSD.setTint(ButtonBackgroundHelper.DEFAULT_BACKGROUND_COLOR);
        int overlayColor = 0;
        if (this.useOverlayColor) {
            overlayColor = ColorUtils.resolveViewColor(2130968904, this.button);
        }
        strokeMSD.drawableState.strokeWidth = this.strokeWidth;
        strokeMSD.invalidateSelf();
        ColorStateList overlayStroke = ColorStateList.valueOf(overlayColor);
        MaterialShapeDrawable.DrawableState strokeState = strokeMSD.drawableState;
        if (strokeState.strokeColor != overlayStroke) {
            strokeState.strokeColor = overlayStroke;
            strokeMSD.onStateChange(strokeMSD.getState());
        }
        this.rippleMask = new MaterialShapeDrawable(this.shapeAppearance);
        this.rippleMask.setTint(-1);
        ColorStateList rippleColor = RippleColors.sanitize(this.rippleColor);
        InsetDrawable rippleDrawableBackground = new InsetDrawable(new LayerDrawable(new Drawable[]{strokeMSD, mainMSD}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
        this.rippleDrawable = new RippleDrawable(rippleColor, rippleDrawableBackground, this.rippleMask);
        this.button.setInternalBackground(this.rippleDrawable);
        // After the new ripple is installed, elevation and the button's current drawable state go
        // to the main layer.
        MaterialShapeDrawable shapeDrawable = this.getShapeDrawable(false);
        if (shapeDrawable != null) {
            shapeDrawable.setElevation(this.elevation);
            shapeDrawable.setState(this.button.getDrawableState());
        }

    }

    public final void updateStrokeColors() {
        // Before updateBackground both lookups are null and nothing changes; the overlay layer is
        // updated only when the main layer exists.
        MaterialShapeDrawable mainMSD = this.getShapeDrawable(false);
        MaterialShapeDrawable strokeMSD = this.getShapeDrawable(true);
        if (mainMSD != null) {
            mainMSD.drawableState.strokeWidth = this.strokeWidth;
            mainMSD.invalidateSelf();
            MaterialShapeDrawable.DrawableState mainState = mainMSD.drawableState;
            if (mainState.strokeColor != this.strokeColor) {
                mainState.strokeColor = this.strokeColor;
                mainMSD.onStateChange(mainMSD.getState());
            }
            if (strokeMSD != null) {
                int overlayColor = DEFAULT_BACKGROUND_COLOR;
                if (this.useOverlayColor) {
                    overlayColor = ColorUtils.resolveViewColor(2130968904, this.button);
                }
                strokeMSD.drawableState.strokeWidth = this.strokeWidth;
                strokeMSD.invalidateSelf();
                ColorStateList overlayStroke = ColorStateList.valueOf(overlayColor);
                MaterialShapeDrawable.DrawableState strokeState = strokeMSD.drawableState;
                if (strokeState.strokeColor != overlayStroke) {
                    strokeState.strokeColor = overlayStroke;
                    strokeMSD.onStateChange(strokeMSD.getState());
                }
            }
        }

    }
}
