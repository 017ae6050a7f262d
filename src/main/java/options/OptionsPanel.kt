package options

/**
 * A panel of options shown in a list; a click on an option is reported to it through
 * [OptionsClickListener].
 */
class OptionsPanel
