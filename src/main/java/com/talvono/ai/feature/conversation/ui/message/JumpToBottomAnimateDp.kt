/*
 * Supplies one spring animation spec for Dp values in a Boolean transition, in the form of a
 * composable callback that takes a transition segment.
 */
package com.talvono.ai.feature.conversation.ui.message

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object JumpToBottomAnimateDp : @Composable
((Transition.Segment<Boolean>) -> FiniteAnimationSpec<Dp>) {
    @Composable
    override fun invoke(segment: Transition.Segment<Boolean>): FiniteAnimationSpec<Dp> {
        // The segment is ignored, so every state change uses the same spring, which settles once
        // it is within 0.1 dp of its target.
        return spring(visibilityThreshold = 0.1.dp)
    }
}
