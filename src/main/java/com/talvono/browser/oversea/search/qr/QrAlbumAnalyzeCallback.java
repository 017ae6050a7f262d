/*
 * Handles the barcode results for an image picked from the album. If the list has any entries, the
 * QR fragment's analysis coroutine gets the list and runs on the IO scheduler in the view
 * lifecycle scope. If the list is empty, any current shared toast is replaced with a new one
 * instead.
 */
package com.talvono.browser.oversea.search.qr;

import app.ads2.ToastHolder;
import app.helpers.ActionDispatcher;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.widget.Toast;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.talvono.browser.oversea.base.AppGlobals;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import com.google.mlkit.vision.barcode.BarcodeScanner;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class QrAlbumAnalyzeCallback implements Function1 {
    public final QrFragment fragment;
    public final BarcodeScanner scanner;

    public QrAlbumAnalyzeCallback(QrFragment fragment, BarcodeScanner scanner) {
        this.fragment = fragment;
        this.scanner = scanner;
    }

    @Override
    public final Object invoke(Object value) {
        // Cast without a check, so a non-List argument throws ClassCastException.
        List list = (List) value;
        // Any non-empty list counts as a hit, e.g. a single barcode is enough; no filtering
        // happens here.
        if (list.size() > 0) {
            QrFragment fragment = this.fragment;
            // getViewLifecycleOwner throws IllegalStateException if the fragment's view does not
            // exist when results arrive.
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner);
            CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // Runs the fragment's handling off the main thread, and the job is cancelled when the
            // fragment's view is destroyed.
            BuildersKt.launch(scope, DefaultIoScheduler.INSTANCE, CoroutineStart.DEFAULT, new QrFragment$analyzeImageFromAlbum$1$1(fragment, list, null));
            // The scanner is closed on this branch and, with an empty result list, on the other.
            scanner.close();
        } else {
            // The previous shared toast is cancelled first so toasts do not stack; the new one
            // then becomes the shared toast.
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            AtomicBoolean initialized = AppGlobals.initialized;
            ActionDispatcher.showToast(ToastHolder.toast = Toast.makeText(AppGlobals.getApplicationContext(), null, 0),
                    "apply(...)", 2131953127, 0);
            scanner.close();
        }
        return Unit.INSTANCE;
    }
}
