/*
 * Supplies the declared functions of a function-class descriptor's member scope, using the class's
 * function kind to decide whether an invoke descriptor is built.
 */
package functions.scope

import app.support2.AppUtils
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

class FunctionClassMemberScope(
    storageManager: LockBasedStorageManager,
    containingDeclaration: ClassDescriptor
) : GivenFunctionsMemberScope(storageManager, containingDeclaration) {

    /**
     * The cast requires the scope to be created for a FunctionClassDescriptor; any other
     * containing class makes each access throw ClassCastException.
     */
    private val functionClassDescriptor: FunctionClassDescriptor
        get() = this.containingClass as FunctionClassDescriptor

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val kind = functionClassDescriptor.functionKind

        // Only the first two function kinds get an invoke member.
        when (kind.ordinal) {
            // Kind ordinal 0 yields a single invoke descriptor, created with false as the second
            // argument.
            0 ->
                return AppUtils.singletonListOf(FunctionInvokeDescriptor.Factory.create(functionClassDescriptor, false))
            // Ordinal 1 yields the same but with true; every later ordinal falls through to an
            // empty list.
            1 ->
                return AppUtils.singletonListOf(FunctionInvokeDescriptor.Factory.create(functionClassDescriptor, true))
            else ->
                return emptyList()
        }
    }

}
