package app.functions

/** The holder that InstanceFactory's kind 0 creates, with its starting value. */
class DefaultHolder(val value: Int)
