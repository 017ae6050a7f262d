/*
 * Lays out the feedback sheet body from top to bottom: a title, the category chips, a fixed-height
 * text box with a placeholder, and a submit button. All state comes in from the sheet, so it
 * outlives this function's recompositions. The chips write the selected code, the text field
 * writes the text, and its focus handler sets the two boolean flags. The button reads the current
 * code and text at tap time and passes them with the conversation id to the send callback.
 */
package app.feedback

import com.talvono.browser.oversea.R
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.talvono.ai.feature.conversation.ui.feedback.FeedbackCategory

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ColumnScope.FeedbackSheetContent(
    feedbackText: MutableState<TextFieldValue>,
    onSendFeedback: (String?, Int, String) -> Unit,
    conversationId: String?,
    context: Context,
    categories: List<FeedbackCategory>,
    selectedCategory: MutableState<Int?>,
    focusRequested: MutableState<Boolean>,
    submitting: MutableState<Boolean>
) {
    val titleStyle = MaterialTheme.typography.titleMedium
    val titleColor = MaterialTheme.colorScheme.onSurface
    val hintColor = MaterialTheme.colorScheme.onSurfaceVariant

    Text(
        text = stringResource(R.string.feedback_title),
        modifier = Modifier.padding(horizontal = 20.dp),
        color = titleColor,
        textAlign = TextAlign.Center,
        style = titleStyle
    )

    // The two padding calls add up: 15dp on each side plus 15dp above the chips.
    val categoriesModifier = Modifier
        .padding(horizontal = 15.dp)
        .padding(top = 15.dp)

    FlowRow(modifier = categoriesModifier) {
        FeedbackOptionsContent(categories, selectedCategory)
    }

    // Order matters here: the first paddings form the outer margin, the rounded background is
    // painted inside them over the fixed 125dp height, and the last 10dp padding insets the text
    // from the background edge.
    val inputModifier = Modifier
        .padding(top = 10.dp)
        .padding(horizontal = 20.dp)
        .height(125.dp)
        .background(MaterialTheme.colorScheme.surfaceContainerLow, RoundedCornerShape(16.dp))
        .padding(10.dp)

    Box(modifier = inputModifier) {
        val value = feedbackText.value

        BasicTextField(
            value = value,
            onValueChange = { feedbackText.value = it },
            modifier = Modifier
                .fillMaxSize()
                .onFocusChanged { focusState ->
                    if (focusState.isFocused) focusRequested.value = true
                    // Despite its name this flag follows focus, true while the field is focused
                    // and false once focus leaves, whereas the focus-requested flag is only ever
                    // set to true here.
                    submitting.value = focusState.isFocused
                },
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = LocalContentColor.current),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Send
            ),
            keyboardActions = KeyboardActions(onAny = { }),
            cursorBrush = SolidColor(LocalContentColor.current)
        )

        // 输入为空且未获得焦点时显示提示文字
        if (feedbackText.value.text.isEmpty() && !submitting.value) {
            // Drawn after the text field in the same box, so it overlays the field's top-left
            // corner; it vanishes as soon as the field gains focus, before anything is typed.
            Text(
                text = stringResource(R.string.feedback_placeholder),
                modifier = Modifier.align(Alignment.TopStart),
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium.copy(color = hintColor)
            )
        }
    }

    val buttonColors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary)

    // 选了分类或填写了内容才可提交
    val isEnabled = selectedCategory.value != null || !feedbackText.value.text.isBlank()

    val buttonModifier = Modifier
        .fillMaxWidth()
        .padding(top = 40.dp, bottom = 10.dp)
        .padding(horizontal = 20.dp)
        .height(40.dp)

    // With only text entered the category is sent as 0. The text is sent untrimmed, so "  slow "
    // goes as typed, while text of only spaces with no category keeps the button disabled through
    // isBlank. Nothing here clears the state after sending.
    Button(
        onClick = {
            onSendFeedback.invoke(conversationId, selectedCategory.value ?: 0, feedbackText.value.text)
        },
        modifier = buttonModifier,
        enabled = isEnabled,
        shape = RoundedCornerShape(25.dp),
        colors = buttonColors,
        content = ButtonTextHolder.buttonTextLambda
    )
}
