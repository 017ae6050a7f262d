package com.talvono.browser.oversea;

import android.graphics.ImageDecoder;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;

/**
 * Robolectric's (legacy graphics) ImageDecoder with Android's decoding of a picture from a file
 * descriptor, as ImageDecoder does for a content:// picture's AssetFileDescriptor (Coil's path for
 * a picked photo), which Robolectric leaves without a decoder: the descriptor's bytes go to
 * Robolectric's decoding of a byte array. Native graphics keep Robolectric's own (its natives
 * decode no descriptor here). Named in robolectric.properties.
 */
@Implements(value = ImageDecoder.class, minSdk = 28, isInAndroidSdk = false, shadowPicker = FdImageDecoder.Picker.class)
public class FdImageDecoder extends ShadowImageDecoder {
    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) throws IOException {
        // Read from where ImageDecoder put the descriptor; it stays open (its AssetFileDescriptor closes it).
        byte[] bytes = new FileInputStream(fd).readAllBytes();
        return ShadowImageDecoder.nCreate(bytes, 0, bytes.length, preferAnimation, source);
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(FdImageDecoder.class, ShadowNativeImageDecoder.class);
        }
    }
}
