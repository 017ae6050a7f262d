/*
 * Contract for types that serialize to JSON as the string in value.
 */
package app.json

interface StringValued {
  val value: String
}
