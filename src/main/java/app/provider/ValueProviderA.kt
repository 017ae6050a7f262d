/*
 * Exposes an Int that the getter fetches again from BuildConfigHelper on every read.
 */
package app.provider

object ValueProviderA {
    val value: Int
        get() = BuildConfigHelper.getValue()
}
