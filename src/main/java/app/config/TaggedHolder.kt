/*
 * Wraps one untyped value whose meaning is picked by kind, and serves several unrelated interfaces
 * by casting that value to the type each one needs. The constructors store a given value, a
 * counter, an empty set or null, or the app's manifest meta-data bundle. Each accessor works only
 * when the value has the type it casts to, and otherwise throws a ClassCastException.
 */
package app.config

import androidx.compose.foundation.gestures.`ScrollingLogic$doFlingAnimation$2$a`
import androidx.compose.foundation.gestures.snapping.b_2
import animation.AnimationStates
import app.ads2.DebugPropertyChecker
import app.viewutil.AdLoaderWrapper
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import channel.ChannelConfig
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.gson.JsonIOException
import decay.DecaySpec
import factory.InstanceFactory
import fling.ApproachAnimator
import fling.ApproachResult
import lookup.ClassKey
import provider.ValueProvider
import resolution.ClassResolution
import java.util.EnumSet
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicInteger

class TaggedHolder(
    value: Any?,
    kind: Int
) : InstanceFactory,
    ApproachAnimator,
    ValueProvider,
    MediaViewListener {
    val kind: Int = kind
    var value: Any? = value

    override fun toString(): String = when (kind) {
        6 -> value as String
        else -> super.toString()
    }

    /**
     * The primary constructor stores null first, then this body replaces it. Kind 7 gives an
     * AtomicInteger at 0, kind 9 keeps null, and any other kind, such as 3, gets an empty
     * LinkedHashSet.
     */
    constructor(kind: Int) : this(null, kind) {
        value = when (kind) {
            7 -> AtomicInteger(0)
            9 -> null
            else -> LinkedHashSet<Any?>()
        }
    }

    /**
     * metaData is null when the manifest declares no meta-data, so Bundle.EMPTY keeps the later
     * Bundle cast working.
     */
    constructor(context: Context) : this(null, 2) {
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData ?: Bundle.EMPTY
        this.value = metaData
    }

    /**
     * With the debug flag on, this and the next two getters return fixed values instead of the
     * channel configuration.
     */
    val channelNumber: String
        get() = if (DebugPropertyChecker.isAdmobDebugEnabled)
            "ACME_ACME" else ChannelConfig.getRofchno()

    val customerBranch: String
        get() = if (DebugPropertyChecker.isAdmobDebugEnabled)
            "acme001" else ChannelConfig.getRofcusbr()

    val customerNumber: String
        get() = if (DebugPropertyChecker.isAdmobDebugEnabled)
            "ACME" else ChannelConfig.getRofcusno()

    val firebaseSessionsEnabled: Boolean?
        get() {
            val bundle = value as Bundle
            // Returns null when the key is absent, so callers can tell an unset flag from an
            // explicit false.
            return if (bundle.containsKey("firebase_sessions_enabled")) {
                bundle.getBoolean("firebase_sessions_enabled")
            } else {
                null
            }
        }

    fun resolve(key: ClassKey): ClassResolution? {
        // A null value throws UninitializedPropertyAccessException, and a value of another type
        // throws ClassCastException.
        val wrapper = value as AdLoaderWrapper?
        if (wrapper != null) {
            return wrapper.resolveClass(key)
        }
        throw UninitializedPropertyAccessException("lateinit property resolver has not been initialized")
    }

    override fun createEnumSet(): Any {
        val javaType = value as java.lang.reflect.Type
        // For a type like EnumSet of Color, the first type argument Color yields an empty EnumSet.
        // A raw type, or an argument that is not a class such as a wildcard, falls through to the
        // JsonIOException.
        if (javaType is java.lang.reflect.ParameterizedType) {
            val actualType = javaType.actualTypeArguments[0]
            if (actualType is Class<*>) {
                return EnumSet.noneOf(actualType.asSubclass(Enum::class.java))
            }
        }
        throw JsonIOException("Invalid EnumSet type: $javaType")
    }

    override suspend fun performFling(
        flingAnimation: `ScrollingLogic$doFlingAnimation$2$a`,
        velocity: Float,
        targetOffset: Float,
        block: (Float) -> Unit
    ): ApproachResult {
        return b_2.a(
            flingAnimation,
            velocity,
            AnimationStates.create(28, 0.0f, targetOffset),
            value as DecaySpec,
            block
        )
    }

    override fun onComplete(view: MediaView?) {
        (value as MenuWrapper).nativeAdCallback?.onVideoComplete()
    }

    override fun onEnterFullscreen(view: MediaView?) {}
    override fun onExitFullscreen(view: MediaView?) {}
    override fun onFullscreenBackground(view: MediaView?) {}
    override fun onFullscreenForeground(view: MediaView?) {}
    override fun onPause(view: MediaView?) {}
    override fun onPlay(view: MediaView?) {}
    override fun onVolumeChange(view: MediaView?, volume: Float) {}

    override fun provideValue(): Any {
        // The wrapped provider's result is passed through, and a null result throws instead of
        // being returned.
        return (value as ValueProvider).provideValue()
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
    }
}
