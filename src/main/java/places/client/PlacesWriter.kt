package places.client

import java.lang.ref.WeakReference
import mozilla.appservices.places.uniffi.I_2

/**
 * The read-write connection of a [PlacesConnection]. It keeps the opening connection only weakly
 * ([writes]); closing the places connection clears that reference.
 */
class PlacesWriter(val connection: I_2, placesConnection: PlacesConnection) {
    val writes = WeakReference(placesConnection)
}
