/*
 * Holds one untyped field, continuation, and each method casts it to the type that method needs.
 * The write methods treat it as a Parcel. onComplete treats it as a coroutine continuation and
 * bridges a Play services Task into it. The Dependencies constructor stores a cached factory chain
 * in it instead. A caller must set the field to the right type first, or the cast throws.
 */
package app.listeners

import android.os.Parcel

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

import bootstrap.Dependencies

import caching.Caching

import combining.CombinedFactory

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import factories.HolderFactory

import holders.HolderSource

import kotlinx.coroutines.CancellableContinuation

import linking.LinkedFactory

import wiring.DependencyHolder

import wrapping.WrappedFactory

class TaskResultListener : OnCompleteListener<Any?> {

	/**
	 * Exposed as a plain JVM field with no getter or setter.
	 */
	@JvmField
	var continuation: Any? = null

	constructor(continuation: Any?) {
		this.continuation = continuation
	}

	fun writeByte(value: Byte) {
		(continuation as Parcel).writeByte(value)
	}

	fun writeFloat(value: Float) {
		(continuation as Parcel).writeFloat(value)
	}

	/**
	 * For example, 12.sp writes byte 1 and then float 12, while an unspecified unit writes only
	 * byte 0, so a reader must read the float only when the code is not 0.
	 */
	fun writeTextUnit(value: TextUnit) {
		val type = value.type
		// Unit code: 0 unspecified, 1 sp, 2 em
		var code = 0
		if (type != TextUnitType.Unspecified) {
			if (type == TextUnitType.Sp) {
				code = 1
			} else if (type == TextUnitType.Em) {
				code = 2
			}
		}
		writeByte(code.toByte())
		if (value.type != TextUnitType.Unspecified) {
			writeFloat(value.value)
		}
	}

	/**
	 * The exception is checked first, so a failed task resumes with failure. A task canceled with
	 * no exception cancels the continuation with a null cause; otherwise the task's result is
	 * resumed.
	 */
	override fun onComplete(task: Task<Any?>) {
		val exception = task.exception
		@Suppress("UNCHECKED_CAST")
		val cancellable = continuation as CancellableContinuation<Any?>
		if (exception == null) {
			if (task.isCanceled) {
				cancellable.cancel(null)
				return
			}
			cancellable.resumeWith(Result.success(task.result))
			return
		}
		cancellable.resumeWith(Result.failure(exception))
	}

	/**
	 * Each layer is wrapped in Caching.cached and fed into the next, so the order of these steps
	 * is fixed by their arguments.
	 */
	constructor(dependencies: Dependencies) {
		val intercepted = DependencyHolder(dependencies)
		val handle1 = Caching.cached(HolderFactory(intercepted, 1))
		val private = Caching.cached(LinkedFactory(intercepted, handle1))
		val extracted = Caching.cached(HolderSource(intercepted))
		val internal = Caching.cached(CombinedFactory(private, extracted, intercepted, 2))
		continuation = Caching.cached(WrappedFactory(internal, 1))
	}

	/**
	 * Leaves continuation null, so any method called before it is set fails on its cast.
	 */
	constructor()
}
