package app.serial.factory

import Ca.u_2
import Cd.c_2
import Cd.d_2
import Cd.i_2
import kotlin.reflect.KClass

internal class SerializersModuleImpl(
    private val classSerializers: Map<KClass<*>, SerializerProvider>,
    private val polymorphicSerializers: Map<KClass<*>, Map<KClass<*>, d_2<*>>>,
    private val polymorphicDefaults: Map<KClass<*>, (Nothing) -> i_2<*>?>,
    private val contextualPropertySerializers: Map<KClass<*>, Map<String, d_2<*>>>,
    private val polymorphicDeserializers: Map<KClass<*>, (String?) -> c_2<*>?>,
) : u_2() {

    /**
     * An unregistered class gives null, and the type arguments reach only the provider that was
     * found.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> G(
        kClass: KClass<T>,
        typeArgumentsSerializers: List<d_2<*>>,
    ): d_2<T>? = classSerializers[kClass]?.serializerFor(typeArgumentsSerializers) as d_2<T>?

    override fun H(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> J(baseClass: KClass<in T>, value: T): i_2<T>? {
        // A value that is not an instance of the base class gets no serializer, not even the
        // default.
        if (!baseClass.isInstance(value)) return null
        // Lookup uses the exact runtime class, so a subclass of a registered class falls through
        // to the default.
        val concreteClass = value::class
        (polymorphicSerializers[baseClass]?.get(concreteClass) as d_2<T>?)?.let { return it }
        return (polymorphicDefaults[baseClass] as? (T) -> i_2<T>?)?.invoke(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> I(baseClass: KClass<in T>, serializedClassName: String?): c_2<T>? {
        (contextualPropertySerializers[baseClass]?.get(serializedClassName) as d_2<T>?)?.let { return it }
        // The by-name table wins. The default deserializer then receives the name, which may be
        // null.
        return (polymorphicDeserializers[baseClass] as? (String?) -> c_2<T>?)?.invoke(serializedClassName)
    }

}
