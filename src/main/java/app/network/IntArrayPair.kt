/*
 * Two public mutable fields, given IntArrays by the two-argument constructor or left null
 * otherwise.
 */
package app.network

class IntArrayPair {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(first: IntArray, second: IntArray) {
        this.first = first
        this.second = second
    }

    constructor()
}
