package randomsource

import kotlin.random.Random

abstract class RandomSource : Random() {
	final override fun nextInt(): Int = getSource().nextInt()
	
	// Takes the requested number of upper bits from the source's next int.
	override fun nextBits(bitCount: Int): Int =
		(getSource().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
	
	/**
	 * Called on every draw, so implementations may return a different generator each time.
	 */
	abstract fun getSource(): java.util.Random
}
