/*
 * Implements one no-argument callback object whose integer kind picks one of many unrelated
 * actions. Each branch casts the stored target to the type it expects and returns a result or
 * Unit. Most branches are short: building a Paint, reading fragment arguments, dispatching toolbar
 * or tab-tray actions, constructing component helpers, or showing a toast. The largest branch
 * decodes an image stream with BitmapFactory in two passes. It first reads only bounds and EXIF
 * orientation, then picks config, sample size and density scaling before the full decode and an
 * optional flip or rotation. A target whose runtime type does not match its kind fails with
 * ClassCastException.
 */
package app.browser.callbacks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.room.InvalidationTracker
import app.ads.AppOpenAdUtils
import app.ads2.ToastHolder
import app.bundle.BundleUtils
import app.components.IntentComponents
import app.components.SearchComponents
import app.components.TopSitesComponents
import app.components.UtilityComponents
import app.decode.DecodeConstants
import app.decode.DecodeResult
import app.decode.ExifInfo
import app.decode.SampleSizes
import app.decode.StreamSource
import app.di.SplashAdCallback
import app.exif.ExifReader
import com.talvono.browser.oversea.ext.components
import app.fragments.ArgsFragment
import app.functions.IndexedLambda
import app.functions.TrayMenuLambdas
import app.helpers.ToastHelper
import app.image.DrawableImages
import app.image.ImageUtils
import app.mapping.ImageRequestHelper
import app.mapping.SizeKeys
import app.menu.MenuItem
import app.prompts.DismissablePromptDialog
import app.prompts.TextPromptDialog
import app.search.SearchDialogs
import app.support3.ClipboardReader
import app.eldania.ActionFunction0
import app.eldania.ActionThunk
import app.eldania.ActionThunkC
import app.toolbar.ToolbarActions
import app.ui.dialogs.ToolbarItem
import coil3.decode.BitmapFactoryDecoder
import coil3.size.Precision
import com.talvono.ai.feature.conversation.ConversationViewModel
import com.talvono.browser.oversea.SplashActivity
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.browser.BrowserFragment
import com.talvono.browser.oversea.components.bottombar.BrowserMenuBuilder
import com.talvono.browser.oversea.news.ui.CommonSubNewsFragment
import com.talvono.browser.oversea.screenshot.ScreenshotFragment
import com.talvono.browser.oversea.settings.WallpaperSettingsFragment
import com.talvono.browser.oversea.tabstray.TabsTrayActionHandler
import com.talvono.browser.oversea.tabstray.TabsTrayFragment
import com.talvono.browser.oversea.tabstray.browser.NormalBrowserTrayList
import com.talvono.browser.oversea.tabstray.browser.TabSelectionMenu
import com.talvono.browser.oversea.view.TextProgressBar
import data.serial.NavigationUtils
import data.values.ValueHolder
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import mozilla.components.feature.downloads.ui.DownloadCancelDialogFragment
import mozilla.components.feature.sitepermissions.SitePermissionsFeature
import okio.buffer

/**
 * Shared no-argument callback; [kind] selects which action runs against [target].
 */
class ActionDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : () -> Any? {
  /**
   * Any kind not matched by 0 to 27 falls through to the else branch, which treats the target as a
   * SplashActivity.
   */
  override operator fun invoke(): Any? {
    when (kind.toInt()) {
      0 -> {
        val obj: Paint = Paint()
        obj.isAntiAlias = true
        // The anti-aliased paint takes the progress bar's current text size at the moment of the
        // call.
        val dn5: Float = (target as TextProgressBar).textSize.toFloat()
        obj.textSize = dn5
        return obj
      }
      1 -> {
        val holder = target as ValueHolder
        return NavigationUtils.resolve(holder, holder.value)
      }
      2 -> {
        val ref: TypedValue = TypedValue()
        val view = target as View
        // Resolves the theme's preferred list item height; with resolveRefs true, a reference
        // attribute is followed to its final dimension.
        view.context.theme.resolveAttribute(
          android.R.attr.listPreferredItemHeight,
          ref, true)
        val ref_height: Int = ref.getDimension(view.context.resources.displayMetrics).toInt()
        val padding: Rect = Rect()
        val drawable: Drawable? = ContextCompat.getDrawable(view.context, 2131231058)
        if (drawable != null) drawable.getPadding(padding)
        // The icon side is that row height minus the first drawable's top and bottom padding; e.g.
        // a 64 px row with 8 px padding on each side gives 48 x 48 bounds. If that drawable is
        // missing, the padding rect stays zero and the full height is used.
        val i16: Int = ref_height - (padding.top + padding.bottom)
        val ref1: Drawable? = ContextCompat.getDrawable(view.context, 2131231057)
        // A missing second drawable makes this branch return null rather than throw.
        ref1?.setBounds(0, 0, i16, i16)
        return ref1
      }
      3 -> {
        // Defaults to true when the argument was never set.
        val plusArgument: Boolean = (target as DismissablePromptDialog).args.getBoolean("KEY_SHOULD_DISMISS_ON_LOAD", true)
        return plusArgument
      }
      4 -> {
        // Returns null when no default input value was supplied.
        val plusArgument1: String? = (target as TextPromptDialog).args.getString("KEY_DEFAULT_INPUT_VALUE")
        return plusArgument1
      }
      5 -> {
        // The non-null assertion throws NullPointerException if the fragment's toolbar actions are
        // not set yet.
        val toolbarActions: ToolbarActions = (target as BrowserFragment).toolbarActions!!
        val updateAction: ToolbarItem.Selected = ToolbarItem.Selected(true)
        toolbarActions.dispatch(updateAction)
        return Unit
      }
      6 -> {
        (target as CommonSubNewsFragment).refresh(true)
        return Unit
      }
      7 -> {
        return ClipboardReader((target as UtilityComponents).context)
      }
      8 -> {
        return mozilla.components.feature.top.sites.b_2((target as TopSitesComponents).context)
      }
      9 -> {
        val components = target as IntentComponents
        val tabsUseCases = components.tabsUseCases
        val defaultSearch = components.searchUseCases.defaultSearch.value
        return mozilla.components.feature.intent.processing.a_2(tabsUseCases, defaultSearch, true)
      }
      10 -> {
        val components = target as SearchComponents
        return SearchDialogs(components.store, components.tabsUseCases, components.sessionUseCases, IndexedLambda(3))
      }
      11 -> {
        mozilla.components.feature.session.b_2.k_2.a(
          (target as BrowserMenuBuilder).context.components.useCases.sessionUseCases.a(),
          null, 3)
        return Unit
      }
      12 -> {
        target as InvalidationTracker
        return Unit
      }
      13 -> {
        (target as ScreenshotFragment).dismissScreenshot()
        return Unit
      }
      14 -> {
        return (target as androidx.room.a_2.a_3).open(":memory:")
      }
      15 -> {
        return (target as mozilla.components.feature.app.links.b_2).b_3(true, true)
      }
      16 -> {
        return (target as SitePermissionsFeature).m.invoke()
      }
      17 -> {
        val model = target as ConversationViewModel
        model.pendingState.value = null
        model.isStopped = true
        return Unit
      }
      18 -> {
        return target
      }
      19 -> {
        (target as WallpaperSettingsFragment).applyWallpaper()
        // Cancels any toast still showing from an earlier call before the new one is stored in the
        // shared holder, so the holder tracks one toast at a time.
        ToastHolder.toast?.cancel()
        val toast = Toast.makeText(AppGlobals.appContext(), null as CharSequence?, 0)
        ToastHolder.toast = toast
        ToastHelper.showToast(toast, "apply(...)", 2131952832, 0)
        return Unit
      }
      20 -> {
        (target as Function0<*>).invoke()
        return Unit
      }
      21 -> {
        val arguments = (target as ArgsFragment).arguments
          ?: throw IllegalArgumentException("Required value was null.")
        val bs: Int = arguments.getInt("KEY_MESSAGE")
        return bs
      }
      22 -> {
        // Both passes read one buffered source. The bounds and EXIF reads go through peek()
        // streams that do not consume the buffer, so the final decode still starts at the first
        // byte.
        val options = BitmapFactory.Options()
        val decoder = target as BitmapFactoryDecoder
        val source = decoder.a.source()
        val exceptionCatchingSource = BitmapFactoryDecoder.a_2(source)
        val bufferedSource = exceptionCatchingSource.buffer()
        // With inJustDecodeBounds set, decodeStream fills outWidth, outHeight, outMimeType and
        // outConfig without allocating pixels.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
        val boundsException = exceptionCatchingSource.a
        if (boundsException != null) throw boundsException
        options.inJustDecodeBounds = false
        val mimeType = options.outMimeType
        // EXIF is read only when the check on the MIME type passes; otherwise the image gets no
        // flip and no rotation.
        val exifInfo: ExifInfo = if (decoder.d.a(mimeType)) {
          val exif = ExifReader(StreamSource(bufferedSource.peek().inputStream()))
          val orientation = exif.getAttributeInt(1, "Orientation")
          // EXIF orientations 2, 4, 5 and 7 are the mirrored ones; the rotation angle itself comes
          // from rotationDegrees.
          val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
          ExifInfo(flipped, exif.rotationDegrees())
        } else {
          ExifInfo.NONE
        }
        val exifException = exceptionCatchingSource.a
        if (exifException != null) throw exifException
        options.inMutable = false
        val requestOptions = decoder.b
        if (ImageRequestHelper.colorSpace(requestOptions) != null) {
          options.inPreferredColorSpace = coil3.d_2.b(requestOptions, ImageRequestHelper.COLOR_SPACE)
        }
        options.inPremultiplied = coil3.d_2.b(requestOptions, ImageRequestHelper.PREMULTIPLIED_ALPHA)
        var config: Bitmap.Config? = coil3.d_2.b(requestOptions, ImageRequestHelper.BITMAP_CONFIG)
        val rotation = exifInfo.rotationDegrees
        val isFlipped = exifInfo.isFlipped
        // Flipping or rotating needs a software bitmap that can be drawn onto a canvas.
        if ((isFlipped || rotation > 0) && (config == null || ImageUtils.isHardware(config))) {
          config = Bitmap.Config.ARGB_8888
        }
        // RGB_565 is chosen only for JPEG, which has no alpha channel, and only when the request
        // allows it and the config is already ARGB_8888.
        if (coil3.d_2.b(requestOptions, ImageRequestHelper.ALLOW_RGB565) &&
          config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
          config = Bitmap.Config.RGB_565
        }
        val outConfig = options.outConfig
        // An RGBA_F16 source stays F16 unless a hardware config was requested; e.g. an F16 image
        // with config ARGB_8888 still decodes as F16.
        options.inPreferredConfig =
          if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16
          else config
        val outWidth = options.outWidth
        val outHeight = options.outHeight
        // Non-positive bounds mean the size is unknown, so the else branch decodes at full size
        // with no sampling or scaling.
        if (outWidth > 0 && outHeight > 0) {
          // For a 90 or 270 degree rotation, width and height are swapped so the target size is
          // matched against the image as it will be shown.
          val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
          val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
          val maxSize = coil3.d_2.b(requestOptions, SizeKeys.MAX_BITMAP_SIZE)
          val scale = requestOptions.scale
          // Width and height come back packed into the high and low 32 bits.
          val dstSize = SampleSizes.computeDstSize(srcWidth, srcHeight, requestOptions.size, scale, maxSize)
          val dstWidth = (dstSize shr 32).toInt()
          val dstHeight = (dstSize and 0xffffffffL).toInt()
          // Sample sizes are powers of two; e.g. srcWidth 4000 with dstWidth 1000 gives
          // highestOneBit(4) = 4, while 3000 / 1000 = 3 gives 2.
          val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
          val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
          // Ordinal 0 takes the smaller sample, so neither side shrinks below its target; ordinal
          // 1 takes the larger, so both sides fit within it.
          var sampleSize = when (scale.ordinal) {
            0 -> min(widthSample, heightSample)
            1 -> max(widthSample, heightSample)
            else -> throw NoWhenBranchMatchedException()
          }
          // A target larger than the source makes the integer quotient 0, and highestOneBit(0) is
          // 0, so the sample is clamped to 1.
          if (sampleSize < 1) {
            sampleSize = 1
          }
          options.inSampleSize = sampleSize
          val sample = sampleSize.toDouble()
          // These scales compare the target with the size after sampling; e.g. srcWidth 3000,
          // sample 2 and dstWidth 1000 give 1000 / 1500 ≈ 0.667.
          val widthScale = dstWidth / (srcWidth / sample)
          val heightScale = dstHeight / (srcHeight / sample)
          var scaleFactor = when (scale.ordinal) {
            0 -> max(widthScale, heightScale)
            1 -> min(widthScale, heightScale)
            else -> throw NoWhenBranchMatchedException()
          }
          // With inexact precision the decoder never upscales.
          if (requestOptions.precision == Precision.INEXACT && scaleFactor > 1.0) {
            scaleFactor = 1.0
          }
          val unscaled = scaleFactor == 1.0
          options.inScaled = !unscaled
          // BitmapFactory scales by inTargetDensity / inDensity, so one density is pinned at
          // Int.MAX_VALUE and the other is derived from the factor to keep the ratio precise; e.g.
          // factor 0.5 gives a target density of about Int.MAX_VALUE / 2.
          if (!unscaled) {
            if (scaleFactor > 1.0) {
              options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
              options.inTargetDensity = Int.MAX_VALUE
            } else {
              options.inDensity = Int.MAX_VALUE
              options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
            }
          }
        } else {
          options.inSampleSize = 1
          options.inScaled = false
        }
        // use closes the buffered source after the full decode, so this decode has to come after
        // every peek-based read.
        val decodedBitmap: Bitmap? = bufferedSource.use {
          BitmapFactory.decodeStream(it.inputStream(), null, options)
        }
        val decodeException = exceptionCatchingSource.a
        if (decodeException != null) throw decodeException
        if (decodedBitmap == null) {
          throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
        }
        var bitmap: Bitmap = decodedBitmap
        val context = requestOptions.context
        // Sets the bitmap density to the display's, so a BitmapDrawable drawn at that density
        // applies no further scaling.
        bitmap.density = context.resources.displayMetrics.densityDpi
        if (isFlipped || rotation > 0) {
          val matrix = Matrix()
          val centerX = bitmap.width / 2.0f
          val centerY = bitmap.height / 2.0f
          if (isFlipped) {
            // The horizontal mirror is applied about the centre before the rotation, because
            // postScale and then postRotate apply in call order.
            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
          }
          if (rotation > 0) {
            matrix.postRotate(rotation.toFloat(), centerX, centerY)
          }
          val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
          // Mapping the original bounds through the matrix shows where the transformed image
          // lands; any offset from the origin is translated back so the image starts at (0, 0) in
          // the new bitmap.
          matrix.mapRect(bounds)
          val left = bounds.left
          if (left != 0.0f || bounds.top != 0.0f) {
            matrix.postTranslate(-left, -bounds.top)
          }
          // A quarter turn swaps the output dimensions; a bitmap with no config falls back to
          // ARGB_8888.
          val transformed: Bitmap = if (rotation != 90 && rotation != 270) {
            Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
          } else {
            Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
          }
          Canvas(transformed).drawBitmap(bitmap, matrix, DecodeConstants.paint)
          // The source bitmap is recycled once it has been drawn, so only the transformed copy is
          // returned.
          bitmap.recycle()
          bitmap = transformed
        }
        val image = DrawableImages.asImage(BitmapDrawable(context.resources, bitmap))
        // The result counts as sampled when it was downsampled or density-scaled.
        val isSampled = options.inSampleSize > 1 || options.inScaled
        return DecodeResult(image, isSampled)
      }
      23 -> {
        return (target as TabsTrayFragment).tabsTrayInteractor
      }
      24 -> {
        (target as TabsTrayActionHandler).onAction.invoke(TabsTrayActionHandler.Action.Primary)
        return Unit
      }
      25 -> {
        return (target as NormalBrowserTrayList).adapter as ConcatAdapter
      }
      26 -> {
        val menu = target as TabSelectionMenu
        // Builds three menu items from string resources; only the third also gets a secondary
        // click action.
        val string: String = menu.context.getString(2131953238)
        val firstItem = MenuItem(string, TrayMenuLambdas(menu, 21))
        val string1: String = menu.context.getString(2131953239)
        val secondItem = MenuItem(string1, ActionThunk(menu, 27))
        val string2: String = menu.context.getString(2131952247)
        val thirdItem = MenuItem(string2, ActionThunkC(menu, 18))
        thirdItem.onSecondaryClick = ActionFunction0(menu, 25)
        return listOf(firstItem, secondItem, thirdItem)
      }
      27 -> {
        val text = BundleUtils.getParcelableCompat(
          (target as DownloadCancelDialogFragment).L(),
          "KEY_TEXT", DownloadCancelDialogFragment.PromptText::class.java)
        // Falls back to a PromptText built with 0 when the argument is absent.
        return text ?: DownloadCancelDialogFragment.PromptText(0)
      }
      else -> {
        val split: String = "AdUtils"
        val log2: String = split
        val split7: String = "loadAdCallback:1"
        Log.e(split, split7)
        val activity = target as SplashActivity
        // The app-open ad is shown only while the activity is not finishing; the first log line is
        // written either way.
        if (!activity.isFinishing) {
          Log.e(log2, "loadAdCallback:2")
          Log.e(log2, "SplashActivity.showAdIfAvailable")
          AppOpenAdUtils.showAppOpenAd(activity, SplashAdCallback(activity))
        }
        return Unit
      }
    }
  }
}
