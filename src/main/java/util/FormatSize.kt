package util

import utils.toFileSize

/** A byte count as a short size text, e.g. 1536 -> "1.5 KB". */
fun formatSize(size: Long): String = size.toFileSize()
