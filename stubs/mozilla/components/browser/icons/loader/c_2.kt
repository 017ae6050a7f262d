// Stand-in for a minified class of Mozilla Android Components browser-icons
// (mozilla.components.browser.icons.loader, minified "c"): the icon download's byte budget. The app's
// size-capped icon read (app/browser/callbacks3/ObserverLambda, kind 1) stops once the bytes read pass
// b.a(), the heap the process may still take, besides its own 1 MiB cap.
package mozilla.components.browser.icons.loader

class c_2(@JvmField val b: HeapBudget = HeapBudget()) {
    /** The bytes the heap can still hold: the largest heap less what is in use now. */
    class HeapBudget(private val runtime: Runtime = Runtime.getRuntime()) {
        fun a(): Long = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())
    }
}
