package app.analytics

import analytics.Analytics
import analytics.EventBuilder

class EventLoggerImpl : EventLogger {
  override fun logEvent(name: String) {
    Analytics.get().client.record(name, null)
  }
  override fun logEventWith(name: String, init: EventBuilder.() -> Unit) {
    // A fresh builder per call, so parameters never carry over between events.
    EventBuilder().apply(init).also {
      Analytics.get().client.record(name, it.params)
    }
  }
}
