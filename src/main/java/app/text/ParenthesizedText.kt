/*
 * Provides two text helpers. One accepts a string that equals the expected value, or that becomes
 * equal to it once one outer pair of parentheses is removed and the rest is trimmed. The other
 * joins a collection into comma-and-newline separated lines, passes them through k_2.R, and
 * appends a closing brace.
 */
package app.text

import jd.k_2
import kotlin.collections.joinToString

object ParenthesizedText {

    // 相等，或 current 是一对最外层括号包住（去掉首尾空白后）的 expected
    fun matchesUnwrapped(current: String, expected: String?): Boolean {
        if (current == expected) return true
        if (current.isEmpty()) return false
        var depth = 0
        // Example: "(a)(b)" returns to depth 0 at index 2, which is not the last index, so it
        // fails; "( x )" with expected "x" passes the scan and matches after trimming.
        current.forEachIndexed { i, char ->
            if (i == 0 && char != '(') {
                return false
            }
            when (char) {
                '(' -> depth++
                ')' -> {
                    depth--
                    if (depth == 0 && i != current.length - 1) {
                        return false
                    }
                }
            }
        }
        return if (depth == 0) {
            current.substring(1, current.length - 1).trim() == expected
        } else {
            false
        }
    }

    fun formatCollection(collection: Collection<*>): String {
        // An empty collection yields " }"; [1, 2] is joined as "\n1,\n2\n" before k_2.R, and "},"
        // is appended to the result.
        return if (collection.isNotEmpty()) {
            val joined = collection.joinToString(prefix = "\n", postfix = "\n", separator = ",\n")
            "${k_2.R(joined)}},"
        } else {
            " }"
        }
    }
}
