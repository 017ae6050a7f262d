/*
 * Ignores the item and returns null, so lazy lists key rows by position.
 */
package com.talvono.ai.feature.conversation

object NullItemKey : (String) -> Any? {
    override fun invoke(item: String): Any? {
        return null
    }
}
