package app.ui.input

import app.analytics.EventLogger

/**
 * Logs a tap on the named input-bar button (UserInputIcon's send button logs "send_button"); the
 * button's name is the event's name.
 */
fun EventLogger.logButtonClick(buttonName: String) = logEvent(buttonName)
