/*
 * Completion listener for app-open ads whose onFinished does nothing.
 */
package app.ads

class NoOpAppOpenListener : AppOpenAdUtils.OnAdFinishedListener {
    override fun onFinished() {
    }
}
