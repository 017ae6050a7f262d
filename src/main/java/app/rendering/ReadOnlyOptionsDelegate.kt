/*
 * Property delegate for renderer options that rejects writes once the options object is locked.
 */
package app.rendering

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl

internal class ReadOnlyOptionsDelegate<T>(
    initialValue: T, private val options: DescriptorRendererOptionsImpl
) : ObservableProperty<T>(initialValue) {

    /**
     * check throws IllegalStateException while the options are locked; otherwise returning true
     * accepts every new value.
     */
    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        check(!options.isLocked) { "Cannot modify readonly DescriptorRendererOptions" }
        return true
    }

}
