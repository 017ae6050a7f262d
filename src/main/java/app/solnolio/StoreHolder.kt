/*
 * Holds one shared store created with no context or engine.
 */
package app.solnolio

object StoreHolder {
    @JvmField
    val store = SolnoLioStore()
}
