/*
 * Gathers unrelated static helpers: packing float pairs into one Long and testing the packed
 * halves, layout offsets and popup placement, a confirmation dialog composition, script injection
 * into HTML, title localization, loading saved browser state from a file, map batching, and
 * copying type parameters with substituted bounds. All helpers live in the companion object and
 * need no setup from one another; the only one that calls another is substituteOrFail, which wraps
 * createSubstitutor. The shared field uiModeManager is neither read nor written in this class. The
 * instance serves its two interfaces by returning a new CommonComponent or a new TreeSet on each
 * call.
 */
package app.ui.dialogs

import android.app.UiModeManager
import android.util.AtomicFile
import android.util.JsonReader
import android.view.Gravity
import android.widget.PopupWindow
import browserstate.SavedBrowserState
import colors.ColorUtils
import com.talvono.browser.oversea.base.AppGlobals
import com.google.android.gms.internal.mlkit_common.zzss
import components.Action0
import components.ComponentContainer
import app.conversation.ui.ActionDelegate
import app.conversation.ui.BodyTextLabel
import conversation.ClickCallback
import app.conversation.ui.ClickableLabel
import app.conversation.ui.TintedClickableLabel
import app.conversation.ui.TitleTextLabel
import descriptors.ClassDesc
import descriptors.DeclarationDesc
import descriptors.TypeParameterDesc
import flags.Flags
import app.helpers.RecomposeScope
import jvmnames.JvmClassNames
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import lambdas.ComposableLambdas
import mapping.JavaClassMapping
import mlcommon.CommonDependency
import mlcore.CommonComponent
import mozilla.components.concept.engine.Engine
import popup.PopupPlacement
import reflectmeta.MetadataSource
import sizes.SizedItem
import statereader.BrowserStateReader
import suppliers.ObjectSupplier
import browser.downloads.ui.TaskCallback
import text.Encodings
import typemapping.DefaultTypeMapping
import typemodel.ProjectedType
import typemodel.WrappedSubstitution
import typeparams.MutableTypeParameter
import typeparams.TypeParameterBase
import typeutil.InternalNames
import typeutil.TypeChecks
import units.Scale
import versions.MetadataVersion
import work.WorkKey
import work.WorkRequest
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.util.Collections
import java.util.TreeSet

class DialogUtils : ObjectSupplier, Action0 {

    companion object {

        /**
         * Public mutable static field that starts null and is never assigned in this class, so any
         * reader must handle null.
         */
        @JvmField
        var uiModeManager: UiModeManager? = null

        const val defaultValue = 0

        /**
         * Looks up a class with initialize set to false, so its static initializers do not run
         * yet; a null loader means the bootstrap loader. Only ClassNotFoundException becomes null,
         * and linkage errors still propagate.
         */
        @JvmStatic
        fun loadClassOrNull(loader: ClassLoader?, fqName: String): Class<*>? {
            return try {
                Class.forName(fqName, false, loader)
            } catch (_: ClassNotFoundException) {
                null
            }
        }

        /**
         * Returns a new Scale with both factors 1 on every call.
         */
        @JvmStatic
        fun defaultScale(): Scale {
            return (Scale(1f, 1f))
        }

        /**
         * Stores val1's raw bits in the high 32 bits and val2's in the low 32, keeping NaN
         * payloads; packFloats(1f, 2f) gives 0x3F80000040000000.
         */
        @JvmStatic
        fun packFloats(val1: Float, val2: Float): Long {
            val v1 = java.lang.Float.floatToRawIntBits(val1).toLong()
            val v2 = java.lang.Float.floatToRawIntBits(val2).toLong()
            val f1 = v1 shl 32
            // The mask is needed because toLong sign-extends: for a negative val2 such as -1f the
            // upper 32 bits would be all ones and wipe out val1's half in the or.
            val f2 = v2 and 0xFFFFFFFFL
            return f1 or f2
        }

        /**
         * Composes a confirmation dialog whose text comes from two fixed resource ids and whose
         * buttons are built on positiveClickBlock and negativeClickBlock. changed carries the
         * caller's flags for the arguments, and the body is skipped when the computed flags allow
         * it. Afterwards an ActionDelegate holding the same arguments is stored in the
         * RecomposeScope that V() returns.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun showConfirmationDialog(
            negativeClickBlock: () -> Unit,
            positiveClickBlock: () -> Unit,
            composer: androidx.compose.runtime.b_2,
            changed: Int,
        ) {
            val restartComposer = composer.h(135617005)

            val messageId = 2131952150
            val positiveButtonTextId = 2131952149
            // Each id adds one of two bit values depending on what d() returns for it, so
            // d(messageId) true adds 4 and false adds 2; these values are or-ed into changed.
            val dirtyIds = (if (restartComposer.d(messageId)) 4 else 2) or changed or
                (if (restartComposer.d(positiveButtonTextId)) 32 else 16)
            // negativeClickBlock is tested with w() only when bits 0x180 of changed are clear, so
            // otherwise the caller's own flags for it are kept; positiveClickBlock is always
            // tested.
            val dirty = (if ((changed and 0x180) == 0) {
                dirtyIds or (if (restartComposer.w(negativeClickBlock)) 256 else 128)
            } else {
                dirtyIds
            }) or (if (restartComposer.w(positiveClickBlock)) 2048 else 1024)

            // When the flags masked with 0x493 equal 1170 and i() returns true, only B() runs and
            // the dialog call below is not made.
            if ((dirty and 0x493) == 1170 && restartComposer.i()) {
                restartComposer.B()
            } else {
                restartComposer.J(5004770)
                // The ClickCallback is rebuilt when negativeClickBlock's flags under 0x380 equal
                // 256 or u() returns the a_2.a sentinel, and reused otherwise, so dismissRequest
                // stays the same object while the callback is unchanged.
                val invalid = (dirty and 0x380) == 256
                var rememberedValue = restartComposer.u()
                if (invalid || rememberedValue === androidx.compose.runtime.b_2.a_2.a) {
                    rememberedValue = ClickCallback(0, negativeClickBlock)
                    restartComposer.n(rememberedValue)
                }
                val dismissRequest = rememberedValue as () -> Unit
                restartComposer.T(false)

                // Passes dismissRequest, a label built on positiveClickBlock, a tinted label built
                // on negativeClickBlock, and body and title labels as keyed composable lambdas;
                // nulls and zeros fill the remaining slots.
                androidx.compose.material3.b_2.a(
                    dismissRequest,
                    ComposableLambdas.composableLambda(
                        1189454901,
                        ClickableLabel(positiveClickBlock),
                        restartComposer
                    ),
                    null,
                    ComposableLambdas.composableLambda(
                        1552921399,
                        TintedClickableLabel(negativeClickBlock),
                        restartComposer
                    ),
                    ComposableLambdas.composableLambda(1916387897, BodyTextLabel(), restartComposer),
                    ComposableLambdas.composableLambda(2098121146, TitleTextLabel(), restartComposer),
                    null,
                    0L,
                    0L,
                    0L,
                    0L,
                    0.0f,
                    null,
                    restartComposer,
                    1772592
                )
            }

            val endRestartGroup: RecomposeScope? = restartComposer.V()
            if (endRestartGroup != null) {
                endRestartGroup.block = ActionDelegate(
                    negativeClickBlock,
                    changed,
                    0,
                    positiveClickBlock,
                )
            }
        }

        /**
         * Puts value's bits in the high half and 1 or 0 in the low half. Unlike packFloats,
         * floatToIntBits folds every NaN to one pattern, and the int's sign extension is shifted
         * out. packFloatWithFlag(1f, true) gives 0x3F80000000000001.
         */
        @JvmStatic
        fun packFloatWithFlag(value: Float, enabled: Boolean): Long {
            val packedValue = java.lang.Float.floatToIntBits(value).toLong()
            val flag = if (enabled) 1L else 0L
            return (packedValue shl 32) or (flag and 0xFFFFFFFFL)
        }

        /**
         * Content at least as large as the frame gives 0 or frameSize - contentSize depending on
         * condition. With viewport 100, frame 200 and condition false, content 40 gives 60,
         * content 150 gives 0 because the remainder 50 is within the viewport. With condition
         * true, content 150 gives 50 and content 40 gives 100.
         */
        @JvmStatic
        fun computeOffset(
            viewportSize: Int,
            contentSize: Int,
            frameSize: Int,
            condition: Boolean
        ): Int {
            if (contentSize >= frameSize) {
                return if (condition) 0 else frameSize - contentSize
            }
            // With condition false this compares contentSize with viewportSize; with condition
            // true it compares the remainder frameSize - contentSize.
            if (if (!condition) contentSize <= viewportSize else frameSize - contentSize > viewportSize) {
                if (!condition) {
                    return viewportSize - contentSize
                }
            } else {
                // The roles swap here: condition true tests contentSize > viewportSize, while
                // false tests remainder <= viewportSize.
                if (if (condition) contentSize > viewportSize else frameSize - contentSize <= viewportSize) {
                    return if (!condition) 0 else frameSize - contentSize
                }
                if (condition) {
                    return viewportSize - contentSize
                }
            }
            // Reached when no branch returns, for example condition true with a remainder larger
            // than viewportSize.
            return viewportSize
        }

        /**
         * All settings are applied before showAtLocation so they hold for this showing. With
         * NO_GRAVITY, x and y are taken from the top-left of the window that holds
         * popupInfo.anchor.
         */
        @JvmStatic
        fun showPopupAt(window: PopupWindow, popupInfo: PopupPlacement) {
            window.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            window.animationStyle = popupInfo.animationStyle
            window.height = popupInfo.height
            window.isOverlapAnchor = true
            window.showAtLocation(popupInfo.anchor, Gravity.NO_GRAVITY, popupInfo.x, popupInfo.y)
        }

        /**
         * Copies only id and generation into a new WorkKey, dropping every other field of the
         * request.
         */
        @JvmStatic
        fun toBounds(region: WorkRequest): WorkKey {
            return WorkKey(region.id, region.generation)
        }

        /**
         * With [0, 0, 300, 200] this gives min(300, 200) = 200. An array with fewer than four
         * entries throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun minDimension(dim: IntArray): Int {
            return minOf(dim[2] - dim[0], dim[3] - dim[1])
        }

        /**
         * Matches title exactly and case-sensitively against twelve category names. A match
         * returns that string resource resolved by the application context, while any other title,
         * such as "health", comes back unchanged.
         */
        @JvmStatic
        fun getLocalizedTitle(title: String): String {

            val localizedResId = when (title) {
                "Health" -> 2131953250
                "Sports" -> 2131953254
                "Business" -> 2131953246
                "Food" -> 2131953249
                "News" -> 2131953252
                "Autos" -> 2131953245
                "Technology" -> 2131953255
                "Politics" -> 2131953253
                "Entertainment" -> 2131953247
                "Trending" -> 2131953256
                "Environment" -> 2131953248
                "Lifestyle" -> 2131953251

                else -> null
            }
            return localizedResId?.let { AppGlobals.getApplicationContext().getString(it) }
                ?: title
        }

        /**
         * Wraps script in a script element and inserts it at the first tag position that the Flags
         * helpers accept, passing along the HTML comment ranges so that tags inside comments are
         * not matched.
         */
        @JvmStatic
        fun injectScript(script: String?, html: String): String {
            val scriptWithTags = "<script type=\"text/javascript\">" + script + "</script>"
            Checks.notEmpty(html, "HTML is null or empty")
            // Ranges of HTML comments, so that tags inside them are not matched
            val blockIndicesList = mutableListOf<IntArray>()
            // Each comment is recorded as [index of "<!--", index of "-->"]. For "<!--a-->b" that
            // is [0, 5], and the scan resumes at index 8.
            var currentIndex = 0
            val maxLength = html.length

            while (currentIndex < maxLength) {
                val commentOpenIndex = html.indexOf("<!--", currentIndex)
                if (commentOpenIndex >= 0) {
                    val commentCloseIndex = html.indexOf("-->", commentOpenIndex)
                    if (commentCloseIndex >= 0) {
                        blockIndicesList.add(intArrayOf(commentOpenIndex, commentCloseIndex))
                        currentIndex = commentCloseIndex + 3
                        continue
                    }
                    // An unclosed comment is recorded as reaching the end of html.
                    blockIndicesList.add(intArrayOf(commentOpenIndex, maxLength))
                }
                // Ends the loop both when no comment opens after currentIndex and after an
                // unclosed comment.
                currentIndex = maxLength
            }

            val blockIndices = blockIndicesList.toTypedArray()
            // Capacity covers the script plus html with a little slack, so one insertion fits
            // without the buffer growing.
            val sb = StringBuilder(scriptWithTags.length + maxLength + 16)

            // The || chain stops at the first helper that returns true, trying in order:
            // injectAfter firstOpenTag, injectBefore firstTag, the same pair for second and third,
            // then injectBefore fallbackTag. Only a success returns sb; if every call fails the
            // script is prepended to html.
            return when {
                Flags.injectAfter(html, sb, Flags.firstOpenTag, scriptWithTags, blockIndices) || Flags.injectBefore(
                    html,
                    sb,
                    Flags.firstTag,
                    scriptWithTags,
                    blockIndices
                ) || Flags.injectAfter(html, sb, Flags.secondOpenTag, scriptWithTags, blockIndices) || Flags.injectBefore(
                    html,
                    sb,
                    Flags.secondTag,
                    scriptWithTags,
                    blockIndices
                ) || Flags.injectAfter(html, sb, Flags.thirdOpenTag, scriptWithTags, blockIndices) || Flags.injectBefore(
                    html,
                    sb,
                    Flags.thirdTag,
                    scriptWithTags,
                    blockIndices
                ) || Flags.injectBefore(
                    html,
                    sb,
                    Flags.fallbackTag,
                    scriptWithTags,
                    blockIndices
                ) -> sb.toString()

                else -> scriptWithTags + html
            }
        }

        /**
         * Throws RuntimeException when no entry of ApiFeatures.allFeatures has this name. When
         * several entries share the name, one enabled entry is enough for true.
         */
        @JvmStatic
        fun isFeatureEnabled(featureName: String): Boolean {
            // Get all features
            val features = Collections.unmodifiableSet(ApiFeatures.allFeatures)

            // Filter features by the given name
            val filteredFeatures = features.filter { it.name() == featureName }.toSet()

            if (filteredFeatures.isEmpty()) {
                throw RuntimeException("Unknown feature $featureName")
            } else {
                // Check if any feature is enabled
                return filteredFeatures.any { it.isEnabled() }
            }
        }

        // True when neither packed float has all exponent bits set (no infinity or NaN)
        @JvmStatic
        fun isFinite(value: Long): Boolean {
            // The and-xor leaves a 32-bit half at zero exactly when all exponent bits of that
            // float were set. Subtracting 4294967297, which is 1 in each half, and keeping the
            // sign bits that were clear before reveals any zero half. So packFloats(1f, 2f) yields
            // true, while a half holding Infinity or NaN yields false.
            val exponentBits = (value and 0x7f8000007f800000L) xor 0x7f8000007f800000L
            return (exponentBits.inv() and (exponentBits - 4294967297L) and 0x8000000080000000uL.toLong()) == 0L
        }

        /**
         * Clears both halves' sign bits before comparing with one fixed pattern, so values
         * differing only in those sign bits give the same answer; isUnspecified below is the exact
         * negation.
         */
        @JvmStatic
        fun isSpecified(value: Long): Boolean {
            return (value and 0x7fffffff7fffffffL) != 9205357640488583168L
        }

        @JvmStatic
        fun isUnspecified(value: Long): Boolean {
            return (value and 0x7fffffff7fffffffL) == 9205357640488583168L
        }

        /**
         * Ignores the receiver and returns MetadataVersion.DEFAULT for every source.
         */
        @JvmStatic
        fun MetadataSource.metadataVersion(): MetadataVersion {
            return MetadataVersion.DEFAULT
        }

        /**
         * Multiplies the color's current alpha by alpha, so 0.5 on a color with alpha 0.8 gives
         * 0.4. NaN and anything at or above 1 return color unchanged, so this never raises
         * opacity.
         */
        @JvmStatic
        fun scaleAlpha(color: Long, alpha: Float): Long {
            var newAlpha = alpha
            return when {
                java.lang.Float.isNaN(newAlpha) || newAlpha >= 1f -> color
                else -> {
                    val updatedAlpha = ColorUtils.alpha(color) * newAlpha
                    ColorUtils.copyWithAlpha(color, updatedAlpha)
                }
            }
        }

        /**
         * Runs optionsBuilder on a fresh builder and copies its b, c, d and e into the options
         * object. It always sets d to false and passes -1 for the last two constructor arguments.
         */
        @JvmStatic
        fun navOptions(optionsBuilder: androidx.navigation.h_2.() -> Unit): androidx.navigation.g_2 {
            val builder = androidx.navigation.h_2()
            builder.optionsBuilder()
            val singleTop = builder.b
            val options: androidx.navigation.g_2.a_2 = builder.a
            options.a = singleTop
            options.b = builder.c
            val popUpTo = builder.d
            val inclusive = builder.e
            options.c = popUpTo
            options.d = false
            options.e = inclusive
            return androidx.navigation.g_2(options.a, options.b, options.c, options.d, options.e, options.f, options.g, -1, -1)
        }

        /**
         * Reads saved browser state as JSON through an 8192-char buffered reader in
         * Encodings.defaultCharset and hands it to BrowserStateReader with engine and callback. An
         * IOException, including one from openRead, gives null, while other exceptions propagate.
         * The finally block closes the stream on every path once it has been opened.
         */
        @JvmStatic
        fun readEngineFromFile(
            engine: Engine,
            file: AtomicFile,
            callback: TaskCallback?
        ): SavedBrowserState? {
            var inputStream: InputStream? = null
            return try {
                inputStream = file.openRead()
                val charset: Charset = Encodings.defaultCharset
                val bufferedReader = BufferedReader(
                    InputStreamReader(inputStream, charset),
                    8192
                )
                BrowserStateReader.read(JsonReader(bufferedReader), engine, callback)
            } catch (e: IOException) {
                null
            } finally {
                inputStream?.close()
            }
        }

        /**
         * Feeds map to block in batches of at most 999 entries: 2000 entries give calls of 999,
         * 999 and 2, and an empty map gives none. Every call receives the same HashMap, which is
         * cleared after block returns, so block must copy any entries it keeps. map must not
         * change structurally meanwhile, or its key iterator throws
         * ConcurrentModificationException.
         */
        @JvmStatic
        fun forEachChunk(map: HashMap<Any, Any?>, block: (HashMap<Any, Any?>) -> Unit) {
            val chunk = HashMap<Any, Any?>(999)
            var count = 0
            val iterator = map.keys.iterator()
            while (iterator.hasNext()) {
                val key = iterator.next()
                chunk[key] = map[key]
                count++
                if (count == 999) {
                    block(chunk)
                    chunk.clear() // reuse the same chunk by clearing it
                    count = 0
                }
            }
            // Flushes the final partial batch; this is skipped when the entry count is an exact
            // multiple of 999.
            if (count > 0) {
                block(chunk)
            }
        }

        /**
         * Takes the internal name of the Java class that JavaClassMapping maps the Kotlin class
         * to, if there is one. Otherwise it computes the name with InternalNames and the default
         * type mapping, then combines it with methodSignature.
         */
        @JvmStatic
        fun getJvmSignature(classDescriptor: ClassDesc, methodSignature: String?): String {
            val jvmFqName = DescriptorUtilsKt.g(classDescriptor).toUnsafe()
            val mappedClassId = JavaClassMapping.mapKotlinToJava(jvmFqName)
            val className = if (mappedClassId != null) {
                JvmClassNames.byClassId(mappedClassId).internalName
            } else {
                InternalNames.compute(classDescriptor, DefaultTypeMapping.INSTANCE)
            }
            return kotlin.reflect.jvm.internal.impl.load.kotlin.i_2.f(className, methodSignature)
        }

        /**
         * Same as createSubstitutor without change tracking, but a failed bound substitution
         * raises AssertionError instead of returning null.
         */
        @JvmStatic
        fun substituteOrFail(
            inputs: List<TypeParameterDesc>,
            substitutableTypes: kotlin.reflect.jvm.internal.impl.types.p_2,
            container: DeclarationDesc,
            result: ArrayList<TypeParameterBase>,
        ): TypeSubstitutor {
            return createSubstitutor(inputs, substitutableTypes, container, result, null)
                ?: throw AssertionError("Substitution failed")
        }

        /**
         * Copies each input type parameter under container, keeping annotations, reified flag,
         * variance, name, index and source, and appends the copies to result in input order. It
         * maps each old type constructor to its copy and substitutes every upper bound into the
         * copy. Returns the substitutor on substitutableTypes, or null when a bound cannot be
         * substituted; result then already holds the copies, some with only part of their bounds.
         */
        @JvmStatic
        fun createSubstitutor(
            inputs: List<TypeParameterDesc>,
            substitutableTypes: kotlin.reflect.jvm.internal.impl.types.p_2,
            container: DeclarationDesc,
            result: ArrayList<TypeParameterBase>,
            substitutionOccurred: BooleanArray?,
        ): TypeSubstitutor? {
            val previousToNewTypeParameters = HashMap<Any?, Any>()
            val substitutionContext = HashMap<TypeParameterDesc, TypeParameterBase>()

            // The first pass only creates copies, because a bound may refer to a parameter that
            // appears later in inputs.
            inputs.forEachIndexed { index, typeParameter ->
                val newTypeParameter = MutableTypeParameter.create(
                    container,
                    typeParameter.annotations(),
                    typeParameter.isReified(),
                    typeParameter.variance(),
                    typeParameter.getName(),
                    index,
                    typeParameter.source()
                )
                previousToNewTypeParameters[typeParameter.typeConstructor()] =
                    ProjectedType(newTypeParameter.defaultType())
                substitutionContext[typeParameter] = newTypeParameter
                result.add(newTypeParameter)
            }

            val substitutionContext1 =
                kotlin.reflect.jvm.internal.impl.types.m_2(previousToNewTypeParameters)

            // Both substitutors share one mapping: one works on substitutableTypes as given, the
            // other on its WrappedSubstitution.
            val currentSubstitutor = TypeSubstitutor.f(substitutableTypes, substitutionContext1)
            val unsafeSubstitutor = TypeSubstitutor.f(WrappedSubstitution(substitutableTypes), substitutionContext1)

            inputs.forEach { typeParameter ->
                val typeParameterDescriptor = substitutionContext[typeParameter] as MutableTypeParameter
                for (bound in typeParameter.getUpperBounds()) {
                    val boundDescriptor = bound.typeConstructor().declarationDescriptor()
                    // A bound that is itself a type parameter uses currentSubstitutor when
                    // TypeUtilsKt.j returns true for it; every other bound goes through
                    // unsafeSubstitutor.
                    val substitutor = when (boundDescriptor) {
                        is TypeParameterDesc -> {
                            if (TypeUtilsKt.j(boundDescriptor, null, 6)) {
                                currentSubstitutor
                            } else {
                                unsafeSubstitutor
                            }
                        }

                        else -> {
                            unsafeSubstitutor
                        }
                    }

                    val newBound = substitutor.j(
                        bound,
                        Variance.OUT_VARIANCE
                    ) ?: return null

                    // substitutionOccurred[0] is only ever set to true here and never reset, so
                    // callers start it false; any bound replaced by a different object sets it.
                    if (newBound !== bound && substitutionOccurred != null) {
                        substitutionOccurred[0] = true
                    }

                    // This fires, for example, when one input appears twice: the map keeps only
                    // its last copy, which the first occurrence already initializes.
                    if (typeParameterDescriptor.initialized) {
                        throw IllegalStateException(
                            "Type parameter descriptor is already initialized: " + typeParameterDescriptor.describe()
                        )
                    }
                    // Bounds that TypeChecks.isError reports are dropped rather than added.
                    if (TypeChecks.isError(newBound)) {
                        continue
                    }
                    typeParameterDescriptor.bounds.add(newBound)
                }
                if (typeParameterDescriptor.initialized) {
                    throw IllegalStateException(
                        "Type parameter descriptor is already initialized: " + typeParameterDescriptor.describe()
                    )
                }
                // Set once all bounds are added, so a second visit to the same copy is rejected.
                typeParameterDescriptor.initialized = true
            }

            // unsafeSubstitutor serves only bound substitution; callers get the substitutor built
            // on substitutableTypes.
            return currentSubstitutor
        }

        /**
         * Adds every item's size; an empty list gives 0, and a total beyond Long.MAX_VALUE wraps
         * without error.
         */
        @JvmStatic
        fun sumSizes(convInfo: ArrayList<SizedItem>): Long {
            var result = 0L
            for (sizes in convInfo) {
                result += sizes.size
            }
            return result
        }
    }

    /**
     * Discards the CommonDependency fetched from the container, calls zzss.zzb("common"), and
     * returns a new CommonComponent on every call.
     */
    override fun createComponent(componentContainer: ComponentContainer): Any {
        componentContainer.get(CommonDependency::class.java)
        zzss.zzb("common")
        return CommonComponent()
    }

    /**
     * Returns a new empty TreeSet with natural ordering, so elements added later must be mutually
     * Comparable or add throws ClassCastException.
     */
    override fun construct(): Any {
        return TreeSet<Any>()
    }
}
