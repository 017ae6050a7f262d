/*
 * Draws one document entry as a clickable row. The left side shows the document's name and a
 * readable size, and the right side shows an icon chosen from its type string. The class is built
 * with a Context and a DocumentInfo, and the row is drawn by calling invoke() from a composable.
 * Tapping the row hands the document to the Context's onDocumentClick.
 */
package app.conversation.ui2

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.talvono.ai.core.database.model.DocumentInfo
import com.talvono.ai.feature.conversation.model.FileType
import com.talvono.ai.feature.conversation.model.iconRes

class DocumentItemContent(
    private val context: Context,
    private val documentInfo: DocumentInfo,
) {

    @Composable
    operator fun invoke() {
        // The click lambda is remembered with context and documentInfo as keys, so recompositions
        // reuse the same instance until one of those two values changes.
        Row(
            modifier = Modifier
                .clickable(
                    onClick = remember(context, documentInfo) {
                        { context.onDocumentClick(documentInfo) }
                    }
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the icon does not use, so the icon
            // keeps its fixed size at the row's end.
            Column(modifier = Modifier.weight(1f).padding(start = 12.dp, top = 12.dp, bottom = 12.dp)) {
                // A long name is cut to one line and ends in an ellipsis instead of pushing the
                // icon out.
                Text(
                    text = documentInfo.name,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
                // Each unit is whole-number division and is never rounded, so 1023 shows as "1023
                // B", 1536 as "1 KB", and 5,000,000 as "4 MB" because 5,000,000 / 1,048,576
                // truncates to 4.
                val formattedFileSize = documentInfo.size.let {
                    when {
                        it < 1024 -> "$it B"
                        // There is no larger unit than MB, so sizes of a gigabyte or more still
                        // show in MB.
                        it < 1024 * 1024 -> "${it / 1024} KB"
                        else -> "${it / (1024 * 1024)} MB"
                    }
                }
                Text(
                    text = formattedFileSize,
                    color = MaterialTheme.colorScheme.onTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            Image(
                painter = painterResource(
                    // Unknown type names fall back to the image icon
                    try {
                        // valueOf needs an exact, case-sensitive match with a constant name, so a
                        // lowercase or differently spelled type also lands in the catch.
                        FileType.valueOf(documentInfo.type).iconRes
                    } catch (e: IllegalArgumentException) {
                        FileType.IMAGE.iconRes
                    }
                ),
                contentDescription = "File type",
                modifier = Modifier
                    .size(55.dp, 36.dp)
                    .padding(start = 5.dp, end = 12.dp),
                contentScale = ContentScale.Fit,
            )
        }
    }
}
