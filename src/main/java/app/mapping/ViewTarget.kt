/*
 * Pairs a view with its image result; volatile so writes show across threads.
 */
package app.mapping

import android.view.View
import kotlinx.coroutines.Deferred

class ViewTarget(
    val view: View,
    @Volatile override var result: Deferred<ImageResult>
) : Target
