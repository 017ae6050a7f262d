/*
 * Shows the attachments waiting to be sent. FileList reads a SnapshotStateList of AttachedFile and
 * looks at the most recently added entry: if it is an image, it shows every entry as a scrollable
 * row of ImagePreviewCard thumbnails; otherwise it shows that entry as one FileItemCard. Both
 * cards draw a delete button over their top-right corner and forward its click to FileList's
 * onItemClick. Nothing here edits the list, so deletion happens wherever the caller changes it.
 * Those changes then recompose the preview.
 */
package app.ui.input

import com.talvono.ai.feature.conversation.model.AttachedFile
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import android.net.Uri
import coil3.compose.AsyncImage
import com.talvono.ai.R
import com.talvono.ai.feature.conversation.model.FileType
import com.talvono.ai.feature.conversation.model.iconRes

/**
 * 单个文件预览卡片
 * @param attachedFile 要显示的附件对象
 * @param onDeleteClick 点击删除按钮时的回调
 */
@Composable
fun FileItemCard(
    attachedFile: AttachedFile,
    onDeleteClick: () -> Unit,
) {
    // The card sits 12dp in from the Box's left and top edges. This lets the 24dp delete button,
    // aligned to the Box's top-end corner, overlap the card's top-right corner.
    Box(
        modifier = Modifier
            .size(width = 184.dp, height = 90.dp)
            .padding(top = 5.dp)
    ) {
        Column(
            modifier = Modifier
                .padding(start = 12.dp, top = 12.dp)
                .size(width = 160.dp, height = 78.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colorScheme.surface)
        ) {
            // weight(1f) gives the name whatever height the type row leaves in the 78dp column.
            // Long names are cut to two lines with an ellipsis.
            Text(
                text = attachedFile.fileName,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f).then(
                    Modifier
                        .fillMaxWidth()
                        .padding(start = 8.dp, top = 8.dp, end = 8.dp)
                )
            )

            // 文件信息
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 8.dp, bottom = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon and the label both follow attachedFile.fileType: the icon through its
                // iconRes mapping, the label through its name.
                Image(
                    painter = painterResource(id = attachedFile.fileType.iconRes),
                    contentDescription = "My Image",
                    modifier = Modifier.size(14.dp),
                    contentScale = ContentScale.Crop
                )

                // 文件类型
                Text(
                    text = attachedFile.fileType.name,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier
                        .padding(start = 2.dp)
                )
            }
        }

        // 右上角删除按钮
        IconButton(
            onClick = { onDeleteClick() },
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd) // 确保在右上角
        ) {
            Icon(
                painter = painterResource(id = DeleteButtonIcons.DeleteButtonContainer),
                contentDescription = stringResource(id =R.string.delete_button),
                tint = Color.Unspecified, // 保留原始颜色
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

@Composable
fun ImagePreviewCard(
    uri: Uri,
    onDeleteClick: () -> Unit,
) {
    // The 72dp image is bottom-centred in the 84dp box, leaving 12dp above it and 6dp on each
    // side. The 24dp top-end button uses that room to overhang the image's corner. The end padding
    // adds 6dp between thumbnails.
    Box(
        modifier = Modifier
            .padding(end = 6.dp)
            .size(84.dp)
    ) {
        // 图片内容
        AsyncImage(
            model = uri,
            contentDescription = "Image",
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(72.dp)
                .align(Alignment.BottomCenter)
                .clip(RoundedCornerShape(8.dp))
        )


        // 右上角删除按钮
        IconButton(
            onClick = { onDeleteClick() },
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.TopEnd) // 确保在右上角
        ) {
            Icon(
                painter = painterResource(id = DeleteButtonIcons.DeleteButtonContainer),
                contentDescription = stringResource(id = R.string.delete_button),
                tint = Color.Unspecified, // 保留原始颜色
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * 文件预览列表
 * @param fileList 附件文件列表
 * @param onItemClick 删除文件时的回调
 */
@Composable
fun FileList(
    modifier: Modifier,
    fileList: SnapshotStateList<AttachedFile>,
    onItemClick: (Any) -> Unit,
) {
    // Keyed to the list instance, this flag changes only when the list switches between empty and
    // non-empty. The last() and map reads below still track the contents.
    val hasFiles by remember(fileList) { derivedStateOf { fileList.isNotEmpty() } }

    if (hasFiles) {
        val file = fileList.last()
        // The last entry decides the whole layout. For [document, image], both entries' uris
        // become thumbnails. For [image, document], only the document card appears.
        if (file.fileType == FileType.IMAGE) {
            // 图片类型，显示水平滚动列表
            val uris = fileList.map { it.uri }
            // Each thumbnail takes 90dp including its padding, so two fit in the 180dp width and
            // the rest scroll.
            LazyRow(
                modifier = modifier
                    .padding(start = 16.dp, top = 6.dp)
                    .height(84.dp)
                    .width(180.dp)
            ) {
                items(items = uris) { item ->
                    ImagePreviewCard(item) {
                        // Here the callback receives the Uri, but in the other branch it receives
                        // the AttachedFile. That is why onItemClick takes Any.
                        onItemClick.invoke(item)
                    }
                }
            }
        } else {
            // 其他文件类型，使用FileItemCard
            FileItemCard(file) {
                // The whole AttachedFile is passed here, so the caller can find and remove it.
                onItemClick.invoke(file)
                // 处理删除逻辑
            }
        }
    }
}
