/*
 * Draws the chat input row: a rounded container that holds a column of attached files, the text
 * field and an optional character counter, next to an action icon. The caller owns the text, the
 * file list and every callback. The only local state is whether the counter is shown; the text
 * field sets it through a callback, and it also drives the action icon's expanded look. The
 * counter text, the send action and the icon state are remembered against the current text and
 * connection state, so they follow each edit.
 */
package app.ui.input

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.Text
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.analytics.EventLogger
import app.conversation.ConversationUtils
import com.talvono.ai.feature.conversation.ConnectionState
import com.talvono.ai.feature.conversation.ui.userinput.IconState

@Suppress("ParamsComparedByRef", "SameParameterValue")
object ChatInputBar {
    @Composable
    fun InputBar(
        modifier: Modifier,
        analyticsHelper: EventLogger,
        conversationUiState: ConnectionState,
        textFieldValue: TextFieldValue,
        onValueChange: (TextFieldValue) -> Unit,
        enableInput: Boolean,
        onTextFieldFocused: (Boolean) -> Unit,
        onMessageSent: (String) -> Unit,
        onStopAnswer: () -> Unit,
        onShowBottomSheet: () -> Unit,
        highlighted: Boolean,
        fileList: SnapshotStateList<Any>,
        removeFile: (Int) -> Unit
    ) {
        // Starts hidden and survives recomposition; only the text field's callback below changes
        // it.
        var showLengthCounter by remember { mutableStateOf(false) }
        // The count set against this fixed 600 is the text's length in characters.
        val maximumTokens = 600
        val currentTokens = textFieldValue.text.length
        // With 42 characters typed this reads "42/600"; it is rebuilt only when the length
        // changes.
        val counterText = remember(currentTokens) { "$currentTokens/$maximumTokens" }
        // Enables the send icon whenever the field holds at least one character, so whitespace
        // alone counts as content.
        val hasContent = remember(textFieldValue.text) {
            textFieldValue.text.isNotEmpty()
        }
        // Rebuilt when the text or the send callback changes
        val onSend = remember(textFieldValue.text, onMessageSent) { { onMessageSent(textFieldValue.text) } }
        val iconState = remember(textFieldValue.text, conversationUiState) {
            // Waiting is checked first, so a state that counts as waiting shows the waiting icon
            // even if it is also Answering; any other state offers send.
            when {
                ConversationUtils.isWaiting(conversationUiState) -> IconState.WAITING
                conversationUiState is ConnectionState.Answering -> IconState.ANSWERING
                else -> IconState.SEND
            }
        }

        val containerColor = ColorSchemeKt.a.current.I
        val cornerShape = q0.g_2.a(24f)
        // When highlighted, ConversationUtils.border builds a modifier with the same corner shape
        // as the container; otherwise the plain Modifier adds nothing.
        val borderColor = if (highlighted) {
            ConversationUtils.border(1f, ColorSchemeKt.a.current.a, cornerShape, Modifier)
        } else {
            Modifier
        }
        Row(
            modifier = androidx.compose.animation.c_2.a(
                androidx.compose.foundation.a_2.b(
                    PaddingKt.h(
                        androidx.compose.foundation.layout.m_2.a(
                            androidx.compose.foundation.layout.p_2.d(
                                modifier.then(androidx.compose.foundation.layout.p_2.a),
                                48f,
                                0f,
                                2
                            )
                        ),
                        20f,
                        0f,
                        2
                    ),
                    containerColor,
                    cornerShape
                )
            ).then(borderColor),
            horizontalArrangement = androidx.compose.foundation.layout.a_2.a,
            verticalAlignment = O0.b_2.a_2.j
        ) {
            Column(
                modifier = j0.z_2.a(androidx.compose.foundation.layout.p_2.c),
                verticalArrangement = androidx.compose.foundation.layout.a_2.c,
                horizontalAlignment = O0.b_2.a_2.l
            ) {
                // Attached files render above the text field, and removal is handed straight to
                // the caller's removeFile.
                FileList(
                    Modifier,
                    fileList,
                    removeFile
                )
                // The text field receives the raw onMessageSent rather than onSend, and reports
                // through the lambda whether the counter should show; enableInput reaches it
                // through TextFieldSemantics on its modifier.
                UserInputText.InputTextField(
                    conversationUiState,
                    textFieldValue,
                    onValueChange,
                    onTextFieldFocused,
                    highlighted,
                    onMessageSent,
                    { showLengthCounter = it },
                    androidx.compose.foundation.layout.p_2.l(
                        t1.n_2.a(
                            PaddingKt.i(
                                androidx.compose.foundation.layout.p_2.c(Modifier, 48f, 100f),
                                16f,
                                8f,
                                8f,
                                8f
                            ).then(androidx.compose.foundation.layout.p_2.a),
                            false,
                            TextFieldSemantics(enableInput)
                        ),
                        2
                    )
                )
                // Shown only while the text field has asked for it.
                if (showLengthCounter) {
                    Text(
                        text = counterText,
                        modifier = PaddingKt.i(Modifier, 16f, 0f, 8f, 8f),
                        style = u1.q_2.a(
                            TypographyKt.a.current.n,
                            ColorSchemeKt.a.current.s,
                            0L,
                            null,
                            null,
                            0L,
                            0L,
                            null,
                            null,
                            16744446
                        )
                    )
                }
            }
            // Send is enabled by hasContent, and a click sends the remembered current text;
            // expanded mirrors the counter flag.
            UserInputIcon.InputActionIcon(
                modifier = androidx.compose.foundation.layout.p_2.b,
                analyticsHelper = analyticsHelper,
                expanded = showLengthCounter,
                enableSend = hasContent,
                iconState = iconState,
                onAddIconClicked = onShowBottomSheet,
                onSendClicked = onSend,
                onStopClicked = onStopAnswer
            )
        }
    }
}
