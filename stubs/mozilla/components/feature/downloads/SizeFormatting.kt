// Stand-in for Mozilla Android Components feature-downloads' size formatting extension:
// a byte count shown in megabytes from 1 MB up, in kilobytes below.
package mozilla.components.feature.downloads

import java.util.Locale

fun Long.toMegabyteOrKilobyteString(): String {
    val megabytes = this / (1024.0 * 1024.0)
    return if (megabytes >= 1) {
        String.format(Locale.ROOT, "%.2f MB", megabytes)
    } else {
        String.format(Locale.ROOT, "%.2f KB", this / 1024.0)
    }
}
