// Replacement for ML Kit's barcode scanner (see BarcodeScanning): process() decodes the image with
// ZXing's MultiFormatReader on the scanner's own thread and completes its Task with the code found
// (an empty list when there is none); listeners run on the main thread, as ML Kit's do.
package com.google.mlkit.vision.barcode;

import android.graphics.Bitmap;
import android.media.Image;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.io.Closeable;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BarcodeScanner implements Closeable {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    BarcodeScanner() {
    }

    public Task<List<Barcode>> process(InputImage image) {
        LuminanceSource source = luminance(image);
        return Tasks.call(executor, () -> {
            try {
                MultiFormatReader reader = new MultiFormatReader();
                reader.setHints(Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
                return Collections.singletonList(new Barcode(reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)))));
            } catch (NotFoundException e) {
                return Collections.emptyList();
            }
        });
    }

    /** The image's grey levels: a bitmap's pixels, or a camera frame's luminance (Y) plane. */
    private static LuminanceSource luminance(InputImage image) {
        Bitmap bitmap = image.getBitmapInternal();
        if (bitmap != null) {
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        }
        Image media = image.getMediaImage();
        ByteBuffer y = media.getPlanes()[0].getBuffer();
        int stride = media.getPlanes()[0].getRowStride();
        byte[] bytes = new byte[stride * media.getHeight()];
        y.duplicate().get(bytes, 0, Math.min(bytes.length, y.remaining()));
        return new PlanarYUVLuminanceSource(bytes, stride, media.getHeight(), 0, 0, media.getWidth(), media.getHeight(), false);
    }

    @Override
    public void close() {
        executor.shutdown();
    }
}
