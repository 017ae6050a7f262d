package util

import mozilla.components.support.base.Component
import mozilla.components.support.base.facts.Action
import mozilla.components.support.base.facts.emitFact

/**
 * As an instance: trims an over-long stack trace to its first and last frames. Its static helpers
 * emit the prompts feature's facts.
 */
class DbUtil {
    /** A trace longer than 1024 frames keeps its first 512 and its last 512. */
    fun filter(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (elements.size <= MAX_FRAMES) return elements
        val head = MAX_FRAMES / 2
        val tail = MAX_FRAMES - head
        return arrayOfNulls<StackTraceElement>(MAX_FRAMES).also {
            System.arraycopy(elements, 0, it, 0, head)
            System.arraycopy(elements, elements.size - tail, it, head, tail)
        }
    }

    companion object {
        private const val MAX_FRAMES = 1024

        /** A prompt of kind [promptName] was dismissed. */
        @JvmStatic
        fun emitPromptFact(promptName: String) = emitPromptActionFact(Action.CANCEL, promptName)

        /** The user answered a prompt of kind [promptName] with [action]. */
        @JvmStatic
        fun emitPromptActionFact(action: Action, promptName: String) =
            emitFact(Component.FEATURE_PROMPTS, action, "PROMPT", promptName)
    }
}
