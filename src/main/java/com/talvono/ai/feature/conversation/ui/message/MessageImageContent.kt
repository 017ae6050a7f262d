/*
 * Renders the image and document attachments of a chat message in Compose. ImageContent uses at
 * most the first two images. One image goes through ImageRowRow into RatioImage, which loads the
 * file once with the shared Coil loader to learn its pixel size, shows a progress tile until then,
 * and then sizes the picture by its shape. Two images go to ImageGrid as equal square tiles. Both
 * paths start from the local path and switch to the remote path if the local load fails, while
 * DocumentContent shows only the first document in a right-aligned rounded surface.
 */
package com.talvono.ai.feature.conversation.ui.message

import com.talvono.browser.oversea.R

import android.util.Size
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.SingletonImageLoader
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.target.Target
import com.talvono.ai.core.database.model.DocumentInfo
import app.conversation.ui2.DocumentItemContent
import com.talvono.ai.core.database.model.MediaFile
import com.talvono.ai.core.database.model.MessageEntity
import app.network4.DownloadProgressHolder

/**
 * 多图横向排列
 */
@Composable
internal fun ImageGrid(images: List<MediaFile>, onItemClick: (Int) -> Unit, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Weight 1 with aspect ratio 1 makes the two tiles split the row width evenly, less the
        // 8dp gap, and stay square; each click reports that tile's list index.
        images.forEachIndexed { index, mediaFile ->
            ClickableImage(
                mediaFile = mediaFile,
                onClick = { onItemClick(index) },
                modifier = Modifier.weight(1f).aspectRatio(1f)
            )
        }
    }
}

/**
 * 单图行布局，模型消息靠左，用户消息靠右
 * @param isModelMessage 是否是模型消息
 */
@Composable
internal fun ImageRowRow(
    images: List<MediaFile>,
    isModelMessage: Boolean,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = if (isModelMessage) Arrangement.Start else Arrangement.End
    ) {
        // Only the first image is drawn, however many the list holds; the Row's arrangement puts
        // it at the start for model messages and at the end for user ones.
        RatioImage(images.first() , onClick)
    }
}

/**
 * 根据图片宽高比计算显示尺寸
 * @param mediaFile 图片
 */
@Composable
private fun RatioImage(mediaFile: MediaFile, onClick: () -> Unit) {
    val context = LocalContext.current
    // Width is 42% of the screen width; a 400dp screen gives 168dp, and baseHeight then caps tall
    // images at 1.6 times that, 268.8dp.
    val baseWidth = LocalConfiguration.current.screenWidthDp.dp * 0.42f
    val baseHeight = baseWidth * 1.6f

    // Held in state so that switching to the remote path restarts the LaunchedEffect keyed on it
    // and hands the new path to AdaptiveImage.
    var outerLocalPath by remember { mutableStateOf(mediaFile.localPath) }
    var currentImageSize: Size? by remember { mutableStateOf<Size?>(null) }
    val downloadProgress = DownloadProgressHolder.progressFlow.collectAsStateWithLifecycle()
    // Recomputed only when the progress map or the current path changes; a path absent from the
    // map falls back to 5, so this value is never null.
    val percentProgress: Int? by remember {
        derivedStateOf {
            downloadProgress.value[outerLocalPath] ?: 5
        }
    }

    // Keyed on the path, so a request is enqueued once per path; only the decoded size is kept,
    // not the image itself.
    LaunchedEffect(outerLocalPath) {
        // 本地图片加载失败时改用远程路径，加载成功后记录图片尺寸
        val imageRequest = ImageRequest.Builder(context)
            .data(outerLocalPath)
            .target(object : Target {
                override fun onStart(placeholder: coil3.Image?) {

                }

                override fun onError(error: coil3.Image?) {
                    // The fallback happens only from the original local path, so a failing remote
                    // path cannot loop; with a blank remote path the size stays null and the
                    // progress tile remains.
                    if (outerLocalPath == mediaFile.localPath && mediaFile.remotePath.isNotBlank()){
                        outerLocalPath = mediaFile.remotePath
                    }
                }

                override fun onSuccess(result: coil3.Image) {
                    // Pixel width and height; AdaptiveImage uses only which side is larger and
                    // their ratio.
                    currentImageSize = Size(
                        result.width,
                        result.height
                    )
                }
            })
            .build()
        SingletonImageLoader.get(context).enqueue(imageRequest)
    }
    val imageSize = currentImageSize
    // Until a load succeeds and reports a size, a square progress tile of baseWidth is shown in
    // place of the image.
    if (imageSize == null){
        UploadProgress(
            baseWidth,
            percentProgress,
            onClick
        )
    }else {
        AdaptiveImage(imageSize, baseWidth, baseHeight, outerLocalPath, onClick)
    }
}

@Composable
private fun UploadProgress(
    baseWidth: Dp,
    percent: Int?,
    onCancel: () -> Unit
) {
    // A cropped square background with a cancel icon and optional percent text centred over it;
    // tapping the background calls onCancel.
    Box {
        Image(
            painter = painterResource(id = 2131689476),
            contentDescription = null,
            modifier = Modifier
                .size(baseWidth)
                .clip(RoundedCornerShape(12.dp))
                .clickable(onClick = onCancel),
            contentScale = ContentScale.Crop
        )
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Image(
                painter = painterResource(id = R.drawable.cancel),
                contentDescription = null,
                modifier = Modifier.size(48.dp)
            )
            // Text appears only when a percent is given, drawn as e.g. "42%".
            percent?.let {
                Text(
                    text = "$it%",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    color = Color.White,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

@Composable
@JvmName("AdaptiveImage")
internal fun AdaptiveImage(
    imageSize: Size,
    baseWidth: Dp,
    baseHeight: Dp,
    outerLocalPath: String,
    onClick: () -> Unit
) {
    AsyncImage(
        model = outerLocalPath,
        contentDescription = null,
        modifier = Modifier
            .then(
                when {
                    // A wide image fills the available width at its own ratio, e.g. 1600x900 gives
                    // about 1.78.
                    imageSize.width > imageSize.height -> Modifier.fillMaxWidth().aspectRatio(imageSize.width.toFloat() / imageSize.height)
                    // A tall image is fixed at baseWidth with height capped at baseHeight;
                    // ContentScale.Fit keeps the whole picture inside that box, and a square image
                    // falls through to a baseWidth square.
                    imageSize.width < imageSize.height -> Modifier.width(baseWidth).heightIn(max = baseHeight)
                    else -> Modifier.size(baseWidth)
                }
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        placeholder = painterResource(id = R.drawable.icon_placeholder),
        error = painterResource(id = R.drawable.img_error),
        contentScale = ContentScale.Fit
    )
}

/**
 * 可点击的圆角图片，本地图片加载失败时改用远程路径
 */
@Composable
private fun ClickableImage(mediaFile: MediaFile, onClick: () -> Unit , modifier: Modifier) {
    // Same local-then-remote fallback as RatioImage, but triggered by AsyncImage's onError;
    // changing the state makes AsyncImage load the new path.
    var imagePath by remember { mutableStateOf(mediaFile.localPath) }
    AsyncImage(
        model = imagePath,
        contentDescription = null,
        modifier = modifier
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        placeholder = painterResource(id = R.drawable.icon_placeholder),
        error = painterResource(id = R.drawable.img_error),
        onError = {
            if (imagePath == mediaFile.localPath && mediaFile.remotePath.isNotBlank()) {
                imagePath = mediaFile.remotePath
            }
        },
    )
}

/**
 * 消息中的图片内容显示
 */
@Composable
fun ImageContent(entity: MessageEntity, onImageClick: (String, Int) -> Unit) {
    // Only the first two images are considered; any later ones are never shown.
    val images = entity.imageFileContent.take(2)
    if (images.isEmpty()) return

    if (images.size == 1) {
        // With one image the full list is passed, but ImageRowRow draws only its first entry, and
        // the click reports index 0.
        ImageRowRow(
            images = entity.imageFileContent,
            isModelMessage = entity.isModelMessage,
            onClick = { onImageClick(entity.id, 0) },
            modifier = Modifier.fillMaxWidth()
        )
    } else {
        ImageGrid(
            images = images,
            onItemClick = { index -> onImageClick(entity.id, index) },
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * 消息中的文档内容显示
 */
@Composable
fun DocumentContent(modifier: Modifier, entity: MessageEntity) {
    // Draws nothing when the message has no documents; otherwise only the first is shown.
    val documentInfo: DocumentInfo = entity.fileContent.firstOrNull() ?: return
    val context = LocalContext.current
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.End
    ) {
        Surface(
            shape = RoundedCornerShape(12.dp),
            color = MaterialTheme.colorScheme.surfaceContainerHigh
        ) {
            // The value returned by DocumentItemContent is invoked at once to draw the document
            // inside the surface.
            DocumentItemContent(
                context = context,
                documentInfo = documentInfo
            )()
        }
    }
}
