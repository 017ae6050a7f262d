package app.mapping

import kotlinx.coroutines.Deferred

/**
 * A request's pending result held for a view (ViewTarget).
 */
interface Target {
    var result: Deferred<ImageResult>
}
