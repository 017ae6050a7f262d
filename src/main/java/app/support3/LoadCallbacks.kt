/*
 * Adapts Coil's Target stages to three optional lambdas and drops the image each stage receives,
 * so callers only learn that loading started, succeeded or failed.
 */
package app.support3

import coil3.Image
import coil3.target.Target

class LoadCallbacks(
    val successAction: (() -> Unit)?,
    val startAction: (() -> Unit)?,
    val errorAction: (() -> Unit)?
) : Target {

    override fun onSuccess(result: Image) {
        successAction?.invoke()
    }

    override fun onStart(request: Image?) {
        startAction?.invoke()
    }

    override fun onError(error: Image?) {
        errorAction?.invoke()
    }
}
