/*
 * Holds one parsed instruction: the raw text, the intent key that buildIntent switches on, a tip,
 * optional entity slots, and an optional package used by openApp.
 */
package app.intent

data class InstructionInfo2(
    val instruction: String,
    val intent: String,
    val tip: String,
    val entity: Map<String, String>?,
    val packageName: String?
) {
    // Hashes packageName before entity
    override fun hashCode(): Int {
        // Equal instances still hash equally, because the data-class equals compares these same
        // five fields.
        var result = instruction.hashCode()
        result = result * 31 + intent.hashCode()
        result = result * 31 + tip.hashCode()
        result = result * 31 + (packageName?.hashCode() ?: 0)
        result = result * 31 + (entity?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "InstructionInfo(instruction=$instruction, intent=$intent, tip=$tip, packageName=$packageName, entity=$entity)"
    }
}
