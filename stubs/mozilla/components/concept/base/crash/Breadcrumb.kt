// Stand-in for Mozilla Android Components concept-base crash Breadcrumb (mozilla.components.concept.base.crash).
package mozilla.components.concept.base.crash

import java.util.Date

data class Breadcrumb(
    val message: String = "",
    val data: Map<String, String> = emptyMap(),
    val category: String = "",
    val level: Level = Level.DEBUG,
    val type: Type = Type.DEFAULT,
    val date: Date = Date(),
) : Comparable<Breadcrumb> {
    enum class Level(val value: String) { DEBUG("Debug"), INFO("Info"), WARNING("Warning"), ERROR("Error"), CRITICAL("Critical") }
    enum class Type(val value: String) { DEFAULT("Default"), HTTP("Http"), NAVIGATION("Navigation"), USER("User") }
    override fun compareTo(other: Breadcrumb) = date.compareTo(other.date)
}
