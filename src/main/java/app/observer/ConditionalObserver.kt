package app.observer

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// Removes itself from [liveData] once [predicate] matches, then runs [action].
class ConditionalObserver(
    val predicate: (Any) -> Boolean,
    val liveData: LiveData<*>,
    val action: (Any) -> Unit
): Observer<Any> {

    /**
     * Values failing the predicate are ignored, and the observer stays registered.
     */
    override fun onChanged(value: Any) {
        if (predicate.invoke(value)) {
            // The observer is removed before the action runs.
            liveData.removeObserver(this)
            action.invoke(value)
        }
    }
}
