/*
 * Abstract comparable base whose compareTo compares the ERROR deprecation level with itself, which
 * gives zero for every pair.
 */
package app.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class DeprecationLevelComparable: Comparable<DeprecationLevelComparable> {
  override fun compareTo(other: DeprecationLevelComparable): Int {
    return DeprecationLevelValue.ERROR.compareTo(DeprecationLevelValue.ERROR)
  }
}
