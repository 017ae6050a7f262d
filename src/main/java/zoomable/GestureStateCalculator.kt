/*
 * Turns one set of gesture inputs into a gesture state, and a lambda can implement it.
 */
package zoomable

fun interface GestureStateCalculator {
    fun calculate(inputs: GestureStateInputs): GestureState
}
