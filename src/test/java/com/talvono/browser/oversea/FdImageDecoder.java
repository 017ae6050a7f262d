package com.talvono.browser.oversea;

import android.graphics.ImageDecoder;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowNativeImageDecoder;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * Robolectric's ImageDecoder with Android's decoding of a picture from a file descriptor, as
 * ImageDecoder does for a content:// picture's AssetFileDescriptor (Coil's path for a picked
 * photo), which Robolectric leaves without a decoder: the descriptor's bytes go to Robolectric's
 * decoding of a byte array. Legacy graphics here; native graphics in {@link Native} (their natives
 * answer a descriptor with 'unimplemented' here). Named in robolectric.properties.
 */
@Implements(value = ImageDecoder.class, minSdk = 28, isInAndroidSdk = false, shadowPicker = FdImageDecoder.Picker.class)
public class FdImageDecoder extends ShadowImageDecoder {
    @Implementation(minSdk = 31)
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) throws IOException {
        byte[] bytes = read(fd, length);
        return ShadowImageDecoder.nCreate(bytes, 0, bytes.length, preferAnimation, source);
    }

    /**
     * Reads [length] bytes (all, if unknown) from where ImageDecoder put the descriptor: Robolectric's
     * Os.lseek only notes that place, and a reader before (Coil's) may have moved the file's own.
     * The descriptor stays open (its AssetFileDescriptor closes it).
     */
    static byte[] read(FileDescriptor fd, long length) throws IOException {
        FileInputStream in = new FileInputStream(fd);
        try {
            in.getChannel().position(Os.lseek(fd, 0, OsConstants.SEEK_CUR));
        } catch (ErrnoException e) {
            throw new IOException(e);
        }
        return length < 0 ? in.readAllBytes() : in.readNBytes((int) length);
    }

    /** Native graphics: the descriptor's bytes to ImageDecoder's own native decoding of a byte array. */
    @Implements(value = ImageDecoder.class, minSdk = 28, isInAndroidSdk = false, shadowPicker = FdImageDecoder.Picker.class, callNativeMethodsByDefault = true)
    public static class Native extends ShadowNativeImageDecoder {
        @Implementation(minSdk = 31)
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source source) throws IOException {
            byte[] bytes = read(fd, length);
            return reflector(Natives.class).nCreate(bytes, 0, bytes.length, preferAnimation, source);
        }
    }

    @ForType(ImageDecoder.class)
    interface Natives {
        @Static
        ImageDecoder nCreate(byte[] data, int offset, int length, boolean preferAnimation, ImageDecoder.Source source) throws IOException;
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(FdImageDecoder.class, Native.class);
        }
    }
}
