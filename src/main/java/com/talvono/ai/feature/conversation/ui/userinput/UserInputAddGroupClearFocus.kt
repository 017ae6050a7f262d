/*
 * Clears focus once, when this composable enters composition; the Unit key stops recompositions
 * from clearing it again.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalFocusManager

/**
 * 进入组合时清除输入框焦点
 */
@Composable
internal fun ClearFocusOnStart() {
    val focusManager = LocalFocusManager.current
    LaunchedEffect(Unit) {
        focusManager.clearFocus()
    }
}
