/*
 * Implements a one-argument function whose behaviour is picked by kind. Each branch casts the
 * argument to the type it expects, then either runs a side effect and returns Unit or pulls out
 * and returns a value. Kinds 0 to 15 have their own branches, and any other kind falls through to
 * the last branch. An argument of the wrong type for the chosen kind throws ClassCastException.
 */
package app.callbacks

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import com.talvono.browser.oversea.data.bean.ShortcutsEntity
import com.talvono.browser.oversea.library.history.History
import mozilla.components.concept.engine.EngineSession
import mozilla.components.concept.engine.prompt.PromptRequest
import org.json.JSONObject

// Holds several unrelated function bodies; [kind] picks the one to run.
class DispatchLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val receiver = o as SemanticsPropertyReceiver
                receiver.heading()
                Unit
            }
            1 -> {
                o as Ed.a_2
                Unit
            }
            2 -> {
                val entry = o as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value
                // removePrefix returns the same String instance when the prefix is absent. The
                // identity check therefore maps "inline:abc" to id "abc" and a pair, and maps
                // "abc" to id null and a null result.
                var id: String? = key.removePrefix("inline:")
                if (id === key) {
                    id = null
                }
                if (id != null) {
                    Pair(id, value as Fa.a_2)
                } else {
                    null
                }
            }
            3 -> {
                val builder = o as Ed.a_2
                Ed.a_2.a(builder, "JsonPrimitive", Hd.k_2(C7.H_2(3)))
                Ed.a_2.a(builder, "JsonNull", Hd.k_2(C6.b_2(4)))
                Ed.a_2.a(builder, "JsonLiteral", Hd.k_2(D5.a_2(2)))
                Ed.a_2.a(builder, "JsonObject", Hd.k_2(D5.b_2(5)))
                Ed.a_2.a(builder, "JsonArray", Hd.k_2(A7.a_2(5)))
                Unit
            }
            4 -> {
                // A null state or a null h() gives an array of two nulls instead of throwing.
                val state = o as ye.s_2?
                val prompts: List<PromptRequest>? = state?.h()?.m
                val url = state?.h()?.e
                arrayOf<Any?>(prompts, url)
            }
            5 -> {
                val selectedItem = o as History.Metadata
                selectedItem.key
            }
            6 -> {
                val observer = o as EngineSession.b_2
                observer.f()
                Unit
            }
            7 -> {
                val state = o as ye.s_2
                arrayOf<Any?>(state.h().a, state.h().B)
            }
            // A null object gives null, and getString throws JSONException when "value" is
            // missing.
            8 -> (o as JSONObject?)?.getString("value")
            9 -> (o as ge.d_2).b()
            10 -> (o as ye.s_2).h().e
            // Returns its argument unchanged.
            11 -> o
            12 -> {
                val connection = o as o3.a_2
                // Reads every home_shortcuts row in position order into a list of ShortcutsEntity.
                val statement = connection.W0("SELECT * FROM home_shortcuts ORDER BY position")
                try {
                    // Column indices are looked up by name once, before the row loop.
                    val idIndex = f1.c_2.s(statement, "id")
                    val urlIndex = f1.c_2.s(statement, "url")
                    val titleIndex = f1.c_2.s(statement, "title")
                    val imageUrlIndex = f1.c_2.s(statement, "imageUrl")
                    val isUserAddedIndex = f1.c_2.s(statement, "isUserAdded")
                    val positionIndex = f1.c_2.s(statement, "position")
                    val list = ArrayList<ShortcutsEntity>()
                    while (statement.T0()) {
                        val id = statement.F0(idIndex)
                        val url = statement.F0(urlIndex)
                        val title = if (statement.isNull(titleIndex)) null else statement.F0(titleIndex)
                        val imageUrl = if (statement.isNull(imageUrlIndex)) null else statement.F0(imageUrlIndex)
                        // The flag is stored as an integer, so 0 maps to false and any nonzero
                        // value, such as 1 or 2, maps to true.
                        val isUserAdded = statement.getLong(isUserAddedIndex).toInt() != 0
                        // title, imageUrl and position are checked with isNull first, so NULL
                        // columns become null fields.
                        val position = if (statement.isNull(positionIndex)) null else statement.getLong(positionIndex).toInt()
                        list.add(ShortcutsEntity(id, url, title, imageUrl, isUserAdded, position))
                    }
                    list
                } finally {
                    // Closing in finally releases the statement even when a read or constructor
                    // call throws.
                    statement.close()
                }
            }
            13 -> (o as ye.s_2?)?.h()?.l
            14 -> (o as ye.v_2).b.o
            15 -> {
                o as androidx.compose.ui.layout.t_2.a_2
                Unit
            }
            else -> {
                // This branch runs for any kind outside 0 to 15, including negative values.
                val current = o as ye.s_2
                val value = current.l()
                val updated = if (value != null) ye.o_2.a(value, 495) else null
                ye.s_2.a_2.a(current, null, null, null, null, updated, 447)
            }
        }
    }
}
