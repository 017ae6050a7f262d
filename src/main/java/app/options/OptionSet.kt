package app.options

/** The options of one set; LazyProvider's kind 2 lists them in their fixed order. */
class OptionSet {
    sealed class Option {
        object Alpha : Option()
        object Bravo : Option()
        object Charlie : Option()
        object Echo : Option()
        object Foxtrot : Option()
        object Golf : Option()
        object Hotel : Option()
    }
}
