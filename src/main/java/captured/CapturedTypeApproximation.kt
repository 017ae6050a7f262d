/*
 * Wraps another TypeSubstitution and forwards each call to it, with two exceptions.
 * approximateContravariantCapturedTypes always returns true, whatever the delegate would say. get
 * reshapes any projection the delegate returns by passing it, together with the looked-up type's
 * descriptor, to CapturedTypeConstructorKt.a.
 */
package captured

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance

class CapturedTypeApproximation(
    private val delegate: TypeSubstitution
) : TypeSubstitution() {
    override fun approximateCapturedTypes(): Boolean {
        return delegate.approximateCapturedTypes()
    }

    override fun approximateContravariantCapturedTypes(): Boolean {
        return true
    }

    override fun filterAnnotations(annotations: Annotations): Annotations {
        return delegate.filterAnnotations(annotations)
    }

    override fun get(topLevelType: KotlinType): TypeProjection? {
        // A null from the delegate means this type has no substitution, and it is passed on as
        // null without reaching the conversion.
        val projection = delegate.get(topLevelType) ?: return null
        val declarationDescriptor = topLevelType.constructor.declarationDescriptor
        // The safe cast gives null for class types, so a descriptor is passed along only when the
        // type is a type parameter.
        return CapturedTypeConstructorKt.a(projection, declarationDescriptor as? TypeParameterDescriptor)
    }

    override fun isEmpty(): Boolean {
        return delegate.isEmpty()
    }

    override fun prepareTopLevelType(topLevelType: KotlinType, position: Variance): KotlinType {
        return delegate.prepareTopLevelType(topLevelType, position)
    }
}
