// Stand-in for Mozilla Android Components support-ktx org.json helpers
// (mozilla.components.support.ktx.android.org.json): JSONArray.asSequence, the array's items in order,
// which the app's tippy-top icon list reader (app/eldania/ActionThunk) flattens into a map.
@file:JvmName("JSONArrayKt")

package mozilla.components.support.ktx.android.org.json

import org.json.JSONArray

/** The items of this array in order, read lazily. */
fun JSONArray.asSequence(): Sequence<Any> {
    var i = 0
    return generateSequence { if (i < length()) get(i++) else null }
}
