/*
 * Fetches the random source from threadLocal on every RandomSource call.
 */
package randomsource

class ThreadLocalRandomSource : RandomSource() {
	val threadLocal = RandomThreadLocal()
	override fun getSource(): java.util.Random = threadLocal.get()
}
