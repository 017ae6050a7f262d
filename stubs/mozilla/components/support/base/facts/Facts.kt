// Stand-in for Mozilla Android Components support-base facts (mozilla.components.support.base.facts):
// Fact, Action, FactProcessor and the Facts registry that hands each collected fact to its processors.
package mozilla.components.support.base.facts

import mozilla.components.support.base.Component

enum class Action { CLICK, TOGGLE, COMMIT, PLAY, PAUSE, START, STOP, DISPLAY, CANCEL, CONFIRM, SELECT, SUCCESS, FAILURE, INTERACTION }

data class Fact(
    val component: Component,
    val action: Action,
    val item: String,
    val value: String? = null,
    val metadata: Map<String, Any>? = null,
)

interface FactProcessor {
    fun process(fact: Fact)
}

object Facts {
    private val processors = java.util.concurrent.CopyOnWriteArrayList<FactProcessor>()
    fun registerProcessor(processor: FactProcessor): Facts { processors.add(processor); return this }
    fun clearProcessors(): Facts { processors.clear(); return this }
    fun collect(fact: Fact) { processors.forEach { it.process(fact) } }
}

fun Fact.collect() = Facts.collect(this)

fun emitFact(component: Component, action: Action, item: String, value: String? = null, metadata: Map<String, Any>? = null) =
    Fact(component, action, item, value, metadata).collect()
