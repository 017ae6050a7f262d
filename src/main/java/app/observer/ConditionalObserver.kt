package app.observer

import androidx.lifecycle.E_2
import androidx.lifecycle.F_2
import app.ads.ActionHandler
import app.ads.MappingFunction

// Removes itself from [liveData] once [predicate] matches, then runs [action].
class ConditionalObserver(
    val predicate: MappingFunction,
    val liveData: E_2,
    val action: ActionHandler
): F_2<Any> {

    /**
     * Values failing the predicate are ignored, and the observer stays registered.
     */
    override fun a(value: Any) {
        if (predicate.invoke(value)) {
            // The observer is removed before the action runs.
            liveData.i(this)
            action.invoke(value)
        }
    }
}
