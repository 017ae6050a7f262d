/*
 * Marks a type constructor as captured and lets callers read back the type projection it was built
 * from.
 */
package captured

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker

interface CapturedTypeInfo : TypeConstructor, CapturedTypeConstructorMarker {
    fun getProjection(): TypeProjection
}
