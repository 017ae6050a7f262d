/*
 * Gathers unrelated static helpers: card shadow sizing, turning network message responses into
 * stored message entities, array and matrix reshaping, float bit packing, argument checks,
 * coroutine creation and Kotlin reflection erasure. The two card methods work as a pair.
 * setMaxElevation writes the elevation and two card flags into the card's RoundedCardDrawable,
 * fetched through getCardState, and then always calls updatePadding, which reads them back to size
 * the shadow padding. toMessageEntity and mergeMessageEntity parse JSON payload fields with the
 * given Moshi and hand the results to MessageFactory. toMatrix4x4 and transposeMatrixValues are
 * inverse mappings over the same 16-entry array, while toJvmErasure and toErasedClass call each
 * other until a class is found.
 */
package app.chat.util

import app.callbacks.ResourceMapper
import app.callbacks.SelectorFunction

import app.nodes.AccessibleNode

import app.helpers.RecomposeScope

import app.functions2.InlineValueDescriptor
import app.functions2.WrappedSerializer

import app.browser.callbacks3.PreferenceChangeLambda

import app.types.FlexibleTypeRef
import app.types.TypeRef
import app.types.special.SpecialType

import app.consent.ConsentManager
import android.content.Context
import android.graphics.Matrix
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.ExtractedText
import android.widget.TextView

import androidx.compose.ui.text.input.TextFieldValue

import com.talvono.ai.core.database.model.InstructionInfo
import com.talvono.ai.core.database.model.MediaFile
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.MessageStatus
import com.talvono.ai.core.database.model.ModelMessage
import com.talvono.ai.core.database.model.Participant
import com.talvono.ai.core.database.model.SearchResult
import com.talvono.ai.core.database.model.WeatherInfo
import com.talvono.ai.core.database.model.WeatherLocations
import com.talvono.ai.core.network.model.MessageResponse
import com.talvono.ai.core.network.model.MyError
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.squareup.moshi.Moshi

import app.dialog.ConfirmDialogContent
import app.dialog.DialogOptions

import app.compose.ComposableLambdas

import app.sequence.FilteredNodeSequence
import app.sequence.NodeSequence
import app.sequence.NodeSequences

import java.io.IOException
import java.util.Locale

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`
import kotlin.coroutines.intrinsics.`IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`
import kotlin.coroutines.jvm.internal.BaseContinuationImpl
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

import mozilla.components.support.base.Component
import mozilla.components.support.base.facts.Action

import app.backend.CardBackend

import app.card.CardHost
import app.card.CardShadowPadding
import app.card.RoundedCardDrawable

import app.compat.BitmapImage

import app.components.DependencyContainer
import app.components.InstanceFactory

import app.descriptors.ClassDeclaration

import app.di.AiApplication

import app.holder.SharedHolder

import app.input.KeyEvents

import app.listener.VisibilityListener

import app.painter.BitmapImagePainter

import app.text.TextRanges

import app.theme.ThemeColors

import app.ui.frame.MessageFactory

import data.serial.ValueSerializer

import app.registry.Registry

/**
 * Open class whose instance members size card shadows, build instances as an InstanceFactory
 * through create, and log failures as an OnFailureListener through onFailure. The companion holds
 * everything else as JvmStatic members and JvmField fields, so Java code can call them without an
 * instance.
 */
open class ChatHelpers : CardBackend, InstanceFactory, OnFailureListener {

    /**
     * Stores the new maximum elevation in the card background and refreshes the shadow padding.
     */
    fun setMaxElevation(cardView: CardHost, maxElevation: Float) {
        // Every call fetches the same RoundedCardDrawable through getCardState, so a card with any
        // other background throws here before anything changes.
        val background = getCardState(cardView)
        val useCompatPadding = cardView.getUseCompatPadding()
        val preventCornerOverlap = cardView.getPreventCornerOverlap()
        // The drawable is touched only when one of the three values differs. Calling again with
        // the same elevation and unchanged card flags skips the rebuild and the invalidation, but
        // still reaches updatePadding below.
        if (maxElevation != background.padding ||
            background.insetForPadding != useCompatPadding ||
            background.insetForRadius != preventCornerOverlap
        ) {
            // The elevation is kept in the drawable's padding field, which updatePadding later
            // reads back as its elevation. All three fields are written before updateBounds(null)
            // and invalidateSelf run.
            background.padding = maxElevation
            background.insetForPadding = useCompatPadding
            background.insetForRadius = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Runs on every call, whether or not anything changed, so the shadow padding always
        // follows the card's current compat-padding flag.
        updatePadding(cardView)
    }

    /**
     * Applies the shadow padding of the card, or none when compat padding is off.
     */
    fun updatePadding(cardView: CardHost) {
        // With compat padding off, all four sides get zero and the stored elevation and radius are
        // never read.
        if (!cardView.getUseCompatPadding()) {
            cardView.setShadowPadding(0, 0, 0, 0)
            return
        }
        val elevation = getCardState(cardView).padding
        val radius = getCardState(cardView).radius
        // Math.ceil rounds the float result up to whole pixels, so 4.2 becomes 5 and 4.0 stays 4;
        // the applied padding is never smaller than the computed one.
        val horizontalPadding = Math.ceil(
            CardShadowPadding.horizontalPadding(elevation, radius, cardView.getPreventCornerOverlap()).toDouble()
        ).toInt()
        val verticalPadding = Math.ceil(
            CardShadowPadding.verticalPadding(elevation, radius, cardView.getPreventCornerOverlap()).toDouble()
        ).toInt()
        // The horizontal value fills the first and third arguments and the vertical value fills
        // the second and fourth, so opposite sides always match.
        cardView.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }

    /**
     * Hands the container to AnalyticsConnectorRegistrar's component lambda and returns what it
     * builds, unchanged.
     */
    override fun create(container: DependencyContainer): Any {
        return AnalyticsConnectorRegistrar.`lambda$getComponents$0`(container)
    }

    /**
     * Only logs the failure with its stack trace under the OptionalModuleUtils tag; nothing is
     * rethrown or retried here.
     */
    override fun onFailure(exception: Exception) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", exception)
    }

    /**
     * Each member below is JvmStatic or JvmField, so Java reaches it as a static member of
     * ChatHelpers without naming Companion.
     */
    companion object {

        /**
         * Mutable, nullable and null until assigned. As a JvmField it is a bare static field, and
         * reads and writes carry no synchronization.
         */
        @JvmField
        var sharedHolder: SharedHolder? = null

        /** The consent manager the application sets in onCreate. */
        @JvmField
        var instance: ConsentManager? = null

        /** Returns the bundle stored under [key], throwing an [IllegalArgumentException] if there is none. */
        @JvmStatic
        fun requireBundle(bundle: Bundle, key: String): Bundle {
            // Bundle.getBundle returns null both when the key is absent and when the stored value
            // is not a Bundle, so either case throws, and the message quotes the key.
            return bundle.getBundle(key)
                ?: throw IllegalArgumentException(
                    "No valid saved state was found for the key '" + key +
                        "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."
                )
        }

        /**
         * Packs [v] as a float value together with the `0x100000000` type bits.
         */
        @JvmStatic
        fun packDouble(v: Double): Long {
            // The double is narrowed to Float first, so digits beyond float precision are dropped.
            // For 1.5 the float bits are 0x3FC00000, and the result is 0x13FC00000.
            return packWithFloat(4294967296L, v.toFloat())
        }

        /**
         * Packs [v] as a float value together with the `0x100000000` type bits.
         */
        @JvmStatic
        fun packInt(v: Int): Long {
            // Ints above 2^24 may not survive the Float conversion exactly; 16777217 becomes
            // 16777216.0f before packing.
            return packWithFloat(4294967296L, v.toFloat())
        }

        /**
         * Extracts the 5-bit index found at [shift] bits within [value].
         */
        @JvmStatic
        fun shiftAndMask(value: Int, shift: Int): Int {
            // The 0x1F mask keeps five bits, so the result is always 0 to 31 and any sign bits
            // shifted in by shr are dropped. For value 352 (binary 101100000) and shift 5 the
            // result is 11.
            return (value shr shift) and 0x1F
        }

        /**
         * Returns the intercepted form of [continuation] when it is a [ContinuationImpl], else [continuation] itself.
         */
        @JvmStatic
        fun interceptContinuation(continuation: Continuation<*>): Continuation<*> {
            // Only a ContinuationImpl offers intercepted(); any other continuation is returned
            // exactly as it came in.
            return (continuation as? ContinuationImpl)?.intercepted() ?: continuation
        }

        /**
         * Returns whether the unwrapped [type] is a [SpecialType], directly or as the delegate of a flexible type.
         */
        @JvmStatic
        fun isFunctionType(type: TypeRef): Boolean {
            // The checks run on the result of unwrap(), not on type itself. A FlexibleTypeRef
            // counts only when its delegate type is a SpecialType.
            val unwrapped = type.unwrap()
            return unwrapped is SpecialType || unwrapped is FlexibleTypeRef && unwrapped.delegateType() is SpecialType
        }

        /**
         * Returns true when the type bits (bits 32 to 39) of [v] are all zero.
         */
        @JvmStatic
        fun hasNoColorSpace(v: Long): Boolean {
            // The mask 0xff00000000 covers exactly bits 32 to 39. Values from packDouble or
            // packInt have bit 32 set, so they give false; for example, 0x13FC00000 masks to
            // 0x100000000.
            return (v and 0xff00000000L) == 0L
        }

        /**
         * Combines [v1] with the bits of [v0] stored in the lower 32 bits.
         */
        @JvmStatic
        fun packWithFloat(v1: Long, v0: Float): Long {
            // The 0xFFFFFFFF mask stops sign extension. For -1.0f, toBits() is 0xBF800000, and
            // toLong() alone would fill the upper 32 bits with ones and overwrite v1's bits there.
            return v1 or (v0.toBits().toLong() and 0xFFFFFFFFL)
        }

        /**
         * Sets [matrix] from the 4x4 array [values], then restores the first nine entries of [values].
         */
        @JvmStatic
        fun transposeMatrixValues(matrix: android.graphics.Matrix, values: FloatArray) {
            // The values array must hold at least 16 entries laid out like the output of
            // toMatrix4x4. The first nine are saved because the 3x3 form is written over them in
            // place.
            val prevScaleX = values[0]
            val prevSkewY = values[1]
            val prevPersp0 = values[2]
            val prevSkewX = values[3]
            val prevScaleY = values[4]
            val prevPersp1 = values[5]
            val prevTransX = values[6]
            val prevTransY = values[7]
            val prevPersp2 = values[8]
            val m12 = values[12]
            val m13 = values[13]
            val m15 = values[15]

            // This mapping undoes toMatrix4x4. Slot 0 keeps index 0, and slots 1 to 8 take indices
            // 4, 12, 1, 5, 13, 3, 7 and 15, giving nine entries in the order Matrix.setValues
            // expects.
            values[0] = prevScaleX
            values[1] = prevScaleY
            values[2] = m12
            values[3] = prevSkewY
            values[4] = prevPersp1
            values[5] = m13
            values[6] = prevSkewX
            values[7] = prevTransY
            values[8] = m15
            // setValues reads only the first nine entries, so entries 9 to 15 are neither used nor
            // changed.
            matrix.setValues(values)
            // Restoring the saved entries leaves the array as the caller passed it, so the same
            // array can go into the next call.
            values[0] = prevScaleX
            values[1] = prevSkewY
            values[2] = prevPersp0
            values[3] = prevSkewX
            values[4] = prevScaleY
            values[5] = prevPersp1
            values[6] = prevTransX
            values[7] = prevTransY
            values[8] = prevPersp2
        }


        /**
         * Expands the 3x3 values of an Android [Matrix] into a 4x4 array stored in [values].
         */
        @JvmStatic
        fun toMatrix4x4(matrix: Matrix, values: FloatArray) {
            // getValues fills entries 0 to 8 in Matrix order. The array needs at least 16 entries
            // because the result uses indices up to 15.
            matrix.getValues(values)
            // All nine entries are copied to locals first because the writes below reuse the same
            // slots; for example, index 1 receives entry 3 before entry 1 moves to index 4.
            val sx = values[0]
            val hx = values[1]
            val ky = values[3]
            val sy = values[4]
            val tx = values[2]
            val ty = values[5]
            val p0 = values[6]
            val p1 = values[7]
            val p2 = values[8]
            // The result is column-major, with each run of four indices forming one column.
            // Translation entries 2 and 5 land at 12 and 13, and the three perspective entries 6,
            // 7 and 8 land at 3, 7 and 15.
            values[0] = sx
            values[1] = ky
            values[2] = 0f
            values[3] = p0
            values[4] = hx
            values[5] = sy
            values[6] = 0f
            values[7] = p1
            values[8] = 0f
            values[9] = 0f
            // The z row and column stay identity: index 10 is 1 and the other entries of row and
            // column 2 are 0, so a 2D matrix gains no depth component.
            values[10] = 1f
            values[11] = 0f
            values[12] = tx
            values[13] = ty
            values[14] = 0f
            values[15] = p2
        }

        /**
         * Colors the whole [string] with the theme color resolved from [context].
         */
        @JvmStatic
        fun applyForegroundColor(string: SpannableString, context: Context) {
            val typefaceSpan =
                ForegroundColorSpan(ThemeColors.colorFor(context, 2130969964))
            // The span runs from 0 to string.length, so every character takes the resolved color;
            // no other span on the string is changed.
            string.setSpan(typefaceSpan, 0, string.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /**
         * Declared to return Nothing, so Kotlin callers can use it where any value is expected,
         * such as after ?:, and the compiler treats code after the call as unreachable.
         */
        @JvmStatic
        fun throwIllegalArgument(message: String?): Nothing {
            throw IllegalArgumentException(message)
        }

        /**
         * Same Nothing-returning shape as throwIllegalArgument, but throws IllegalStateException;
         * a null message stays null.
         */
        @JvmStatic
        fun throwIllegalState(message: String?): Nothing {
            throw IllegalStateException(message)
        }

        @JvmStatic
        fun alignDialogButtonText(dialog: androidx.appcompat.app.d_2) {
            // Each of android.R.id.button1, button2 and button3 is looked up in turn. A lookup
            // that returns null is skipped by the safe call, so a dialog with fewer buttons causes
            // no error.
            dialog.findViewById<TextView?>(android.R.id.button1)
                ?.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            dialog.findViewById<TextView?>(android.R.id.button2)
                ?.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            dialog.findViewById<TextView?>(android.R.id.button3)
                ?.setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
        }

        /**
         * Runs the suspending lambda directly instead of creating a coroutine and resuming it. No
         * interception step happens, so the lambda's first part runs on the calling thread.
         */
        @JvmStatic
        fun startCoroutine(
            coroutine: (Any?, Continuation<Any?>) -> Any?,
            receiver: Any?, completion: Continuation<Any?>
        ): Any? {
            // An EmptyCoroutineContext gets the first wrapper, built from completion alone. Any
            // other context gets the second wrapper, which also receives that context.
            return when (val context = completion.context) {
                EmptyCoroutineContext -> `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$1`(completion)
                else -> `IntrinsicsKt__IntrinsicsJvmKt$createSimpleCoroutineForSuspendFunction$2`(completion, context)
            }.let {
                // Under Kotlin's suspend calling convention this returns either the finished value
                // or COROUTINE_SUSPENDED; in the second case completion is resumed later through
                // the wrapper.
                coroutine(receiver, it)
            }
        }

        @JvmStatic
        fun createBitmapPainter(filterQuality: Int, image: BitmapImage): BitmapImagePainter {
            val bitmap = image.bitmap
            // The size is the bitmap's pixel width and height, packed once by
            // MessageFactory.packIntSize when the painter is built.
            val size = MessageFactory.packIntSize(bitmap.width, bitmap.height)
            return BitmapImagePainter(image, size).also {
                it.filterQuality = filterQuality
            }
        }

        @JvmStatic
        fun createLabeledSource(source: ValueSerializer, name: String): InlineValueDescriptor {
            // The name and the wrapped serializer are combined as given, with no check on either.
            return InlineValueDescriptor(name, WrappedSerializer(source))
        }

        @JvmStatic
        fun ConfirmDialog(
            onDismissRequest: () -> Unit,
            onConfirmClick: () -> Unit,
            composer: androidx.compose.runtime.b_2,
            changed: Int
        ) {
            val modifierLocal = androidx.compose.ui.b_2.a_2.b

            val b_ = composer.h(-1745896528)

            // The masked value must equal 146, which means bits 0x80, 0x10 and 0x02 are set and
            // bit 0x01 is clear. When b_.w(onConfirmClick) is false, the 128 term sets 0x80
            // itself. When it is true, 256 falls outside the mask 0x93, so 0x80 must come from
            // changed.
            if ((((if (b_.w(onConfirmClick)) 256 else 128) or changed) and 0x93) == 146 && b_.i()) {
                b_.B()
            } else {
                // onDismissRequest is passed directly as the first argument. It is also captured
                // with onConfirmClick inside ConfirmDialogContent, which
                // ComposableLambdas.rememberLambda wraps together with b_.
                androidx.compose.material3.a_2.d(
                    onDismissRequest,
                    modifierLocal,
                    DialogOptions(true, true, true, true),
                    ComposableLambdas.rememberLambda(
                        680259434, ConfirmDialogContent(
                            onDismissRequest, onConfirmClick
                        ), b_
                    ),
                    b_,
                    3510
                )
            }
            // b_.V() can give null, so the block below is attached only when a scope object comes
            // back.
            val f0_: RecomposeScope? = b_.V()

            if (f0_ != null) {

                // The stored block captures the same onDismissRequest, onConfirmClick and changed
                // values this call received.
                f0_.updateBlock =
                    PreferenceChangeLambda(onDismissRequest, onConfirmClick, changed)
            }
        }

        /**
         * Returns a copy of [original] with [element1] and [element2] inserted at [index].
         */
        @JvmStatic
        fun insertTwoElements(
            original: Array<Any?>, index: Int, element1: Any?,
            element2: Any?
        ): Array<Any?> {
            // Valid indices run from 0 to original.size. For [a, b, c] with index 1, x and y, the
            // result is [a, x, y, b, c], and index 3 puts both at the end. An index outside that
            // range makes copyInto throw.
            val newArray = arrayOfNulls<Any>(original.size + 2)
            original.copyInto(newArray, endIndex = index)
            // The tail moves two places right, which leaves index and index + 1 free for the two
            // new elements written next.
            original.copyInto(newArray, index + 2, index, original.size)
            newArray[index] = element1
            newArray[index + 1] = element2
            return newArray
        }

        /**
         * Returns true when the key code of the received event is equal to [targetKeyCode].
         *
         * @param targetKeyCode The key code of the requested key.
         */
        @JvmStatic
        fun matchesKeyCode(targetKeyCode: Int, event: KeyEvent): Boolean {
            // Only the upper 32 bits of the long from KeyEvents.keyOf are compared; the lower 32
            // bits play no part.
            val keyCode = (KeyEvents.keyOf(event) shr 32).toInt()
            return keyCode == targetKeyCode
        }

        /**
         * Returns a copy of [original] without the two elements starting at [index].
         */
        @JvmStatic
        fun removeTwoElements(index: Int, original: Array<Any?>): Array<Any?> {
            // Requires index + 2 <= size. For [a, b, c, d] and index 1 the result is [a, d]. An
            // array with fewer than two entries fails at once, because arrayOfNulls receives a
            // negative size.
            val newArray = arrayOfNulls<Any>(original.size - 2)
            original.copyInto(newArray, endIndex = index)
            // The tail after the removed pair shifts two places left, starting at index.
            original.copyInto(newArray, index, index + 2, original.size)

            return newArray
        }

        /**
         * Returns a copy of [original] without the element at [index].
         */
        @JvmStatic
        fun removeElement(index: Int, original: Array<Any?>): Array<Any?> {
            // For [a, b, c] and index 2 the result is [a, b]. An empty array fails at arrayOfNulls
            // with size -1, and an index equal to size makes copyInto throw.
            val newArray = arrayOfNulls<Any>(original.size - 1)
            original.copyInto(newArray, endIndex = index)
            original.copyInto(newArray, index, index + 1, original.size)

            return newArray
        }

        /**
         * Builds the [ExtractedText] holding the full text and selection of [value].
         */
        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            return ExtractedText().apply {
                // With startOffset 0, offsets in the extracted text line up with offsets in the
                // field.
                text = value.a.a
                startOffset = 0
                partialEndOffset = value.a.a.length
                partialStartOffset = -1 // -1 means full text is provided
                // The selection bounds are computed from value.b through TextRanges, as offsets
                // into the same text set above.
                selectionStart = TextRanges.lowerIndex(value.b)
                selectionEnd = TextRanges.upperIndex(value.b)
                // Text without a newline is flagged single-line, so "hi" gives FLAG_SINGLE_LINE
                // and "a\nb" gives 0.
                flags = if (value.a.a.contains('\n')) {
                    0
                } else {
                    ExtractedText.FLAG_SINGLE_LINE
                }
            }
        }

        /**
         * Builds a stored MessageEntity from one network response. The branches below choose the
         * participant and the ModelMessage, and every path ends in the same
         * MessageFactory.createModelEntity call.
         */
        @JvmStatic
        fun toMessageEntity(
            response: MessageResponse,
            appContext: AiApplication,
            moshi: Moshi,
            conversationId: String,
            applicationId: String?
        ): MessageEntity {
            // Kotlin requires every branch below to assign both values exactly once before the
            // return.
            val participant: Participant
            val message: ModelMessage
            if (response.isErrorMessage) {
                // runCatching catches any parse failure, and fromJson can also return null, so a
                // malformed, empty or JSON-null errorText all end up as UNKNOWN_ERROR.
                val errorCode: MyError? = runCatching {
                    moshi.adapter(MyError::class.java).fromJson(response.errorText)
                }.getOrNull()

                val code = errorCode?.code ?: "UNKNOWN_ERROR"

                // Only the code ACCOUNT_E0001 maps to FREE_MESSAGE_LIMIT; every other code,
                // including the UNKNOWN_ERROR fallback, maps to ERROR.
                participant = if ("ACCOUNT_E0001" == code) {
                    Participant.FREE_MESSAGE_LIMIT
                } else {
                    Participant.ERROR
                }

                // To display the error message in the UI.
                val text = appContext.getString(2131951860)

                // The error path ignores response.text. The shown text is the resource string, the
                // type is text, and the error field carries the code, for example ACCOUNT_E0001.
                message = ModelMessage(
                    text,
                    "text",
                    suggestions = response.suggestions?.map { it.text },
                    error = code
                ) // The code of the error.
            } else {
                participant = Participant.MODEL
                // Branch order decides the type when several payloads are present. A non-blank
                // imageUrls wins over the application, search and weather fields, and so on down
                // the chain, so only one payload is read. Each entry of imageFileUrls becomes a
                // MediaFile whose first argument is empty.
                if (!response.imageUrls.isBlank()) {
                    message = ModelMessage(
                        response.text,
                        "image",
                        imageList = response.imageFileUrls.map { MediaFile("", it) },
                        suggestions = response.suggestions?.map { it.text }
                    )
                } else if (!response.application.isBlank()) {

                    // A failed parse leaves applicationInfo null; the message then uses
                    // response.text as its text and still has the type application.
                    val applicationInfo = runCatching {
                        moshi.adapter(InstructionInfo::class.java).fromJson(response.application)
                    }.getOrNull()
                    // The error field holds applicationId here, or LOCAL_E0004 when that is null.
                    message = ModelMessage(
                        applicationInfo?.tip ?: response.text,
                        "application",
                        applicationInfo = applicationInfo,
                        suggestions = response.suggestions?.map { it.text },
                        error = applicationId ?: "LOCAL_E0004"
                    )
                } else if (!response.searchResult.isBlank()) {

                    // A malformed searchResult gives a search message whose searchInfo is null,
                    // rather than an exception.
                    val searchInfo = runCatching {
                        moshi.adapter(SearchResult::class.java).fromJson(response.searchResult)
                    }.getOrNull()
                    message = ModelMessage(
                        response.text,
                        "search",
                        searchInfo = searchInfo,
                        suggestions = response.suggestions?.map { it.text }
                    )
                } else if (!response.weatherLocations.isBlank()) {

                    // weatherLocations is checked before weatherInfo, so a response carrying both
                    // becomes weather_locations.
                    val weatherLocations = runCatching {
                        moshi.adapter(WeatherLocations::class.java).fromJson(response.weatherLocations)
                    }.getOrNull()
                    message = ModelMessage(
                        response.text,
                        "weather_locations",
                        weatherLocations = weatherLocations,
                        suggestions = response.suggestions?.map { it.text }
                    )

                } else if (!response.weatherInfo.isBlank()) {

                    val weatherInfo = runCatching {
                        moshi.adapter(WeatherInfo::class.java).fromJson(response.weatherInfo)
                    }.getOrNull()
                    message = ModelMessage(
                        response.text,
                        "weather_information",
                        weatherInfo = weatherInfo,
                        suggestions = response.suggestions?.map { it.text }
                    )

                } else {
                    // Fall back to a default text when the response text is blank.
                    var responseText = response.text
                    // Blank covers both empty and whitespace-only text, so "  " is also replaced
                    // by the resource string.
                    if (responseText.isBlank()) {
                        responseText = appContext.getString(2131951861)
                    }
                    // The error check reads response.text rather than responseText, so LOCAL_E0001
                    // is set exactly when the original text was blank.
                    message = ModelMessage(
                        responseText,
                        "text",
                        suggestions = response.suggestions?.map { it.text },
                        error = if (response.text.isBlank()) "LOCAL_E0001" else null
                    ) // The code of the error.
                }

            }

            // The response's conversationId fills conversationId, while the caller's
            // conversationId argument becomes threadId. createdTime serves as both created and
            // received time, and errorText is kept as statusMessage on every path.
            return MessageFactory.createModelEntity(
                userId = response.userId,
                conversationId = response.conversationId,
                messageId = response.messageId,
                participant = participant,
                createdTime = response.createdTime.time,
                receivedTime = response.createdTime.time,
                replyToMessageId = response.replyToMessageId,
                status = MessageStatus.RECEIVED,
                threadId = conversationId,
                message = message,
                statusMessage = response.errorText
            )
        }

        /**
         * Rebuilds the user's own message from the server reply. It keeps the id and documents of
         * sentMessage, but takes the text, images, ids and time from response.
         */
        @JvmStatic
        fun mergeMessageEntity(
            response: MessageResponse,
            sentMessage: MessageEntity?,
        ): MessageEntity {

            val userMessage = sentMessage?.userMessage
            val documentList = sentMessage?.userMessage?.documentList

            // With no sent message, no userMessage or no documentList, the result has no
            // documents; each of the three can be null on its own.
            val documents = if (sentMessage == null || userMessage == null || documentList == null) {
                emptyList()
            } else {
                // Documents are matched to documentFileUrls by position. With three documents and
                // two URLs, the third document gets an empty url, and surplus URLs are ignored.
                documentList.mapIndexed { index, documentInfo ->
                    val documentPath = documentInfo.documentPath
                    documentInfo.copy(
                        documentPath = documentPath.copy(
                            url = response.documentFileUrls.getOrNull(index) ?: ""
                        )
                    )
                }
            }

            // endStatus takes response.choiceExtra. id is null when sentMessage is null, so such
            // an entity carries no local id.
            return MessageFactory.createUserEntity(
                conversationId = response.conversationId,
                text = response.text,
                imageUriList = response.imageFileUrls.map {
                    MediaFile(
                        "",
                        it
                    )
                },
                documentList = documents,
                endStatus = response.choiceExtra,
                id = sentMessage?.id,
                userId = response.userId,
                messageId = response.messageId,
                createdTime = response.createdTime.time
            )

        }

        @JvmStatic
        fun linkAllNodes(vararg nodes: VisibilityListener) {
            // Each unordered pair is visited once and linked both ways, so n nodes make n(n-1)
            // setObserver calls, which is 6 for three nodes. No node is linked to itself, and
            // fewer than two nodes make no call.
            for (i in nodes.indices)
                for (j in (i + 1)..<nodes.size) {
                    nodes[i].setObserver(nodes[j])
                    nodes[j].setObserver(nodes[i])
                }
        }


        /**
         * Appends [element] to this builder, through [transform] when one is given.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun <T> StringBuilder.appendElement(
            element: T,
            transform: ((T) -> CharSequence)?
        ) {
            // transform wins whenever it is given. Otherwise a CharSequence, including a null
            // element, goes through append(CharSequence), which writes "null" for null; a Char is
            // appended as one character; anything else goes through toString().
            when {
                transform != null -> append(transform(element))
                element is CharSequence? -> append(element)
                element is Char -> append(element)
                else -> append(element.toString())
            }
        }


        @JvmStatic
        fun checkArgument(errorMessage: String?, expression: Boolean) {
            // The message goes through toString(), so a null message becomes the text "null".
            if (!expression) {
                throw IllegalArgumentException(errorMessage.toString())
            }
        }

        @JvmStatic
        fun requireTrue(expression: Boolean) {
            // Throws with no message at all.
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Both bounds are inclusive. With min 0, max 10 and message "count", both 0 and 10 pass,
         * while 11 throws "count is out of range of [0, 10] (too high)". Locale.US keeps the
         * number formatting the same whatever the device locale.
         */
        @JvmStatic
        fun checkInRange(value: Int, min: Int, max: Int, message: String) {
            // The low bound is checked first. When min is greater than max, every value fails and
            // is reported as either too low or too high.
            if (value < min) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US, "%s is out of range of [%d, %d] (too low)", message, min, max
                    )
                )
            } else if (value > max) {
                throw IllegalArgumentException(
                    String.format(
                        Locale.US, "%s is out of range of [%d, %d] (too high)", message, min, max
                    )
                )
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            // Zero passes; only negative values throw, and with no message.
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }


        /**
         * Throws a [NullPointerException] with [errorMessage] when [value] is null.
         */
        @JvmStatic
        fun checkNotNull(value: Any?, errorMessage: String?) {
            // String.valueOf turns a null message into "null", so the exception always carries
            // text.
            if (value == null) {
                throw NullPointerException(java.lang.String.valueOf(errorMessage))
            }
        }

        @JvmStatic
        fun checkState(errorMessage: String?, expression: Boolean) {
            // Unlike checkArgument, the message is passed on as is, so a null message yields an
            // exception whose message is null.
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        /**
         * Builds the sequence that starts at one of the two links of the node,
         * picked by [onlyWebNodes], and continues with the matching step function.
         */
        @JvmStatic
        fun getDescendants(
            accessibilityNode: AccessibleNode,
            onlyWebNodes: Boolean
        ): NodeSequence {
            // Each call uses only one link: secondary with SelectorFunction(0) when onlyWebNodes
            // is true, or primary with ResourceMapper(0) otherwise.
            val node = accessibilityNode.links
            return if (onlyWebNodes) {
                NodeSequences.generate(
                    node.secondary, SelectorFunction(0)
                )
            } else {
                NodeSequences.generate(node.primary, ResourceMapper(0))
            }
        }


        /**
         * Creates a continuation for the given [completion] that runs the given [coroutine].
         */
        @JvmStatic
        fun createCoroutineFrom(
            continuation: Continuation<*>,
            completion: Continuation<*>,
            coroutine: Function2<*, *, *>
        ): Continuation<*> =
            when (coroutine) {
                is BaseContinuationImpl ->
                    coroutine.create(continuation, completion)

                else -> {
                    // Reached only when coroutine is not a BaseContinuationImpl and so has no
                    // create method of its own. A wrapper is built around it, and nothing runs
                    // until the returned continuation is resumed.
                    val context = completion.context
                    when (context) {
                        // As in startCoroutine, an empty context picks the wrapper without a
                        // context argument, and any other context is handed to the second wrapper.
                        EmptyCoroutineContext ->
                            `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$3`(
                                completion,
                                continuation,
                                coroutine
                            )

                        else ->
                            `IntrinsicsKt__IntrinsicsJvmKt$createCoroutineUnintercepted$$inlined$createCoroutineFromSuspendFunction$IntrinsicsKt__IntrinsicsJvmKt$4`(
                                completion,
                                context,
                                coroutine,
                                continuation
                            )
                    }
                }
            }

        /**
         * Notifies every registered entry; the arguments are not used.
         */
        @JvmStatic
        fun notifyFactListeners(
            eventType: Action,
            passwordInputType: String?,
            domainAutocompleteText: String?,
            reason: Map<*, *>?,
            performAutocomplete: Int,
        ) {
            val component = Component.BROWSER_DOMAINS

            // Each entry's onEvent is called with no arguments, in the order Registry.items
            // iterates; an empty registry makes this a no-op.
            for (entry in Registry.items) {
                entry.onEvent()
            }
        }

        /**
         * Applies [lambda] to the sequence returned by [getDescendants] for the first link.
         */
        @JvmStatic
        fun filterDescendants(
            accessibilityNode: AccessibleNode,
            lambda: (Any?) -> Boolean
        ): FilteredNodeSequence {
            // Passing false always selects the primary link and the ResourceMapper step, whatever
            // the node holds.
            return kotlin.sequences.a_2.Q(getDescendants(accessibilityNode, false), lambda)
        }

        /**
         * Returns the rounded background drawable of [cardView].
         */
        @JvmStatic
        fun getCardState(cardView: CardHost): RoundedCardDrawable {
            // The cast throws when the card's background is null or another drawable type, so
            // setMaxElevation and updatePadding need a RoundedCardDrawable background.
            return cardView.getCardBackground() as RoundedCardDrawable
        }

        /**
         * Resolves a classifier to a KClass. A KClass is returned as is. A type parameter is
         * reduced to one of its upper bounds and resolved again through toErasedClass, and a type
         * parameter with no bounds yields Any::class.
         */
        @JvmStatic
        fun toJvmErasure(classifier: KClassifier): KClass<*> {
            return classifier as? KClass<*>
                ?: run {

                    // A classifier that is neither a KClass nor a KTypeParameter throws
                    // KotlinReflectionInternalError.
                    if (classifier !is KTypeParameter) {
                        throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $classifier")
                    }
                    val upperBounds = classifier.upperBounds

                    // Prefer the first bound that is a class, neither an interface nor an annotation.
                    val extractedClassType = upperBounds.firstOrNull { bound ->
                        val descriptor = (bound as KTypeImpl).a.typeConstructor().declarationClassifier()
                        // For T : Comparable<T>, Number, Number wins because Comparable is an
                        // interface. Only INTERFACE and ANNOTATION_CLASS are excluded, so enum and
                        // object declarations also qualify.
                        descriptor is ClassDeclaration && descriptor.kind() != ClassKind.INTERFACE && descriptor.kind() != ClassKind.ANNOTATION_CLASS
                    }

                    when {
                        // With no such bound the first bound is used. An empty bound list gives
                        // null, and the ?: below then returns Any::class.
                        extractedClassType != null -> extractedClassType
                        else -> upperBounds.firstOrNull()
                    }

                }?.let { toErasedClass(it) } ?: Any::class
        }

        /**
         * toErasedClass and toJvmErasure call each other, so a bound that is itself a type
         * parameter is resolved by another round through its own bounds. A type with a null
         * classifier throws instead.
         */
        @JvmStatic
        fun toErasedClass(type: KType): KClass<*> =
            toJvmErasure(
                type.classifier
                    ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $type")
            )
    }
}
