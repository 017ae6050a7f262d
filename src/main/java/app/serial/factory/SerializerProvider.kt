package app.serial.factory

import Cd.d_2

internal sealed class SerializerProvider {
    abstract fun serializerFor(typeArgumentsSerializers: List<d_2<*>>): d_2<*>?

    class NullSerializerProvider : SerializerProvider() {
        // Yields no serializer, whatever the type arguments.
        override fun serializerFor(typeArgumentsSerializers: List<d_2<*>>): d_2<*>? = null

        // All instances of this provider compare equal.
        override fun equals(other: Any?): Boolean = other is NullSerializerProvider

        override fun hashCode(): Int = throw NullPointerException()
    }

    class ThrowingSerializerProvider : SerializerProvider() {
        override fun serializerFor(typeArgumentsSerializers: List<d_2<*>>): d_2<*>? =
            throw NullPointerException()
    }
}
