package quadalor

import types.TypeSystemContext
import scopes.MemberScope

interface QuadaLorContext : TypeSystemContext {
    /**
     * Adds member scope access on top of the type system operations.
     */
    fun getScope(): MemberScope
}
