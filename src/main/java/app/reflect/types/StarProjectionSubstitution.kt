/*
 * Builds a substitution over Kotlin reflection's internal type model, keyed by type constructor.
 */
package app.reflect.types

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

/** Replaces each of [typeParameters] with a star projection and leaves other types alone. */
class StarProjectionSubstitution(private val typeParameters: List<TypeConstructor>) : TypeConstructorSubstitution() {
    /**
     * Membership is a linear scan of the list using equals. A listed key whose descriptor is not a
     * TypeParameterDescriptor makes the cast throw.
     */
    override fun get(key: TypeConstructor): TypeProjection? =
        if (key in typeParameters) TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor) else null
}
