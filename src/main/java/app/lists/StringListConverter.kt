package app.lists

/** Room type converter of the message table's suggestions column, stored joined with commas. */
class StringListConverter {
    fun toStringList(text: String): List<String> = text.split(",")
}
