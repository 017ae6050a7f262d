package app.search

/** The search holder that InstanceFactory's kind 9 creates, with its flag. */
class SearchWrapper(val enabled: Boolean)
