/*
 * Holds a ViewStructure and groups static forwarders that fill in its class name, description,
 * position and size, text and text style, or read its extras bundle. Each forwarder calls the
 * ViewStructure method of the same name with the same arguments, so a captured view's description
 * is written field by field through these helpers.
 */
package contentcapture;

import android.os.Bundle;
import android.view.ViewStructure;

import androidx.annotation.NonNull;

public final class ViewStructureWrapper {

    public final ViewStructure structure;

    public ViewStructureWrapper(@NonNull ViewStructure viewStructure) {
        this.structure = viewStructure;
    }

    public static final class ViewStructureSetters {

        public static Bundle getExtras(@NonNull ViewStructure viewStructure) {
            return viewStructure.getExtras();
        }

        public static void setClassName(@NonNull ViewStructure viewStructure, String className) {
            viewStructure.setClassName(className);
        }

        public static void setContentDescription(@NonNull ViewStructure viewStructure, CharSequence charSequence) {
            viewStructure.setContentDescription(charSequence);
        }

        /**
         * Argument order must stay left, top, scrollX, scrollY, width, height as
         * ViewStructure.setDimens expects; swapping any pair silently misplaces or resizes the
         * node.
         */
        public static void setDimens(@NonNull ViewStructure viewStructure, int left, int top, int scrollX, int scrollY, int width, int height) {
            viewStructure.setDimens(left, top, scrollX, scrollY, width, height);
        }

        public static void setText(@NonNull ViewStructure viewStructure, CharSequence charSequence) {
            viewStructure.setText(charSequence);
        }

        /**
         * Takes the text size, foreground color, background color and style flags in that order,
         * forwarded as given.
         */
        public static void setTextStyle(@NonNull ViewStructure viewStructure, float size, int fgColor, int bgColor, int style) {
            viewStructure.setTextStyle(size, fgColor, bgColor, style);
        }
    }
}
