package aboutlist

/** One bundled open-source license: its library's name and the license text. */
data class LibraryItem(val name: String, val license: String) {
    /** The list of licenses shows each entry by its name. */
    override fun toString(): String = name
}
