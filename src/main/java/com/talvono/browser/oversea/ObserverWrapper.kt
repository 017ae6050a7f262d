package com.talvono.browser.oversea

import androidx.lifecycle.Observer
import app.reflect.ValueSupplier

class ObserverWrapper(private val function: (value: Any?) -> Unit) :
    Observer<Any?>, ValueSupplier {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getSource(): Function<*> {
        return function
    }

    /**
     * Equal to any observer that supplies the same function, so the hash code comes from the
     * function too.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is ValueSupplier && function == other.getSource()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
