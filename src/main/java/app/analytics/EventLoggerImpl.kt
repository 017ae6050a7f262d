/*
 * Sends events to Firebase Analytics: bare events carry no parameters, and the other form runs the
 * lambda on a new ParametersBuilder and sends the resulting bundle.
 */
package app.analytics

import com.google.firebase.Firebase
import com.google.firebase.analytics.ParametersBuilder
import com.google.firebase.analytics.analytics

class EventLoggerImpl : EventLogger {
  override fun logEvent(name: String) {
    Firebase.analytics.logEvent(name, null)
  }
  override fun logEventWith(name: String, init: ParametersBuilder.() -> Unit) {
    ParametersBuilder().apply(init).also {
      Firebase.analytics.logEvent(name, it.bundle)
    }
  }
}
