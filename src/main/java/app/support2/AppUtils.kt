/*
 * Gathers unrelated helpers in one class. It has a stack-trace filter that collapses repeated call
 * sequences, a component factory that builds a ResourceCleaner and starts a daemon thread to drain
 * its queue, Firebase Analytics event logging, and a companion object of static helpers. The
 * companion covers Kotlin reflection work (star-projection types, inline-class unboxing, caller
 * checks), index and range checks, Compose animation and density values, replacing a tab group in
 * browser state, Hilt component lookup and okio text sniffing. The only instance state is kind,
 * which is 25 through the no-argument constructor and makes hashCode and toString throw when it is
 * 10.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.support2

import zoomable.ImageEntry
import app.imagesource.ImageSource

import android.content.Context
import android.content.pm.ResolveInfo

import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntRect as IntBounds

import com.google.firebase.analytics.analytics
import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import androidx.compose.animation.core.AnimationState as AnimationValueState
import androidx.compose.animation.core.AnimationVector1D as FloatVector
import app.cache.IndexedPool
import app.cache.ObjectPool
import app.cleanup.CleanupReference
import app.cleanup.NoOpCleanup
import app.cleanup.ResourceCleaner
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.ComponentContainer as ComponentLookup
import dagger.hilt.internal.GeneratedComponentManager as ComponentManager
import dagger.hilt.internal.GeneratedComponent as ComponentMarker
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory as FontScaleConverters
import androidx.compose.ui.geometry.Offset as PackedOffset
import okio.Buffer as DataBuffer
import kotlin.reflect.jvm.internal.calls.BoundCaller
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassModel
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters as ClassifierModel
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor as DeclarationModel
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor as PropertyModel
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameterModel
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils as DescriptorChecks
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt as InlineClassChecks
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyGetterDescriptor
import app.reflect.runtime.ClassLookup
import app.reflect.types.StarProjectionSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as TypeConstructorRef
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeModel
import app.registry.Registrable
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.browser.state.state.TabPartition
import mozilla.components.browser.state.state.TabGroup
import androidx.compose.ui.unit.IntOffset
import app.workers.QueueWorker

import com.talvono.ai.core.database.model.Participant

import java.io.EOFException
import java.lang.reflect.Method
import java.util.Collections

import kotlin.collections.builders.ListBuilder
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.builtins.CompanionObjectMapping
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.calls.Caller
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

import mozilla.components.browser.state.state.content.DownloadState
import mozilla.components.feature.downloads.ui.DownloaderApp

import app.work.StackTraceFilter

open class AppUtils(@JvmField val kind: Int) : StackTraceFilter, Registrable, ComponentFactory<ResourceCleaner> {

    /**
     * The no-argument form fixes kind at 25.
     */
    constructor() : this(25) {
        ObjectPool<Any?>()
        IndexedPool<Any?>(0)
    }

    /**
     * Returns a new array only when it is shorter than the input; otherwise it returns the same
     * array object.
     */
    override fun filter(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen as the current element. Frames
        // skipped inside a copied repetition are not recorded.
        val elementToIndex = HashMap<StackTraceElement, Int>()
        val filteredList = arrayOfNulls<StackTraceElement>(elements.size)
        var usedFilteredListSize = 0
        // Counts the copies of the current repeating block. It starts at 1 for the first
        // occurrence and resets to 1 after any frame that is not part of a repetition.
        var lastNonRecursiveCallIndex = 1
        var i = 0
        while (i < elements.size) {
            val currentElement = elements[i]
            val lastIndexOfElement = elementToIndex[currentElement]
            var nextIndex = i
            var simpleRecursiveCall = false
            if (lastIndexOfElement != null) {
                // Check for simple recursive call
                val sameElementsInARowNumber = i - lastIndexOfElement
                // This keeps i + j inside the array while comparing; a block that would run past
                // the end is not treated as a repetition.
                if (i + sameElementsInARowNumber <= elements.size) {
                    simpleRecursiveCall = true
                    for (j in 0 until sameElementsInARowNumber) {
                        if (elements[lastIndexOfElement + j] != elements[i + j]) {
                            simpleRecursiveCall = false
                            break
                        }
                    }
                    if (simpleRecursiveCall) {
                        // Keep at most 10 repetitions of the same sequence in a row
                        if (lastNonRecursiveCallIndex < 10) {
                            System.arraycopy(
                                elements,
                                i,
                                filteredList,
                                usedFilteredListSize,
                                sameElementsInARowNumber
                            )
                            usedFilteredListSize += sameElementsInARowNumber
                            lastNonRecursiveCallIndex++
                        }
                        // Lands on the last frame of the block, so the i = nextIndex + 1 step
                        // resumes right after it, whether or not the block was copied.
                        nextIndex = i + sameElementsInARowNumber - 1
                    }
                }
            }
            if (!simpleRecursiveCall) {
                filteredList[usedFilteredListSize] = elements[i]
                usedFilteredListSize++
                lastNonRecursiveCallIndex = 1
            }
            // The frame just handled is recorded at index i even when its whole block was skipped,
            // so the next repetition measures its distance from here.
            elementToIndex[currentElement] = i
            i = nextIndex + 1
        }
        // Prepare final array
        val result = arrayOfNulls<StackTraceElement>(usedFilteredListSize)
        System.arraycopy(filteredList, 0, result, 0, usedFilteredListSize)

        // Check that the filtered list is at least one element less than the original
        if (usedFilteredListSize < elements.size) {
            // Every slot below usedFilteredListSize was filled above, so requireNoNulls does not
            // fail here.
            return result.requireNoNulls()
        }
        return elements
    }

    /**
     * Each call builds a separate ResourceCleaner with its own worker thread. The container
     * argument is not read.
     */
    override fun create(container: ComponentLookup?): ResourceCleaner {
        val cleaner = ResourceCleaner()
        val cleanupAction = NoOpCleanup()
        val queue = cleaner.queue
        val references = cleaner.references
        // Registers a CleanupReference with a no-op action on the cleaner's own queue and
        // reference list, so the worker has one entry to track from the start.
        references.add(CleanupReference(cleaner, queue, references, cleanupAction))

        // Daemon thread that drains the reference queue
        val workerThreadName = "MlKitCleaner"
        val thread = Thread(QueueWorker(1, queue, references), workerThreadName)
        // As a daemon, the worker thread does not keep the process alive once all other non-daemon
        // threads have ended.
        thread.isDaemon = true
        thread.start()
        return cleaner
    }

    override fun hashCode(): Int = when (kind) {
        // For kind 10, hashing throws NullPointerException; every other kind uses the inherited
        // identity hash.
        10 -> throw NullPointerException()
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        // For kind 10, toString throws NullPointerException as well.
        10 -> throw NullPointerException()
        else -> super.toString()
    }

    fun setSessionName(name: String) {
        // Sends an analytics event whose name is the given string, with no parameters; this is the
        // same call as logEvent(name).
        Firebase.analytics.logEvent(name, null)
    }

    fun logEvent(name: String) {
        Firebase.analytics.logEvent(name, null)
    }

    inline fun logEvent(name: String, block: ParametersBuilder.() -> Unit) {
        // The block fills a fresh ParametersBuilder, and its bundle goes out with the event.
        Firebase.analytics.logEvent(name, ParametersBuilder().apply(block).bundle)
    }

    /** The tab name, when there is one, goes with the event as its "tab" parameter. */
    fun logEvent(name: String, tab: String?) {
        logEvent(name) { if (tab != null) param("tab", tab) }
    }

    companion object {
        /**
         * Shared mutable slot that starts as null.
         */
        @JvmField
        var instance: AppUtils? = null

        @JvmStatic
        fun describeIdentity(obj: Any): String {
            // Anonymous classes have an empty simple name, so the full binary name is used for
            // them instead.
            val simpleName = if (obj.javaClass.isAnonymousClass) obj.javaClass.name else obj.javaClass.simpleName
            // The identity hash is printed in lowercase hex, zero-padded to at least 7 digits:
            // hash 0x1a2b on class Foo gives Foo@0001a2b.
            return String.format("%s@%07x", simpleName, System.identityHashCode(obj))
        }

        @JvmStatic
        fun createStarProjectionType(forType: TypeParameterModel): TypeModel {
            // Takes the type parameters from whichever declaration owns forType, a class-like
            // classifier or a function. Any other owner throws IllegalArgumentException.
            return when (val typeParameterDescriptor = forType.containingDeclaration) {
                is ClassifierModel -> substituteUpperBound(
                    typeParameterDescriptor.typeConstructor.parameters.map { it.typeConstructor },
                    forType.upperBounds,
                    DescriptorUtilsKt.getBuiltIns(forType)
                )
                is FunctionDescriptor -> substituteUpperBound(
                    typeParameterDescriptor.typeParameters.map { it.typeConstructor },
                    forType.upperBounds,
                    DescriptorUtilsKt.getBuiltIns(forType)
                )
                else -> {
                    throw IllegalArgumentException("Unsupported descriptor type to build star projection type based on type parameters of it")
                }
            }
        }

        @JvmStatic
        fun throwSizeUnspecified(): Nothing {
            // Declared as returning Nothing, so callers can use it where a value is expected.
            throw IllegalStateException("Size is unspecified")
        }

        @JvmStatic
        fun toDownloaderApp(
            resolveInfo: ResolveInfo,
            context: Context,
            download: DownloadState
        ): DownloaderApp {
            // The label is resolved through the package manager. Package and activity names come
            // from activityInfo, and the URL and content type come from the download.
            return DownloaderApp(
                resolveInfo.loadLabel(context.packageManager).toString(),
                resolveInfo,
                resolveInfo.activityInfo.packageName,
                resolveInfo.activityInfo.name,
                download.url,
                download.contentType
            )
        }

        @JvmStatic
        fun toJavaClass(kotlinType: TypeModel): Class<*>? {
            // Produces a class only for inline classes, because getJavaClassOrNull returns null
            // for every other declaration.
            val declarationDescriptor = kotlinType.constructor.declarationDescriptor
            val javaClass: Class<*>? = getJavaClassOrNull(declarationDescriptor)
            if (javaClass == null) return null
            // A nullable inline type keeps its class only when the underlying type is known,
            // non-null and not primitive. A missing, nullable or primitive underlying type returns
            // null.
            if (TypeUtils.isNullableType(kotlinType)) {
                val primitiveType = InlineClassChecks.unsubstitutedUnderlyingType(kotlinType)
                if (primitiveType == null ||
                    TypeUtils.isNullableType(primitiveType) ||
                    KotlinBuiltIns.isPrimitiveType(primitiveType)
                ) {
                    return null
                }
            }
            return javaClass
        }

        @JvmStatic
        fun getJavaClassOrNull(descriptor: DeclarationModel?): Class<*>? {
            // Only inline class descriptors are looked up. When the lookup finds no class it
            // throws rather than returning null, so null here always means "not an inline class".
            if (descriptor is ClassModel && InlineClassChecks.isInlineClass(descriptor)) {
                return ClassLookup.javaClassOf(descriptor) ?: throw KotlinReflectionInternalError("Class object for the class ${descriptor.getName()} cannot be found (classId=${DescriptorUtilsKt.getClassId(descriptor)})")
            }
            return null
        }

        @JvmStatic
        fun nextOrdinalOrZero(ratingOrdinal: Int): Int = when (ratingOrdinal) {
            in 0..13 -> ratingOrdinal + 1
            else -> 0
        }

        @JvmStatic
        fun createFloatSpec(initialValue: Float, initialVelocity: Float = 0.0f): AnimationValueState<Float, FloatVector> {
            // Both frame and finish times are Long.MIN_VALUE and the running flag is false, so the
            // state begins idle at initialValue with the given velocity.
            return AnimationValueState(
                Float.VectorConverter,
                initialValue,
                FloatVector(initialVelocity),
                Long.MIN_VALUE,
                Long.MIN_VALUE,
                false
            )
        }

        @JvmStatic
        fun createDensityConfig(context: Context): DensityConfig {
            val fontScale = context.resources.configuration.fontScale
            // When forScale has no converter for this scale, a linear converter on the same scale
            // is used, so fontScaleConverter is never null.
            val fontScaleSpValue = FontScaleConverters.forScale(fontScale)
                ?: LinearFontScaleConverter(fontScale)
            return DensityConfig(
                density = context.resources.displayMetrics.density,
                fontScale = fontScale,
                fontScaleConverter = fontScaleSpValue
            )
        }

        @JvmStatic
        fun replaceBlock(state: BrowserState, block: (TabGroup) -> TabGroup): BrowserState {
            // Only the partition stored under the null key is edited; if there is none, the same
            // state object comes back.
            val currentTabId = state.tabPartitions[null as String?] ?: return state
            val currentTab = currentTabId
            val currentTabBlocks = currentTab.tabGroups
            // Only the first tab group with a null id is replaced. With ids ["a", null, null],
            // index 1 goes through block, and both neighbours keep their places.
            val currentTabIndex = currentTabBlocks.indexOfFirst { it.id == null }
            val replacedBlock = if (currentTabIndex != -1) {
                val updatedBlocks = currentTabBlocks.subList(0, currentTabIndex) +
                        block(currentTabBlocks[currentTabIndex]) +
                        currentTabBlocks.subList(currentTabIndex + 1, currentTabBlocks.size)
                currentTab.copy(tabGroups = updatedBlocks)
            } else {
                currentTab
            }
            // The state is copied even when no group matched, so the result is a new state holding
            // an equal partition.
            return state.copy(tabPartitions = (state.tabPartitions + (null to replacedBlock)) as Map<String, TabPartition>)
        }

        @JvmStatic
        fun buildListBuilder(builder: List<*>): ListBuilder<*> {
            // The argument must be a ListBuilder; any other list type throws ClassCastException.
            val listBuilder = builder as ListBuilder<*>
            // build() marks it read-only; an empty builder gives the shared empty one instead.
            return listBuilder.build() as ListBuilder<*>
        }

        @JvmStatic
        fun substituteUpperBound(
            typeParameters: List<TypeConstructorRef>,
            upperBounds: List<TypeModel>,
            anyBuiltIns: KotlinBuiltIns
        ): TypeModel {
            val substitutor = TypeSubstitutor.create(StarProjectionSubstitution(typeParameters))
            // Only the first upper bound is used, and an empty list throws NoSuchElementException.
            // If substitution returns null, the built-ins' default bound is returned.
            return substitutor.substitute(upperBounds.first(), Variance.OUT_VARIANCE) ?: anyBuiltIns.defaultBound
        }

        @JvmStatic
        fun checkIndex(index: Int, size: Int) {
            // Valid element positions are 0 through size - 1, so an empty list rejects every
            // index.
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Size itself is allowed here, which marks the position just past the end. For size 3,
            // index 3 passes and index 4 throws.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        @JvmStatic
        fun checkRange(fromIndex: Int, toIndex: Int, size: Int) {
            // Bounds are checked before order, so fromIndex -1 with toIndex -2 throws
            // IndexOutOfBoundsException, not IllegalArgumentException. Equal indices pass as an
            // empty range.
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        @JvmStatic
        fun unboxInlineValue(value: Any?, calleeDescriptor: CallableMemberDescriptor): Any? {
            var v = value
            // The underlying property of an inline class receives the value already unwrapped, so
            // it is returned as is.
            if (calleeDescriptor is PropertyModel && InlineClassChecks.isUnderlyingPropertyOfInlineClass(calleeDescriptor)) return v
            val underlyingType = getUnderlyingType(calleeDescriptor)
            if (underlyingType != null) {
                val javaClass = toJavaClass(underlyingType)
                if (javaClass != null) {
                    // The value itself is the receiver of the no-argument unbox method, and the
                    // method's result replaces it.
                    v = getUnboxMethod(javaClass, calleeDescriptor).invoke(v)
                }
            }
            return v
        }

        @JvmStatic
        fun getUnboxMethod(javaClass: Class<*>, calleeDescriptor: CallableMemberDescriptor): Method {
            return try {
                // Only methods declared on the class are searched, not inherited ones.
                javaClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw KotlinReflectionInternalError("No unbox method found in inline class: $javaClass (calling $calleeDescriptor)")
            }
        }

        @JvmStatic
        fun getUnderlyingType(descriptor: CallableMemberDescriptor): TypeModel? {
            // An extension receiver wins over a dispatch receiver.
            val primaryReceiver = descriptor.extensionReceiverParameter
            val secondaryReceiver = descriptor.dispatchReceiverParameter
            if (primaryReceiver != null) {
                return primaryReceiver.type
            }
            if (secondaryReceiver != null) {
                // For a constructor, the dispatch receiver's type is used. For other members with
                // a dispatch receiver, the owning class's default type is used when the owner is a
                // class.
                if (descriptor is ConstructorDescriptor) {
                    return secondaryReceiver.type
                }
                val classModel = descriptor.containingDeclaration as? ClassModel
                if (classModel != null) {
                    return classModel.defaultType
                }
            }
            return null
        }

        // Wraps the caller when parameters, return type or receiver involve inline classes
        @JvmStatic
        fun wrapForInlineClasses(
            caller: Caller<*>,
            descriptor: FunctionDescriptor,
            isDefault: Boolean
        ): Caller<*> {
            // Returns the caller unchanged only when no parameter, the return type, or (for
            // callers that are not BoundCaller) the receiver type is an inline class type. Every
            // other case, including getters of an inline class's underlying property, throws.
            if (!(descriptor is PropertyGetterDescriptor && InlineClassChecks.isUnderlyingPropertyOfInlineClass(descriptor.correspondingProperty))) {
                val hasInlineParameter = descriptor.valueParameters.any { InlineClassChecks.isInlineClassType(it.type) }
                if (!hasInlineParameter) {
                    val returnType = descriptor.returnType
                    if ((returnType == null || !InlineClassChecks.isInlineClassType(returnType)) &&
                        (caller is BoundCaller ||
                                getUnderlyingType(descriptor).let { it == null || !InlineClassChecks.isInlineClassType(it) })
                    ) {
                        return caller
                    }
                }
            }
            throw KotlinReflectionInternalError("No descriptor-based inline class caller in this kotlin-reflect: $descriptor (default: $isDefault)")
        }

        @JvmStatic
        fun createListBuilder(): ListBuilder<Any> = ListBuilder()

        @JvmStatic
        fun <T> componentFor(type: Class<T>, holder: Any): T {
            // Holders are unwrapped recursively through generatedComponent() until a component
            // marker is reached. type.cast then throws ClassCastException if that component is not
            // of the requested type.
            if (holder is ComponentMarker) {
                return type.cast(holder)
            }
            if (holder !is ComponentManager<*>) {
                throw IllegalStateException(
                    "Given component holder " + holder.javaClass.toString() +
                            " does not implement " + ComponentMarker::class.java.toString() +
                            " or " + ComponentManager::class.java.toString()
                )
            }
            return componentFor(type, holder.generatedComponent())
        }

        @JvmStatic
        fun rectContains(bounds: IntBounds, offset: PackedOffset?): Boolean {
            if (offset != null) {
                val packed = offset.packedValue
                // The float coordinates are truncated toward zero before the test, so (9.7, 3.2)
                // is checked as (9, 3) and (-0.5, 0) as (0, 0).
                val intOffset = IntOffset(offset.x.toInt(), offset.y.toInt()).packedValue
                // The x value sits in the high 32 bits of the packed long.
                val x = (intOffset shr 32).toInt()
                // Left and top edges are inclusive; right and bottom edges are exclusive. With
                // left 0 and right 10, x = 9 is inside and x = 10 is outside.
                if (x >= bounds.left && x < bounds.right) {
                    // The low 32 bits, cast back to Int, restore y's sign, so a y of -1 reads as
                    // -1.
                    val y = (intOffset and 0xffffffffL).toInt()
                    if (y >= bounds.top && y < bounds.bottom) {
                        return true
                    }
                }
            }
            return false
        }

        // 5-bit segment of an index at the given shift
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int = (value shr shift) and 0x1f

        @JvmStatic
        fun copyFloatState(
            g: AnimationValueState<Float, FloatVector>,
            targetValue: Float = g.value,
            initialVelocity: Float = g.velocityVector.value
        ): AnimationValueState<Float, FloatVector> =
            AnimationValueState(g.typeConverter, targetValue, FloatVector(initialVelocity), g.lastFrameTimeNanos, g.finishedTimeNanos, g.isRunning)

        @JvmStatic
        fun ImageEntry.copy(
            source: ImageSource = this.source,
            size: Long = this.size,
            painter: Painter = this.painter
        ): ImageEntry = ImageEntry(source, size, painter)

        @JvmStatic
        fun toParticipant(value: Int): Participant = when (value) {
            0 -> Participant.USER
            1 -> Participant.MODEL
            3 -> Participant.FREE_MESSAGE_LIMIT
            else -> Participant.ERROR
        }

        @JvmStatic
        fun isMappedCompanionObject(classModel: ClassModel): Boolean {
            if (DescriptorChecks.isCompanionObject(classModel)) {
                val knownIds = CompanionObjectMapping.INSTANCE.getClassIds()
                val classId = DescriptorUtilsKt.getClassId(classModel)
                // True only for a companion object whose outer class id appears among the
                // mapping's known class ids.
                if (knownIds.contains(classId?.outerClassId)) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun DataBuffer.isPlainText(): Boolean {
            try {
                val prefix = DataBuffer()
                // At most the first 64 bytes are copied into a separate buffer, so the receiver's
                // contents are not consumed.
                val byteCount = if (size <= 64L) size else 64L
                copyTo(prefix, 0L, byteCount)
                // At most 16 code points are read, and an empty buffer counts as plain text.
                for (i in 0 until 16) {
                    if (prefix.exhausted()) break
                    val codePoint = prefix.readUtf8CodePoint()
                    if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                        return false
                    }
                }
                return true
            } catch (e: EOFException) {
                // A multibyte sequence cut off by the end of the copied bytes ends in
                // EOFException, which is treated as not plain text.
                return false
            }
        }

        @JvmStatic
        fun <T> singletonListOf(o: T?): List<T?> = Collections.singletonList(o)

        @JvmStatic
        fun Modifier.navigationBarsPadding(): Modifier =
            composed(
                NoInspectorInfo,
                { windowInsetsPadding(WindowInsets.navigationBars) }
            )
    }
}
