/*
 * Contract for types that serialize to JSON as the integer in value.
 */
package app.json

interface IntValued {
  val value: Int
}
