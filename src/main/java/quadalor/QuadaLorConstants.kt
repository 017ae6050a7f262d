package quadalor

import app.config.TaggedHolder

internal object QuadaLorConstants {
	/**
	 * A single shared instance; every read of TYPE_REFINER_ID returns this same holder.
	 */
	val TYPE_REFINER_ID = TaggedHolder("KotlinQuadaLor", 6)
}
