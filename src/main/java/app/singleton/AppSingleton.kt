package app.singleton

/** The shared instance that DependencyProvider and MiscSingletonProvider create once. */
class AppSingleton {
    companion object {
        @Volatile
        @JvmField
        var instance: AppSingleton? = null
    }
}
