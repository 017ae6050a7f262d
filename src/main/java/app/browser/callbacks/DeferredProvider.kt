/*
 * Produces a value on demand. Both the value's type and how it is built depend on type, and source
 * and context are cast per branch. Branches 0, 1 and 3 return a newly built object or map, while 2
 * and else run a side effect and return Unit. Since the return type is Any, callers must cast the
 * result to whatever matches the type they chose. Any type outside 0 to 3 goes to the else branch,
 * which starts an activity.
 */
package app.browser.callbacks

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.talvono.browser.oversea.IntentReceiverActivity
import com.talvono.browser.oversea.tabstray.browser.BrowserTabsAdapter
import com.talvono.browser.oversea.tabstray.browser.PrivateBrowserTrayList
import com.talvono.browser.oversea.tabstray.browser.PrivateTabsBinding
import com.talvono.browser.oversea.view.InputEnhanceSliderView

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlinx.serialization.json.internal.JsonException

import com.talvono.ai.feature.conversation.model.AttachedFile
import com.talvono.browser.oversea.ext.ContextStringHelper

/**
 * Deferred computation whose result is chosen by [type], built from [source] and [context].
 */
class DeferredProvider(
    val type: Int,
    val source: Any,
    val context: Any,
) : () -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any = when (type) {
        0 -> {
            val view = source as InputEnhanceSliderView
            val ctx = context as Context
            // A new SwitchTask of kind 0 is created on every invoke.
            SwitchTask(0, view, ctx)
        }
        1 -> {
            // Maps every alternative element name to its index, rejecting names used twice.
            val map: MutableMap<String, Int> = LinkedHashMap()
            val json = context as Hd.a_2
            val descriptor = source as Ed.e_2
            Id.o_2.d(descriptor, json)
            val count = descriptor.o()
            // Every element index from 0 up to o() is visited in order, so when a name appears
            // twice, the earlier index is the one kept in the map.
            for (i in 0 until count) {
                val list = ArrayList<Any>()
                for (annotation in descriptor.q(i)) {
                    if (annotation is Hd.r_2) {
                        list.add(annotation)
                    }
                }
                // Only one Hd.r_2 per element is used, picked from the collected list by I0, and a
                // null result skips the element.
                val jsonNames = kotlin.collections.a_2.I0(list) as Hd.r_2?
                if (jsonNames != null) {
                    val names = jsonNames.names
                    if (names != null) {
                        for (name in names) {
                            val entity = if (descriptor.h() == Ed.j_2.b_2.a) {
                                "enum value"
                            } else {
                                "property"
                            }
                            // Example: if element 0 lists "id" and element 2 lists "id" as well,
                            // the second sighting throws and names elements 2 and 0. A name
                            // repeated within one element throws too, naming that element twice.
                            if (map.containsKey(name)) {
                                val message = "The suggested name '" + name + "' for " + entity + " " + descriptor.p(i) +
                                    " is already one of the names for " + entity + " " +
                                    descriptor.p((kotlin.collections.b_2.P(name, map) as Number).toInt()) + " in " +
                                    descriptor
                                throw JsonException(message)
                            }
                            map[name] = i
                        }
                    }
                }
            }
            // An empty result is swapped for what b_2.O() returns, so callers never get the empty
            // LinkedHashMap.
            if (map.isEmpty()) kotlin.collections.b_2.O() else map
        }
        2 -> {
            // The attached file's uri is passed to the source function, and Unit is returned.
            val uri = (context as AttachedFile).uri
            (source as (Uri) -> Unit).invoke(uri)
            Unit
        }
        3 -> {
            val list = source as PrivateBrowserTrayList
            val tabsTrayStore = list.tabsTrayStore
            // The browser store comes from the components reached through context, which must be a
            // Context.
            val store = ContextStringHelper.components(context as Context).core().store()
            // The tray list's adapter must be a BrowserTabsAdapter, otherwise this cast throws.
            PrivateTabsBinding(
                tabsTrayStore,
                store,
                list.adapter as BrowserTabsAdapter,
            )
        }
        else -> {
            (source as IntentReceiverActivity).startActivity(context as Intent)
            // Context must be an Intent. The activity is started from the receiver activity, and
            // Unit is returned.
            Unit
        }
    }
}
