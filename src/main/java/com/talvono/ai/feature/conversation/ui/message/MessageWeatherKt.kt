/*
 * Renders a weather reply in the conversation as a card. WeatherMessage pulls the nested weather
 * data out of a message and shows today's city, high temperature, icon, date and weekday. It then
 * passes either the hourly or the daily entries to HourlyList or DailyList. Both lists turn each
 * entry into a TempInfo carrying a type flag (0 for daily, 1 for hourly) and the city's TimeZone,
 * and ForecastItem reads that flag to label the item by weekday or by hour. The Int extensions
 * getWeatherIcon and getWeatherType turn numeric condition ids into drawables and strings, and all
 * times are read as epoch milliseconds in the city's zone.
 */
@file:JvmName("MessageWeatherKt")

package com.talvono.ai.feature.conversation.ui.message

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.talvono.ai.core.database.model.MessageEntity
import com.talvono.ai.core.database.model.WeatherInfo
import com.talvono.browser.oversea.R
import app.conversation.ui2.TempInfo
import java.text.DateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Shows one item per daily entry, labelled by weekday, with a "min°/max°" range; for example,
 * mintemp 12 and maxtemp 20 give "12°/20°". An empty list yields an empty row.
 */
@Composable
fun DailyList(
    dailyWeather: List<WeatherInfo.DailyWeather>,
    timeZone: TimeZone
) {
    val todayForecast = dailyWeather.map {
        // Type 0 makes ForecastItem label this item with a weekday name, and the icon comes from
        // the daytime condition id.
        TempInfo(
            time = it.publictime,
            type = 0,
            temp = "${it.mintemp}°/${it.maxtemp}°",
            weatherType = it.conditionDay.cnweatherid,
            timeZone = timeZone
        )
    }.toTypedArray()
    // Items sit 20 dp apart inside a 14 dp horizontal and bottom inset, and the row scrolls
    // sideways once the items are wider than the card.
    LazyRow(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .padding(bottom = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        items(todayForecast) {
            ForecastItem(it)
        }
    }
}

/**
 * Works like DailyList, but each item shows a single temperature and is labelled with an hour
 * instead of a weekday.
 */
@Composable
fun HourlyList(
    hourlyWeather: List<WeatherInfo.HourlyWeather>,
    timeZone: TimeZone
) {
    val todayForecast = hourlyWeather.map {
        // Any non-zero type, here 1, sends ForecastItem down its hour-label branch.
        TempInfo(
            time = it.date,
            type = 1,
            temp = "${it.temperature}°",
            weatherType = it.cnweatherid,
            timeZone = timeZone
        )
    }.toTypedArray()
    LazyRow(
        modifier = Modifier
            .padding(horizontal = 14.dp)
            .padding(bottom = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(20.dp)
    ) {
        items(todayForecast) {
            ForecastItem(it)
        }
    }
}

/**
 * Stacks a centred label, an 18 dp condition icon and the temperature text in one column.
 */
@Composable
fun ForecastItem(info: TempInfo) {
    // getInstance starts in the device zone. Setting timeZone after timeInMillis keeps the same
    // instant and recomputes the fields in the city's zone, so the weekday and hour are local to
    // the city rather than to the phone.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = info.time
    calendar.timeZone = info.timeZone
    // In the hourly branch, an instant at 23:30 UTC in a UTC+2 city gives HOUR_OF_DAY 1 and the
    // label "1:00". Minutes are dropped, and the hour is not zero-padded.
    val text = when (info.type) {
        0 -> stringResource(
            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> R.string.monday
                Calendar.TUESDAY -> R.string.tuesday
                Calendar.WEDNESDAY -> R.string.wednesday
                Calendar.THURSDAY -> R.string.thursday
                Calendar.FRIDAY -> R.string.friday
                Calendar.SATURDAY -> R.string.saturday
                Calendar.SUNDAY -> R.string.sunday
                else -> R.string.saturday
            }
        )

        else -> "${calendar.get(Calendar.HOUR_OF_DAY)}:00"
    }
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Image(
            modifier = Modifier.size(18.dp),
            painter = painterResource(id = info.weatherType.getWeatherIcon()),
            contentDescription = null,
        )
        Text(
            text = info.temp,
            modifier = Modifier.padding(top = 4.dp),
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 13.sp),
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

@Composable
fun WeatherMessage(message: MessageEntity, modifier: Modifier) {

    // If any link in this chain is null, or the daily list is empty, the composable returns before
    // emitting anything. The message then renders no card at all rather than a partial one.
    val weatherInfo = message.modelMessage?.weatherInfo?.data?.data ?: return
    val today = weatherInfo.dailys.dailyWeathers.firstOrNull() ?: return
    // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, so an unknown city
    // zone shifts every date and hour shown below.
    val timeZone = TimeZone.getTimeZone(weatherInfo.city.timezone)

    // The clip comes before the background, so the fill is cut to the 12 dp rounded corners.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colorScheme.surfaceDim, RectangleShape)
    ) {
        Row(
            modifier = Modifier
                .padding(start = 14.dp, top = 10.dp)
        ) {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(id = R.mipmap.ic_weather),
                contentDescription = null,
            )
            Text(
                text = stringResource(R.string.weather_updated),
                modifier = Modifier.padding(start = 4.dp),
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        Text(
            text = weatherInfo.city.cityName,
            modifier = Modifier.padding(start = 14.dp, top = 4.dp),
            style = MaterialTheme.typography.titleLarge,
            color = MaterialTheme.colorScheme.onSurface
        )
        Row(
            modifier = Modifier
                .padding(start = 14.dp, end = 14.dp)
        ) {
            // The large figure is the first daily entry's maxtemp, not a current reading. The
            // degree sign is drawn as a separate, smaller Text beside it.
            Text(
                text = today.maxtemp.toString(),
                style = MaterialTheme.typography.titleLarge.copy(fontSize = 76.sp, letterSpacing = 0.sp),
                color = MaterialTheme.colorScheme.onSurface
            )
            Text(
                text = "°",
                style = MaterialTheme.typography.headlineMedium.copy(fontSize = 60.sp, letterSpacing = 0.sp),
                color = MaterialTheme.colorScheme.onSurface
            )
            // Box overlays its two columns. The icon column sits at the start, and the second
            // column fills the width with end alignment, which pushes the date lines to the right
            // edge.
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 10.dp)
            ) {
                Column {
                    Image(
                        modifier = Modifier.size(28.dp),
                        painter = painterResource(id = today.conditionDay.cnweatherid.getWeatherIcon()),
                        contentDescription = null,
                    )
                    Text(
                        text = "${today.mintemp}°/${today.maxtemp}°",
                        modifier = Modifier.padding(top = 12.dp),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onTertiary
                    )
                }
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.End
                ) {
                    // The MEDIUM date style follows the device's default locale. Its zone is set
                    // to the city's, so the date agrees with the weekday line below it.
                    Text(
                        text = DateFormat.getDateInstance(DateFormat.MEDIUM).apply {
                            this.timeZone = timeZone
                        }.format(Date(today.publictime)),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // Uses the same instant-to-city-zone conversion as ForecastItem, so the
                    // weekday here matches the labels in DailyList.
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = today.publictime
                    calendar.timeZone = timeZone
                    Text(
                        text = stringResource(
                            when (calendar.get(Calendar.DAY_OF_WEEK)) {
                                Calendar.MONDAY -> R.string.monday
                                Calendar.TUESDAY -> R.string.tuesday
                                Calendar.WEDNESDAY -> R.string.wednesday
                                Calendar.THURSDAY -> R.string.thursday
                                Calendar.FRIDAY -> R.string.friday
                                Calendar.SATURDAY -> R.string.saturday
                                Calendar.SUNDAY -> R.string.sunday
                                else -> R.string.saturday
                            }
                        ),
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                    // The condition text comes from getWeatherType and the icon from
                    // getWeatherIcon, so the two can differ in granularity for the same id.
                    Text(
                        text = stringResource(today.conditionDay.cnweatherid.getWeatherType()),
                        modifier = Modifier.padding(top = 4.dp),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant
                    )
                }
            }
        }

        val dailyWeather = weatherInfo.dailys.dailyWeathers
        val hourlyWeather = weatherInfo.hourlys.hourlyWeathers
        // A single day with enough hourly data shows the hourly forecast instead of the daily one
        if (dailyWeather.size == 1 && hourlyWeather.size >= 4) {
            HourlyList(hourlyWeather, timeZone)
        } else {
            DailyList(dailyWeather, timeZone)
        }

    }
}

/**
 * Maps a condition id to a drawable. Several ids share one drawable (19 gives weather_6, and 25
 * gives weather_10), and any id not listed gives the notfound drawable.
 */
@DrawableRes
fun Int.getWeatherIcon(): Int {
    return when (this) {
        0 -> R.drawable.weather_0
        1 -> R.drawable.weather_1
        2 -> R.drawable.weather_2
        3 -> R.drawable.weather_3
        4 -> R.drawable.weather_4
        5 -> R.drawable.weather_5
        6, 19 -> R.drawable.weather_6
        7 -> R.drawable.weather_7
        8, 21 -> R.drawable.weather_8
        9, 22 -> R.drawable.weather_9
        10, 11, 12, 23, 24, 25 -> R.drawable.weather_10
        13 -> R.drawable.weather_13
        14 -> R.drawable.weather_14
        15, 26 -> R.drawable.weather_15
        16, 17, 27, 28 -> R.drawable.weather_16
        18 -> R.drawable.weather_18
        20, 30, 31 -> R.drawable.weather_20
        29 -> R.drawable.weather_29
        53 -> R.drawable.weather_53
        else -> R.drawable.notfound
    }
}

/**
 * Maps a condition id to its own string for 0 through 31 and for 53, and gives unknown for every
 * other id. Because the icon mapping groups ids, id 11 is shown with the weather_10 drawable but
 * the weather_11 text.
 */
@StringRes
fun Int.getWeatherType(): Int {
    return when (this) {
        0 -> R.string.weather_0
        1 -> R.string.weather_1
        2 -> R.string.weather_2
        3 -> R.string.weather_3
        4 -> R.string.weather_4
        5 -> R.string.weather_5
        6 -> R.string.weather_6
        7 -> R.string.weather_7
        8 -> R.string.weather_8
        9 -> R.string.weather_9
        10 -> R.string.weather_10
        11 -> R.string.weather_11
        12 -> R.string.weather_12
        13 -> R.string.weather_13
        14 -> R.string.weather_14
        15 -> R.string.weather_15
        16 -> R.string.weather_16
        17 -> R.string.weather_17
        18 -> R.string.weather_18
        19 -> R.string.weather_19
        20 -> R.string.weather_20
        21 -> R.string.weather_21
        22 -> R.string.weather_22
        23 -> R.string.weather_23
        24 -> R.string.weather_24
        25 -> R.string.weather_25
        26 -> R.string.weather_26
        27 -> R.string.weather_27
        28 -> R.string.weather_28
        29 -> R.string.weather_29
        30 -> R.string.weather_30
        31 -> R.string.weather_31
        53 -> R.string.weather_53
        else -> R.string.unknown
    }
}
