/*
 * Extends a type system context so it also exposes a member scope.
 */
package quadalor

import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContext
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

interface QuadaLorContext : TypeSystemContext {
    fun getScope(): MemberScope
}
