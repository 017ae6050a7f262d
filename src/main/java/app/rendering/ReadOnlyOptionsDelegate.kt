package app.rendering

import app.properties.ObservableValue
import app.reflect.KProperty
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl

internal class ReadOnlyOptionsDelegate<T>(
    initialValue: T, private val options: DescriptorRendererOptionsImpl
) : ObservableValue<T>(initialValue) {

    /**
     * Writes are allowed until the options are locked; after that every change throws
     * IllegalStateException.
     */
    override fun beforeChange(property: KProperty<*>) {
        check(!options.isLocked) { "Cannot modify readonly DescriptorRendererOptions" }
    }

}
