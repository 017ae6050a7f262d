package app.analytics

import analytics.EventBuilder

interface EventLogger {
  fun logEvent(name: String)

  /**
   * Parameters set inside init are recorded together with the event name.
   */
  fun logEventWith(name: String, init: EventBuilder.() -> Unit)
}
