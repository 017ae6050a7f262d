/*
 * Sealed source of contextual serializers. One variant always answers null, and the other throws
 * NullPointerException on every request, whatever type-argument serializers are passed.
 */
package app.serial.factory

import kotlinx.serialization.KSerializer

internal sealed class SerializerProvider {
    abstract fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>?

    class NullSerializerProvider : SerializerProvider() {
        override fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? = null

        // Any two NullSerializerProvider instances are equal, and hashCode uses the class hash to
        // match.
        override fun equals(other: Any?): Boolean = other is NullSerializerProvider

        override fun hashCode(): Int = NullSerializerProvider::class.hashCode()
    }

    class ThrowingSerializerProvider : SerializerProvider() {
        override fun serializerFor(typeArgumentsSerializers: List<KSerializer<*>>): KSerializer<*>? =
            throw NullPointerException()
    }
}
