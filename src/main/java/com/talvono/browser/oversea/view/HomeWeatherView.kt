package com.talvono.browser.oversea.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import app.ui.binding.HomeWeatherViewBinding
import com.talvono.ai.feature.conversation.ui.message.getWeatherIcon
import com.talvono.browser.oversea.base.data.model.WeatherInfo

/** The home screen's weather: icon, temperature and place, with a refresh spinner. */
class HomeWeatherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = HomeWeatherViewBinding.inflate(LayoutInflater.from(context), this)

    /** Spins the refresh icon until [stopRefresh]. */
    fun startRefresh() {
        binding.ivRefresh.startAnimation(
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                duration = 1000L
                repeatCount = Animation.INFINITE
                interpolator = LinearInterpolator()
            },
        )
    }

    fun stopRefresh() {
        binding.ivRefresh.clearAnimation()
    }

    /** Shows the placeholder in place of temperature and place, as when no weather could be had. */
    fun showPlaceholder() {
        stopRefresh()
        binding.shimmerView.visibility = View.GONE
        binding.temperatureText.visibility = View.GONE
        binding.addressText.visibility = View.GONE
        binding.locationPlaceholder.visibility = View.VISIBLE
    }

    companion object {
        /** The icon of a weather code. */
        @JvmStatic
        fun iconForWeatherCode(code: Int): Int = code.getWeatherIcon()

        @JvmStatic
        fun getWeatherIcon(code: Int): Int = iconForWeatherCode(code)

        /** What a tap on the weather opens: a search for the weather of its place. */
        @JvmStatic
        fun getWeatherUrl(weatherInfo: WeatherInfo?): String = "${weatherInfo?.cityName.orEmpty()} weather".trim()
    }
}
