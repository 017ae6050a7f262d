/*
 * Answers kotlinx.serialization lookups from five maps fixed at construction. These hold
 * contextual providers by class, polymorphic serializers by base and concrete class, and fallback
 * functions per base class for serializing and deserializing.
 */
package app.serial.factory

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlin.reflect.KClass

internal class SerializersModuleImpl(
    private val classSerializers: Map<KClass<*>, SerializerProvider>,
    private val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, KSerializer<*>>>,
    private val polymorphicDefaults: Map<KClass<*>, (Nothing) -> SerializationStrategy<*>?>,
    private val contextualPropertySerializers: Map<KClass<*>, Map<String, KSerializer<*>>>,
    private val polymorphicDeserializers: Map<KClass<*>, (String?) -> DeserializationStrategy<*>?>,
) : SerializersModule() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getContextual(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<KSerializer<*>>,
    ): KSerializer<T>? = classSerializers[kClass]?.serializerFor(typeArgumentsSerializers) as KSerializer<T>?

    override val hasInterfaceContextualSerializers: Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getPolymorphic(baseClass: KClass<in T>, value: T): SerializationStrategy<T>? {
        // A value that is not an instance of baseClass gets null before any map is consulted.
        if (!baseClass.isInstance(value)) return null
        val concreteClass = value::class
        (polymorphicSerializers[baseClass]?.get(concreteClass) as KSerializer<T>?)?.let { return it }
        // Runs only when there is no exact entry. For example, with base A and a value of class B,
        // if polymorphicSerializers[A] lacks B, then polymorphicDefaults[A] receives the value;
        // null results if A has no default.
        return (polymorphicDefaults[baseClass] as? (T) -> SerializationStrategy<T>?)?.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getPolymorphic(baseClass: KClass<in T>, serializedClassName: String?): DeserializationStrategy<T>? {
        (contextualPropertySerializers[baseClass]?.get(serializedClassName) as KSerializer<T>?)?.let { return it }
        // Reached when contextualPropertySerializers has nothing for baseClass under this name;
        // the per-base function then decides, even for a null name.
        return (polymorphicDeserializers[baseClass] as? (String?) -> DeserializationStrategy<T>?)?.invoke(serializedClassName)
    }

}
