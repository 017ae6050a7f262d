package options

/**
 * The options list of an [OptionsPanel]; [listener] receives the clicks on its rows.
 */
class OptionsAdapter(@JvmField val selectable: Boolean) {
    @JvmField var listener: OptionsClickListener? = null
}
