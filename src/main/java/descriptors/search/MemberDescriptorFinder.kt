package descriptors.search

import traversal.DescriptorSearch
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor

class MemberDescriptorFinder(
    val result: Ref.ObjectRef<CallableMemberDescriptor>,
    val predicate: (CallableMemberDescriptor) -> Boolean
) : DescriptorSearch.Visitor<CallableMemberDescriptor>() {
    override fun getResult(): CallableMemberDescriptor? = result.element

    override fun visit(current: CallableMemberDescriptor) {
        // Only the first match is kept; after that the predicate is never called.
        if (result.element == null && predicate(current)) {
            result.element = current
        }
    }

    /**
     * Stays true until a match is stored, whatever current is.
     */
    override fun isResultMissing(current: CallableMemberDescriptor): Boolean =
        result.element == null
}
