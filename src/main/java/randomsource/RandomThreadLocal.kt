package randomsource

/**
 * Gives each thread its own java.util.Random, made on the thread's first get().
 */
class RandomThreadLocal : ThreadLocal<java.util.Random>() {
	override fun initialValue(): java.util.Random = java.util.Random()
}
