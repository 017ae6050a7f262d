/*
 * Runs one of several jobs, chosen by kind, when posted as a Runnable. Kind 0 re-delivers an image
 * held back by its target. Kind 1 works out a crop image's rotation from the media store or EXIF
 * data, decodes the bitmap and posts it back to the view's handler. Kind 3 recreates an activity,
 * using reflection on API 26 and 27, and the other kinds forward to a single method of the target.
 * The target's class is fixed by kind, so a mismatched pair fails with ClassCastException at run
 * time.
 */
package app.camera.capture;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.ComponentActivity;

import callbacks.TwoArgTask;
import cameras.CameraManagerHelper;
import cropping.CropUtils;
import recreate.RecreateHelper;
import recreate.TokenBindTask;
import recreate.UnregisterTask;
import work.WorkQueue;

import com.applovin.impl.f3_2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.v1_2;
import com.applovin.impl.y3_2;
import com.applovin.impl.y7_2;
import com.talvono.browser.oversea.view.crop.CropImageView;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public final class TaskRunner implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunner(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                androidx.camera.core.i_2 analyzer = (androidx.camera.core.i_2) this.target;
                // Under lock u, w is cleared, and any held image v is taken and nulled before e is
                // called, so one image is passed on at most once.
                synchronized (analyzer.u) {
                    analyzer.w = null;
                    androidx.camera.core.ImageProxy pending = analyzer.v;
                    if (pending != null) {
                        analyzer.v = null;
                        analyzer.e(pending);
                    }
                }
                return;
            case 1:
                CropImageView cropImageView = (CropImageView) this.target;
                // loading is set before any work starts. It is cleared in this case only when
                // decoding gives no bitmap or fails.
                cropImageView.loading = true;
                Context context = cropImageView.getContext();
                Uri uri = cropImageView.imageUri;
                // Rotation comes from the media store or from the file's EXIF data
                int i = 0;
                // For authorities ending in "media", the rotation in degrees is read from the
                // orientation column of the first row. Other URIs are resolved to a file, and the
                // file's EXIF tag is mapped instead.
                if (uri.getAuthority().toLowerCase().endsWith("media")) {
                    try {
                        Cursor cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
                        if (cursor != null) {
                            // If reading the row throws, the cursor is closed, any close failure
                            // is added as suppressed, and the first error is rethrown. A
                            // RuntimeException then falls to the outer catch and leaves the
                            // rotation at 0.
                            try {
                                if (cursor.moveToFirst()) {
                                    i = cursor.getInt(0);
                                }
                            } catch (Throwable e2) {
                                try {
                                    cursor.close();
                                } catch (Throwable th) {
                                    e2.addSuppressed(th);
                                }
                                throw e2;
                            }
                            cursor.close();
                        }
                    } catch (RuntimeException e) {
                        i = 0;
                    }
                } else {
                    String absolutePath = null;
                    File file = null;
                    if (DocumentsContract.isDocumentUri(context, uri)) {
                        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
                            // A document id such as "primary:DCIM/a.jpg" becomes the external
                            // storage directory plus "/DCIM/a.jpg". Ids on other volumes leave the
                            // path null.
                            if ("primary".equalsIgnoreCase(parts[0])) {
                                absolutePath = Environment.getExternalStorageDirectory() + "/" + parts[1];
                            }
                        } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                            try {
                                // The document id must parse as a long. It is appended as the last
                                // segment of the public downloads URI, and the path is read from
                                // that row's data column.
                                absolutePath = CropUtils.getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.parseLong(DocumentsContract.getDocumentId(uri))), null, null);
                            } catch (NumberFormatException e4) {
                                // Ids that are not numeric leave the path null, so the rotation stays 0.
                                absolutePath = null;
                            }
                        } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                            String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
                            // An id such as "image:42" selects the image table and looks up _id
                            // 42. Types other than image, video and audio give a null table URI.
                            String type = mediaParts[0];
                            Uri contentUri = "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                    : null;
                            absolutePath = CropUtils.getDataColumn(context, contentUri, "_id=?", new String[]{mediaParts[1]});
                        } else if ("com.google.android.apps.docs.storage".equals(uri.getAuthority())) {
                            // Drive documents are copied to a cache file first
                            String tempPath = new File(context.getCacheDir(), "tmp").getAbsolutePath();
                            FileInputStream inputStream = null;
                            FileOutputStream outputStream = null;
                            try {
                                // The stream is copied in 4096-byte chunks into the cache file
                                // "tmp". file is set only after the whole copy, so a null
                                // descriptor or an IOException leaves it null, and both streams
                                // are closed in finally.
                                ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                                if (descriptor != null) {
                                    inputStream = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
                                    outputStream = new FileOutputStream(tempPath);
                                    byte[] buffer = new byte[4096];
                                    while (true) {
                                        int read = inputStream.read(buffer);
                                        if (read == -1) {
                                            break;
                                        }
                                        outputStream.write(buffer, 0, read);
                                    }
                                    file = new File(tempPath);
                                }
                            } catch (IOException e3) {
                                file = null;
                            } finally {
                                CropUtils.closeQuietly(inputStream);
                                CropUtils.closeQuietly(outputStream);
                            }
                        }
                    } else {
                        if ("content".equalsIgnoreCase(uri.getScheme())) {
                            // For the one authority compared here, the last path segment is taken
                            // as the file path. Other content URIs are read through the data
                            // column.
                            absolutePath = "com.google.android.apps.photos.content".equals(uri.getAuthority()) ? uri.getLastPathSegment() : CropUtils.getDataColumn(context, uri, null, null);
                        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                            absolutePath = uri.getPath();
                        }
                    }

                    if (absolutePath != null) {
                        file = new File(absolutePath);
                    }

                    if (file != null) {
                        try {
                            // EXIF orientation 3 maps to 180 degrees, 6 to 90 and 8 to 270. A
                            // missing tag reads as 0 and, like every other value, leaves the
                            // rotation at 0. An IOException is logged and also leaves 0.
                            int attributeInt = new ExifInterface(file.getAbsolutePath()).getAttributeInt("Orientation", 0);
                            if (attributeInt == 3) {
                                i = 180;
                            } else if (attributeInt == 6) {
                                i = 90;
                            } else if (attributeInt == 8) {
                                i = 270;
                            }
                        } catch (IOException e6) {
                            Log.e("b", "An error occurred while getting the exif data: " + e6.getMessage(), e6);
                        }
                    }
                }
                cropImageView.exifRotation = i;
                try {
                    // Width and height are copied from CropUtils' static fields after decodeBitmap
                    // returns. When a bitmap comes back, the view is updated through a kind-1
                    // TwoArgTask posted to its handler, and loading is still true when this run
                    // ends.
                    Bitmap bitmap = CropUtils.decodeBitmap(cropImageView.getContext(), cropImageView.imageUri);
                    cropImageView.sourceWidth = CropUtils.sourceWidth;
                    cropImageView.sourceHeight = CropUtils.sourceHeight;
                    if (bitmap != null) {
                        cropImageView.handler.post(new TwoArgTask(1, cropImageView, bitmap));
                        return;
                    }
                    cropImageView.loading = false;
                    return;
                } catch (OutOfMemoryError e7) {
                    Log.e("CropImageView", "OOM Error: " + e7.getMessage());
                    cropImageView.loading = false;
                    return;
                } catch (Exception e8) {
                    Log.e("CropImageView", "An unexpected error has occurred: " + e8.getMessage());
                    cropImageView.loading = false;
                    return;
                }
            case 2:
                ((WorkQueue.Item) this.target).execute();
                return;
            case 3:
                Activity activity = (Activity) this.target;
                // A finishing activity is left alone. From API 28 on, plain recreate is used.
                if (activity.isFinishing()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 28) {
                    Class<?> cls = RecreateHelper.activityThreadClass;
                    activity.recreate();
                    return;
                }
                Class<?> cls2 = RecreateHelper.activityThreadClass;
                // API 26 and 27 relaunch through the activity thread by reflection
                boolean needsRelaunch = Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
                Method method = RecreateHelper.relaunchMethod;
                // Plain recreate is the fallback whenever a needed reflective member is missing.
                // On API 26 or 27 that is the relaunch method, and on every level below 28 it is
                // both stop methods.
                if (needsRelaunch && method == null) {
                    activity.recreate();
                    return;
                }
                if (RecreateHelper.stopActivityMethod == null && RecreateHelper.stopActivityMethodLegacy == null) {
                    activity.recreate();
                    return;
                }
                try {
                    // The activity's token and main thread are read through reflected fields. A
                    // null for either means no relaunch is tried.
                    Object token = RecreateHelper.tokenField.get(activity);
                    if (token == null) {
                        activity.recreate();
                        return;
                    }
                    Object thread = RecreateHelper.mainThreadField.get(activity);
                    if (thread == null) {
                        activity.recreate();
                        return;
                    }
                    Application application = activity.getApplication();
                    // Callbacks are registered and a TokenBindTask is posted to the main handler
                    // before the relaunch. The finally block posts their removal even if invoke
                    // throws, and any Throwable falls back to plain recreate.
                    RecreateHelper.RelaunchCallbacks callbacks = new RecreateHelper.RelaunchCallbacks(activity); application.registerActivityLifecycleCallbacks(callbacks); RecreateHelper.mainHandler.post(new TokenBindTask(callbacks, token));
                    try {
                        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                            // On API 26 and 27, the reflected relaunch method is called on the
                            // main thread object with the token and fixed null, 0 and false
                            // arguments. Lower levels recreate directly.
                            method.invoke(thread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                        } else {
                            activity.recreate();
                        }
                    } finally {
                        RecreateHelper.mainHandler.post(new UnregisterTask(application, callbacks));
                    }
                    return;
                } catch (Throwable th6) {
                    activity.recreate();
                    return;
                }
            case 4:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.target;
                // f() runs only when f.b() returns true; otherwise nothing happens.
                if (firebaseMessaging.f.b()) {
                    firebaseMessaging.f();
                    return;
                }
                return;
            case 5:
                // Kinds 5 to 13 each call one static method of the target's class, passing the
                // target.
                com.applovin.impl.adview.a_2.k((com.applovin.impl.adview.a_2) this.target);
                return;
            case 6:
                f3_2.d((f3_2) this.target);
                return;
            case 7:
                MaxAdViewImpl.k((MaxAdViewImpl) this.target);
                return;
            case 8:
                com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) this.target);
                return;
            case 9:
                com.applovin.impl.sdk.k_2.j((com.applovin.impl.sdk.k_2) this.target);
                return;
            case 10:
                v1_2.K((v1_2) this.target);
                return;
            case 11:
                y3_2.r((y3_2) this.target);
                return;
            case 12:
                y7_2.d((y7_2) this.target);
                return;
            case 13:
                ComponentActivity.g((ComponentActivity) this.target);
                return;
            case 14:
                ((CaptureUseCase.RequestTracker) this.target).clear();
                return;
            case 15:
                androidx.camera.camera2.internal.q_2 session = (androidx.camera.camera2.internal.q_2) this.target;
                // The session is passed to its own l method.
                session.l(session);
                return;
            default:
                ((CameraManagerHelper.AvailabilityWrapper) this.target).callback.onCameraAccessPrioritiesChanged();
                return;
        }
    }
}
