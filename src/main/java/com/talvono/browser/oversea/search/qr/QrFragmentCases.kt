package com.talvono.browser.oversea.search.qr

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.annotation.OptIn
import androidx.camera.core.CameraSelector
import androidx.camera.core.ExperimentalGetImage
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.LifecycleCamera
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import app.ads2.ToastHolder
import app.helpers.ToastHelper
import app.support3.PackageChecker
import app.support3.PermissionUtils
import com.google.mlkit.vision.common.InputImage
import com.talvono.browser.oversea.base.AppGlobals
import listeners.HistoryClickListener
import permissions.PermissionResultSwitch
import java.util.concurrent.ExecutorService

/*
 * The QR scanner's callbacks. Each is the body of one case of a merged lambda class (named at
 * each) whose other cases cannot build (CameraX internals, screens left out), so the fragment
 * calls the case body itself.
 */

/** The permissions the scanner asks for: the camera (utils.Permissions.qrPermissions elsewhere). */
val PermissionUtils.cameraPermissions: Array<String>
    get() = arrayOf(Manifest.permission.CAMERA)

/** The album and torch panels are offered except in the partner build. */
fun PackageChecker.isSupported(context: Context): Boolean = !isPartnerBuild(context)

/**
 * app.browser.callbacks.ClickDispatcher case 5: picks an image from the album, when some activity
 * can pick one; otherwise a toast.
 */
internal fun pickImage(fragment: QrFragment) = View.OnClickListener {
    val intent = Intent(Intent.ACTION_PICK)
    intent.setType("image/*")
    val activities = fragment.requireContext().packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    if (activities.size > 0) {
        fragment.choosePictureLauncher.launch(intent)
    } else {
        ToastHolder.toast?.cancel()
        val toast = Toast.makeText(AppGlobals.appContext(), null as CharSequence?, Toast.LENGTH_SHORT)
        ToastHolder.toast = toast
        ToastHelper.showToast(toast, "apply(...)", 2131953129, 0)
    }
}

/**
 * app.browser.callbacks.BoundClickListener case 9: the torch is switched on when it is off (and
 * off otherwise), and the icon follows. Without a bound camera the click is ignored.
 */
internal fun toggleTorch(fragment: QrFragment) = View.OnClickListener {
    val camera = fragment.camera ?: return@OnClickListener
    val on = camera.cameraInfo.torchState.value == 0
    camera.cameraControl.enableTorch(on)
    fragment.binding.iconView.setImageResource(if (on) 2131689525 else 2131689524)
}

/** app.bookmarks.args.ClickHandler case 6: the action button asks for the camera again. */
internal fun requestCameraAgain(fragment: QrFragment) = View.OnClickListener {
    fragment.requestPermissions(PermissionUtils.cameraPermissions, true, false, PermissionResultSwitch(fragment, 5))
}

/**
 * app.camera.capture.TaskDispatcher case 12 (the camera provider's listener), through CameraX's
 * public API: the back camera's preview and a barcode analysis are bound to the fragment. A
 * fragment without its view, or a device without a back camera, binds nothing.
 */
internal fun startCamera(fragment: QrFragment) {
    val future = ProcessCameraProvider.getInstance(fragment.requireContext())
    future.addListener({
        val cameraProvider = future.get()
        if (!fragment.isAdded || fragment.view == null) return@addListener
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(fragment.binding.previewView.surfaceProvider)
        val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        val found = try {
            cameraProvider.hasCamera(cameraSelector)
        } catch (e: Exception) {
            false
        }
        if (!found) return@addListener
        val imageAnalysis = ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build()
        val analyzer = QrFragment.BarcodeScannerHolder(HistoryClickListener(0, cameraProvider, fragment))
        imageAnalysis.setAnalyzer(fragment.scanner as ExecutorService, analyzeFrame(analyzer))
        if (fragment.lifecycle.currentState == Lifecycle.State.DESTROYED) return@addListener
        fragment.camera = cameraProvider.bindToLifecycle(fragment, cameraSelector, imageAnalysis, preview) as? LifecycleCamera
    }, ContextCompat.getMainExecutor(fragment.requireContext()))
}

/**
 * The holder's frame analysis: each frame goes to its scanner; app.callbacks.ConfigLambda case 6
 * hands the first code found to the holder's callback and closes the scanner.
 */
@OptIn(ExperimentalGetImage::class)
internal fun analyzeFrame(holder: QrFragment.BarcodeScannerHolder) = ImageAnalysis.Analyzer { imageProxy ->
    val mediaImage = imageProxy.image
    if (mediaImage == null) {
        imageProxy.close()
        return@Analyzer
    }
    holder.scanner.process(InputImage.fromMediaImage(mediaImage, imageProxy.imageInfo.rotationDegrees))
        .addOnSuccessListener { list ->
            if (list.size > 0) {
                holder.callback.invoke(list[0])
                holder.scanner.close()
            }
        }
        .addOnCompleteListener { imageProxy.close() }
}
