/*
 * Holds the fused location client: clientLazy builds it from the application context on first
 * access, while fusedClient is a separate slot that starts null.
 */
package app.consent

import com.talvono.browser.oversea.base.AppGlobals
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class LocationClientHolder {
    @JvmField
    val clientLazy: Lazy<FusedLocationProviderClient> = lazy { LocationServices.getFusedLocationProviderClient(AppGlobals.applicationContext) }
    @JvmField
    var fusedClient: FusedLocationProviderClient? = null
}
