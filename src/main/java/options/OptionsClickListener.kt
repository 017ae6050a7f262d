package options

/**
 * Click listener of an [OptionsAdapter]'s rows, bound to the [OptionsPanel] that shows them.
 */
class OptionsClickListener(
    @JvmField val adapter: OptionsAdapter,
    @JvmField val panel: OptionsPanel,
)
