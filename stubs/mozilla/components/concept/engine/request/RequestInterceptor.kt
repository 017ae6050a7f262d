// Stand-in for Mozilla Android Components concept-engine's RequestInterceptor
// (mozilla.components.concept.engine.request): what intercepting a page's request can answer;
// AppIntent asks to open the URL in another app (intent, under the name the app's code reads).
package mozilla.components.concept.engine.request

import android.content.Intent

interface RequestInterceptor {
    sealed class InterceptionResponse {
        data class Url(val url: String) : InterceptionResponse()
        data class Content(val data: String, val mimeType: String = "text/html", val encoding: String = "UTF-8") : InterceptionResponse()
        data class AppIntent(val appIntent: Intent, val url: String) : InterceptionResponse() {
            val intent: Intent get() = appIntent
        }
    }
}
