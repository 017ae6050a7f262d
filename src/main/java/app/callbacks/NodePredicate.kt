package app.callbacks

import Ca.r_2
import Ca.s_2

/**
 * A null a gives false, since the is check fails on null.
 */
private val NodePredicate: (s_2) -> Boolean = { node ->
    node.a is r_2
}
