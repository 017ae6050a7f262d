package app.storage

/** The storage holder that ProviderFactory creates for every index of 19 or more. */
class StorageProvider
