/*
 * Acts as a DFS node handler that keeps the first descriptor matching the predicate in a shared
 * ObjectRef. It stops descending once a match is stored.
 */
package descriptors.search

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS

class MemberDescriptorFinder(
    val result: Ref.ObjectRef<CallableMemberDescriptor>,
    val predicate: (CallableMemberDescriptor) -> Boolean
) : DFS.AbstractNodeHandler<CallableMemberDescriptor, CallableMemberDescriptor?>() {
    override fun result(): CallableMemberDescriptor? = result.element

    override fun afterChildren(current: CallableMemberDescriptor) {
        // The check runs after the children, so a matching descendant is stored before its
        // ancestor is tested.
        if (result.element == null && predicate(current)) {
            result.element = current
        }
    }

    /**
     * Returning false once a result exists prunes every later subtree.
     */
    override fun beforeChildren(current: CallableMemberDescriptor): Boolean =
        result.element == null
}
