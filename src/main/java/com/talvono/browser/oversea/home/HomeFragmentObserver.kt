/*
 * Wraps a lambda as a LiveData Observer that forwards each changed value to it, with equality and
 * hashing taken from that lambda.
 */
package com.talvono.browser.oversea.home

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class HomeFragmentObserver<T>(
    val callback: (T?) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) {
        callback(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    /**
     * Two wrappers of the same lambda compare equal, so a fresh wrapper can match one that is
     * already registered.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return callback == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
