package app.chat.util

import app.lists.StringListConverter

/** Reads the message table's suggestions column back into its list (stored joined with commas). */
fun jsonToList(text: String): List<String> = StringListConverter().toStringList(text)
