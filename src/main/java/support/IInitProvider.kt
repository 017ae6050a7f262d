package support

import android.app.Application
import android.content.pm.PackageManager
import app.ads2.DebugPropertyChecker

/**
 * What the application hands to AppGlobals/BaseAppInstance: the application itself, and the
 * identifiers that the config, ad, market and weather requests send. The identifiers come from the
 * application's manifest meta-data (customer_number, channel_number, customer_branch,
 * weather_partner, weather_api_key); a missing entry reads as "".
 */
fun interface IInitProvider {
    fun getApplication(): Application

    /** The admob debug property swaps in fixed values for the three identifiers. */
    fun getCustomerNumber(): String =
        if (DebugPropertyChecker.isAdmobDebugEnabled()) "ACME" else metaData("customer_number")

    fun getChannelNumber(): String =
        if (DebugPropertyChecker.isAdmobDebugEnabled()) "ACME_ACME" else metaData("channel_number")

    fun getCustomerBranch(): String =
        if (DebugPropertyChecker.isAdmobDebugEnabled()) "acme001" else metaData("customer_branch")

    /** Channel id of the market update request. */
    fun a(): String = getChannelNumber()

    /** Project id of the market update request. */
    fun b(): String = getCustomerBranch()

    /** Partner id of the weather page. */
    fun c(): String = metaData("weather_partner")

    /** Customer id of the market update request. */
    fun d(): String = getCustomerNumber()

    /** Api key of the weather source. */
    fun e(): String = metaData("weather_api_key")

    /** Runs between the startup config request and the ad and agreement requests. */
    fun initialize() {}

    private fun metaData(name: String): String {
        val app = getApplication()
        val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(name) ?: ""
    }
}
