package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.talvono.browser.oversea.R

/** Binding of home_weather_view.xml, merged into the home screen's weather view. */
class HomeWeatherViewBinding private constructor(private val rootView: ViewGroup) : ViewBinding {
    @JvmField val ivWeather: ImageView = rootView.findViewById(R.id.iv_weather)

    /** ivWeather under the name the weather observer uses. */
    @JvmField val weatherIcon: ImageView = ivWeather

    @JvmField val temperatureText: TextView = rootView.findViewById(R.id.tv_temperature)

    @JvmField val addressText: TextView = rootView.findViewById(R.id.tv_address)

    @JvmField val locationPlaceholder: View = rootView.findViewById(R.id.location_placeholder)

    @JvmField val shimmerView: View = rootView.findViewById(R.id.shimmer_view)

    @JvmField val ivRefresh: ImageView = rootView.findViewById(R.id.iv_refresh)

    override fun getRoot(): View = rootView

    companion object {
        /** Inflates the layout into [parent], which becomes the binding's root. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): HomeWeatherViewBinding {
            inflater.inflate(R.layout.home_weather_view, parent)
            return HomeWeatherViewBinding(parent)
        }
    }
}
