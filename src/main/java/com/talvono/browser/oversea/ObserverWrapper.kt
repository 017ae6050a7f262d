/*
 * Adapts a Kotlin function into a lifecycle Observer that forwards each value to it. Equality and
 * hashCode follow the wrapped function, exposed through FunctionAdapter, so two wrappers around
 * the same function compare equal and hash alike.
 */
package com.talvono.browser.oversea

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(private val function: (value: Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
