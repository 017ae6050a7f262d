/*
 * Implements CapturedTypeInfo as a type constructor built around one type projection, which
 * getProjection returns as given. It has no parameters and no classifier descriptor, and it
 * reports itself as not denotable. Its single supertype and its built-ins both come from the
 * projection's type.
 */
package captured

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor

class CapturedTypeConstructor(
    private val projection: TypeProjection
) : CapturedTypeInfo {
    var constructor: NewCapturedTypeConstructor? = null

    init {
        projection.projectionKind
    }

    override fun getProjection(): TypeProjection {
        return projection
    }

    /**
     * An out projection gives its own type as the supertype, and any other kind falls back to
     * nullable Any. For example, out String gives [String] and in String gives [Any?].
     */
    override fun getSupertypes(): Collection<KotlinType> {
        return listOf(if (projection.projectionKind === Variance.OUT_VARIANCE) projection.type else getBuiltIns().nullableAnyType)
    }

    override fun getBuiltIns(): KotlinBuiltIns {
        return projection.type.constructor.builtIns
    }

    override fun getParameters(): List<TypeParameterDescriptor> {
        return emptyList()
    }

    override fun getDeclarationDescriptor(): ClassifierDescriptor? {
        return null
    }

    override fun isDenotable(): Boolean {
        return false
    }

    override fun toString(): String {
        return "CapturedTypeConstructor($projection)"
    }
}
