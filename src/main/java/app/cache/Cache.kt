package app.cache

/** The cache that InstanceFactory's kind 7 creates. */
class Cache
