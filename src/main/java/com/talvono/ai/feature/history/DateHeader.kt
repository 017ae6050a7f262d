/*
 * Draws a 40dp section header for one day's group of conversations in a lazy list. The first
 * conversation's updateTime decides the label: Today, Yesterday or its yyyy-MM-dd date in the
 * default locale.
 */
package com.talvono.ai.feature.history

import com.talvono.browser.oversea.R

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talvono.ai.core.database.model.ConversationEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateHeader(private val context: Context, private val conversations: List<ConversationEntity>) {
    @Composable
    fun LazyItemScope.toHeader() {
        val modifier = Modifier
            .fillMaxSize()
            .height(40.dp)
            .padding(start = 16.dp, top = 8.dp)


        // first() throws NoSuchElementException on an empty list, so the header relies on being
        // given at least one conversation.
        val updateTime = conversations.first().updateTime;
        val yesterdayCalendar = Calendar.getInstance().apply {
            add(Calendar.DATE, -1)
        }
        val nowCalendar = Calendar.getInstance().apply {
            add(Calendar.DATE, 0)
        }

        // Days are compared as formatted local-date strings, not as millis. Times of 00:05 and
        // 23:50 today both format to nowDateStr, so both read as today.
        val updateTimeDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val updateTimeDateStr = updateTimeDateFormat.format(updateTime)
        val yesterdayDateStr = updateTimeDateFormat.format(yesterdayCalendar.time)
        val nowDateStr = updateTimeDateFormat.format(nowCalendar.time)

        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val dateHeader = Date(updateTime)
        // Example: an updateTime from two days ago matches neither string, so the header falls
        // through to that day's yyyy-MM-dd text.
        val header: String =
            if (updateTimeDateStr == nowDateStr) context.getString(
                R.string.today
            ) else if (updateTimeDateStr == yesterdayDateStr) context.getString(
                R.string.yesterday
            ) else sdf.format(dateHeader)

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = header,
                style = MaterialTheme.typography.labelMedium,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}
