package app.defaults

/** The shared defaults instance that LazyProvider's kind 3 hands out. */
object Defaults
