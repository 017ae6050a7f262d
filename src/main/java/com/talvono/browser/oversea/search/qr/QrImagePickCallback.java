/*
 * Handles the result of the picture chooser. A successful result with a URI whose MIME type starts
 * with "image/" launches the QR fragment's image handling in the view lifecycle scope. A null or
 * non-image type, or an exception while launching, shows the shared toast. A cancelled result, or
 * one without an intent or URI, does nothing.
 */
package com.talvono.browser.oversea.search.qr;

import app.ads2.ToastHolder;
import app.helpers.ActionDispatcher;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.talvono.browser.oversea.base.AppGlobals;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.StringsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.activity.result.ActivityResultCallback;

/**
 * 选择图片回调
 */
public final class QrImagePickCallback implements ActivityResultCallback {
    public final QrFragment fragment;

    public QrImagePickCallback(QrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Object value) {
        // Unchecked cast; the callback expects to receive an ActivityResult.
        ActivityResult result = (ActivityResult) value;
        Intrinsics.checkNotNullParameter(result, "result");
        // -1 is Activity.RESULT_OK; a cancelled pick returns here without any toast.
        if (result.getResultCode() == -1) {
            Intent intent = result.getData();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    QrFragment fragment = this.fragment;
                    // The type comes from the content resolver, not from the file name, and is
                    // null when the resolver does not know it.
                    String type = fragment.requireContext().getContentResolver().getType(uri);
                    // Case-sensitive match (ignoreCase false), so "image/png" passes while
                    // "IMAGE/PNG" or "application/pdf" falls to the toast below.
                    if (type != null && StringsKt.startsWith(type, "image/", false)) {
                        try {
                            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
                            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                    new QrFragment$choosePictureLauncher$1$1$1(type, fragment, uri, null));
                            // Returning here skips the toast, so the success path shows nothing
                            // from this method.
                            return;
                        } catch (Exception e) {
                            Toast previous = ToastHolder.toast;
                            if (previous != null) {
                                previous.cancel();
                            }
                            AtomicBoolean initialized = AppGlobals.initialized;
                            ActionDispatcher.showToast(ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), null, 0),
                                    "apply(...)", 2131953127, 0);
                            return;
                        }
                    }
                    // Reached for a null or non-image type, and shows the same toast as the
                    // failure path.
                    Toast previous = ToastHolder.toast;
                    if (previous != null) {
                        previous.cancel();
                    }
                    AtomicBoolean initialized = AppGlobals.initialized;
                    ActionDispatcher.showToast(ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), null, 0),
                            "apply(...)", 2131953127, 0);
                }
            }
        }
    }
}
