/*
 * Watches the bottom sheet's current value and clears the focus manager's focus every time that
 * value becomes Expanded.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.focus.FocusManager

/**
 * 底部弹窗展开时清除输入框焦点
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CollectSheetState(
    sheetState: SheetState,
    focusManager: FocusManager
) {
    LaunchedEffect(Unit) {
        // snapshotFlow emits the starting value first and then only distinct changes, so a sheet
        // that is already expanded clears focus at once.
        snapshotFlow { sheetState.currentValue }
            .collect { newValue ->
                if (newValue == SheetValue.Expanded) {
                    focusManager.clearFocus()
                }
            }
    }
}
