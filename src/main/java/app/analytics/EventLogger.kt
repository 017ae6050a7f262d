/*
 * Declares logging of a named event, either bare or with built parameters.
 */
package app.analytics

import com.google.firebase.analytics.ParametersBuilder

interface EventLogger {
  fun logEvent(name: String)

  fun logEventWith(name: String, init: ParametersBuilder.() -> Unit)
}
