package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.talvono.browser.oversea.R

/** Directions to the QR code scanner. */
class ActionGlobalQrScan : NavDirections {
    override val actionId: Int = R.id.action_global_qr_scan

    override val arguments: Bundle
        get() = Bundle()
}
