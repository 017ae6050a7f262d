/*
 * Holds one shared DefaultCallbacks, which must be assigned before anything reads it.
 */
package app.chat.util

import app.ext.DefaultCallbacks

object ChatCallbacks {
    lateinit var instance: DefaultCallbacks
}
