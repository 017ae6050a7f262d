/*
 * Gathers unrelated stateless helpers and one callback object. The helpers cover replacing a tab
 * in a BrowserState, tinting a Toolbar, building and caching a Compose VectorPainter, feeding
 * pointer samples into two per-axis trackers, a least-squares polynomial fit, overflow-aware time
 * subtraction, reader and lifecycle-owner utilities, and scanners for link destinations, labels
 * and titles. The companion helpers share no state and talk only through their arguments:
 * splitAroundTab backs both tab updaters, buildVectorGroup recurses for rememberVectorPainter, and
 * dotProduct drives fitPolynomial. An AppUtils instance picks its behaviour from kind, and as a
 * rewarded ad callback it writes into RewardedAdStore.
 */
package app.ads

import android.content.Context
import android.database.SQLException
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.SystemClock
import android.view.View
import android.widget.ActionMenuView
import android.widget.ImageButton
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.graphics.vector.GroupComponent
import androidx.compose.ui.graphics.vector.PathComponent
import androidx.compose.ui.graphics.vector.VectorPainter
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.core.graphics.BlendModeCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.runtime.R
import app.browser.BrowserState
import app.browser.TabSession
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import D0.y0_2
import V0.a0_2
import V0.m_2
import V0.n_2
import V0.u_2
import V0.v_2
import V0.x_2
import V0.z_2
import java.io.BufferedReader
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.util.TreeMap
import java.util.concurrent.Executor
import kotlin.math.min
import kotlin.math.sqrt
import kotlin.time.DurationUnit
import mc.y_2
import org.nibor.autolink.LinkType
import rd.J_2
import rd.W_2
import kotlinx.coroutines.CompletableDeferred
import rd.w_2

/**
 * kind is the only instance state; d() switches on it, and the ad callbacks ignore it and write to
 * RewardedAdStore directly.
 */
class AppUtils(val kind: Int) : RewardedAdCallback, Kh.b_2, ha.d_2, r9.e_2 {

    companion object {

        const val SIZE_NONE = 0
        const val SIZE_TINY = 5
        const val SIZE_MEDIUM = 6
        const val SIZE_LARGE = 9
        const val SIZE_SMALL = 10
        const val SIZE_MAX = 15

        @JvmStatic
        fun updateComposeValue(
            update: Function2<Any?, Any?, Unit>,
            composer: androidx.compose.runtime.b_2,
            value: Any?
        ) {
            // Returns early only when composer.f() is false and composer.u() already equals value;
            // otherwise n(value) runs before D(value, update), so an unchanged value never reaches
            // update.
            if (!composer.f() && composer.u() == value) {
                return
            }
            composer.n(value)
            composer.D(value, update)
        }

        @JvmStatic
        fun Toolbar.tintToolbar(titleColor: Int, backgroundColor: Int) {
            // The title colour also becomes an SRC_IN filter, and one filter instance is shared by
            // the overflow icon, every direct ImageButton child and each action item's compound
            // drawables.
            this.setBackgroundColor(backgroundColor)
            this.setTitleTextColor(titleColor)
            val colorFilter = Y1.a_2.a(titleColor, BlendModeCompat.SRC_IN)
            this.overflowIcon?.colorFilter = colorFilter
            for (i in 0 until this.childCount) {
                val child = this.getChildAt(i)
                when (child) {
                    is ImageButton -> child.drawable.colorFilter = colorFilter
                    is ActionMenuView -> {
                        for (j in 0 until child.childCount) {
                            val innerChild = child.getChildAt(j)
                            if (innerChild is ActionMenuItemView) {
                                for (drawable in innerChild.compoundDrawables) {
                                    // Action item drawables are tinted from a Runnable posted on
                                    // the ActionMenuView, so they change on a later pass of the
                                    // view's message loop rather than during this call; null
                                    // drawable slots are skipped by the safe call.
                                    child.post { drawable?.colorFilter = colorFilter }
                                }
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun throwSQLException(errorCode: Int, message: String?) {
            // Never returns normally. For example, code 5 with message "busy" gives "Error code:
            // 5, message: busy", and a null message leaves just "Error code: 5".
            val builder = StringBuilder()
            builder.append("Error code: $errorCode")
            if (message != null) {
                builder.append(", message: " + message)
            }
            throw SQLException(builder.toString())
        }

        @JvmStatic
        fun createBitmapWrapper(width: Int, height: Int, format: Int): m_2 {
            val colorSpace = W0.e_2.c
            // n_2.b(format) runs before the bitmap is created, and the colour space is fixed to
            // W0.e_2.c whatever the caller passes.
            n_2.b(format)
            val bitmap = u_2.b(width, height, format, true, colorSpace)
            return m_2(bitmap)
        }

        @JvmStatic
        fun appendWithSeparator(sb: StringBuilder, flag: String?) {
            // A separator goes only between entries: appending "a" then "b" to an empty builder
            // gives "a+b", never a leading "+". A null flag is appended as the text "null".
            if (sb.length > 0) {
                sb.append('+')
            }
            sb.append(flag)
        }

        /** Returns a copy of [list] with the tab [tabId] replaced by [update], or null if it is not in the list. */
        @JvmStatic
        fun splitAroundTab(
            list: List<TabSession>,
            tabId: String,
            update: Function1<TabSession, TabSession>
        ): ArrayList<TabSession>? {
            // Only the first tab with a matching id is replaced; later duplicates are copied
            // unchanged. For example, [A, B, C] with B's id gives [A, update(B), C] as a new list,
            // and the input list is not modified.
            val idx = list.indexOfFirst { it.id == tabId }
            if (idx == -1) return null
            val before = list.subList(0, idx)
            val after = list.subList(idx + 1, list.size).toMutableList()
            val result = ArrayList(before)
            result.add(update(list[idx]))
            result.addAll(after)
            return result
        }

        @JvmStatic
        fun updateTabInList(
            state: BrowserState,
            tabId: String,
            update: Function1<TabSession, TabSession>
        ): BrowserState {
            // When the id is absent the same state instance is returned, so callers can detect
            // "nothing changed" by identity.
            val updated = splitAroundTab(state.tabs, tabId, update)
            if (updated != null) {
                return state.copy(tabs = updated)
            }
            return state
        }

        @JvmStatic
        fun updateTabInLists(
            state: BrowserState,
            tabId: String,
            update: Function1<TabSession, TabSession>
        ): BrowserState {
            // tabs is searched before customTabs. If an id appears in both, only the entry in tabs
            // is updated, and customTabs is reached only on a miss.
            var updated = splitAroundTab(state.tabs, tabId, update)
            if (updated != null) {
                return state.copy(tabs = updated)
            }
            updated = splitAroundTab(state.customTabs, tabId, update)
            if (updated != null) {
                return state.copy(customTabs = updated)
            }
            return state
        }

        /**
         * Snaps values just outside [0, 1] onto the bounds, stores the result at [index]
         * and returns 1 if it is a valid number, else 0.
         */
        @JvmStatic
        fun clampToUnitInterval(value: Float, out: FloatArray, index: Int): Int {
            var result = value
            if (result < 0.0f) {
                // Only tiny rounding overshoot is snapped: -5e-7 becomes 0 and 1.0000005 becomes
                // 1, while -0.1 or 1.1 become NaN and the method returns 0. A NaN input passes
                // through both comparisons unchanged and also yields 0.
                result = if (result >= -8.34465e-07f) 0.0f else Float.NaN
            } else if (result > 1.0f) {
                result = if (result <= 1.0000008f) 1.0f else Float.NaN
            }
            out[index] = result
            return if (!result.isNaN()) 1 else 0
        }

        @JvmStatic
        fun updateVelocityTracker(trackers: androidx.compose.ui.input.pointer.util.a_2, event: h1.r_2) {
            // When h1.m_2.a(event) is true, both trackers are emptied and the stored time is
            // zeroed before anything else, so the event's own sample starts a fresh history.
            val isActionUp = h1.m_2.a(event)
            if (isActionUp) {
                val tracker = trackers.a
                tracker.b.fill(null)
                tracker.c = 0
                val tracker1 = trackers.b
                tracker1.b.fill(null)
                tracker1.c = 0
                trackers.c = 0L
            }
            // Samples are added only when h1.m_2.c(event) is false. Historical entries go in
            // first, in list order, then the event's current position, each split into an x part
            // for trackers.a and a y part for trackers.b.
            if (!h1.m_2.c(event)) {
                var pastList = event.k
                if (pastList == null) {
                    pastList = emptyList()
                }
                var i = 0
                val n = pastList.size
                while (i < n) {
                    val historical = pastList[i]
                    trackers.a.a(historical.a, U0.c_2.f(historical.c))
                    trackers.b.a(historical.a, U0.c_2.g(historical.c))
                    i++
                }
                trackers.a.a(event.b, U0.c_2.f(event.l))
                trackers.b.a(event.b, U0.c_2.g(event.l))
            }
            if (h1.m_2.c(event)) {
                // When h1.m_2.c(event) holds and more than 40 has passed since the previous stored
                // time, both histories are cleared. The time is still stored at the end, so the
                // next gap is measured from this event.
                if (event.b - trackers.c > 40L) {
                    val tracker = trackers.a
                    tracker.b.fill(null)
                    tracker.c = 0
                    val tracker1 = trackers.b
                    tracker1.b.fill(null)
                    tracker1.c = 0
                    trackers.c = 0L
                }
            }
            trackers.c = event.b
        }

        @JvmStatic
        fun buildVectorGroup(parent: GroupComponent, vector: b1.h_2) {
            // Mirrors the node tree recursively. Path nodes become PathComponents, group nodes
            // become GroupComponents filled by a recursive call, and each child is attached with
            // parent.e at its source index i so order is kept. Nodes of any other type are
            // skipped.
            for (i in 0 until vector.j.size) {
                val node = vector.j[i]
                if (node is b1.k_2) {
                    val child = PathComponent()
                    val data = node as b1.k_2
                    // Each property assignment is followed by child.c(), and the fields from f
                    // onward also raise the o or p flag. New properties should keep that
                    // assign-then-c() pattern.
                    child.d = data.b
                    child.n = true
                    child.c()
                    child.s.j(data.c)
                    child.c()
                    child.c()
                    child.b = data.d
                    child.c()
                    child.c = data.e
                    child.c()
                    child.g = data.f
                    child.c()
                    child.e = data.g
                    child.c()
                    child.f = data.h
                    child.o = true
                    child.c()
                    child.h = data.i
                    child.o = true
                    child.c()
                    child.i = data.j
                    child.o = true
                    child.c()
                    child.j = data.k
                    child.o = true
                    child.c()
                    child.k = data.l
                    child.p = true
                    child.c()
                    child.l = data.m
                    child.p = true
                    child.c()
                    child.m = data.n
                    child.p = true
                    child.c()
                    parent.e(i, child)
                } else if (node is b1.h_2) {
                    val group = GroupComponent()
                    val data = node as b1.h_2
                    group.k = data.a
                    group.c()
                    group.l = data.b
                    group.s = true
                    group.c()
                    group.o = data.e
                    group.s = true
                    group.c()
                    group.p = data.f
                    group.s = true
                    group.c()
                    group.q = data.g
                    group.s = true
                    group.c()
                    group.r = data.h
                    group.s = true
                    group.c()
                    group.m = data.c
                    group.s = true
                    group.c()
                    group.n = data.d
                    group.s = true
                    group.c()
                    group.f = data.i
                    group.g = true
                    group.c()
                    // The group's own children are attached before the group is inserted into its
                    // parent.
                    buildVectorGroup(group, data)
                    parent.e(i, group)
                }
            }
        }

        @JvmStatic
        fun rememberVectorPainter(image: b1.c_2, composer: androidx.compose.runtime.b_2): VectorPainter {
            val density = composer.a(CompositionLocalsKt.f) as G1.c_2
            // Key packs the default size (high bits) and the density (low bits).
            val key = (image.j.toRawBits().toLong() shl 32) or
                (density.getDensity().toRawBits().toLong() and 0xffffffffL)
            val changed = composer.e(key)
            var cached = composer.u()
            // The painter is rebuilt when the key changed or nothing is cached yet; otherwise the
            // VectorPainter stored by composer.n on an earlier call is returned as is.
            if (changed || cached == androidx.compose.runtime.b_2.a_2.a) {
                val computedParams = GroupComponent()
                buildVectorGroup(computedParams, image.f)
                val size = A1.k_2.e(density.a1(image.b), density.a1(image.c))
                val resizedWidth = image.d
                // A NaN viewport dimension falls back to the matching dimension of the
                // density-scaled default size, so width and height can fall back independently.
                val actualWidth = if (resizedWidth.isNaN()) U0.f_2.d(size) else resizedWidth
                val resizedHeight = image.e
                val actualHeight = if (resizedHeight.isNaN()) U0.f_2.b(size) else resizedHeight
                val rootSize = A1.k_2.e(actualWidth, actualHeight)
                val painter = VectorPainter(computedParams)
                val tintColor = image.g
                // A tint filter is built only when image.g differs from 16L, and it is null
                // otherwise. API 29 and newer use V0.w_2.a.a, while older releases get a
                // PorterDuffColorFilter converted from the same colour and blend mode.
                val tintFilter = if (tintColor != 16L) {
                    val tintBlendMode = image.h
                    val colorFilter: ColorFilter
                    if (Build.VERSION.SDK_INT >= 29) {
                        colorFilter = V0.w_2.a.a(tintColor, tintBlendMode)
                    } else {
                        colorFilter = PorterDuffColorFilter(
                            Ac.b_2.M(tintColor),
                            V0.i_2.b(tintBlendMode)
                        )
                    }
                    v_2(tintColor, tintBlendMode, colorFilter)
                } else null
                painter.g.setValue(U0.f_2(size))
                painter.h.setValue(image.i)
                val vector = painter.i
                vector.g.setValue(tintFilter)
                vector.i.setValue(U0.f_2(rootSize))
                vector.c = image.a
                composer.n(painter)
                cached = painter
            }
            return cached as VectorPainter
        }

        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float {
            // For example, lerp(10, 20, 0.25) = 0.25·20 + 0.75·10 = 12.5. Fractions outside [0, 1]
            // extrapolate instead of clamping.
            return fraction * stop + (1 - fraction) * start
        }

        /** Least-squares polynomial fit of degree up to 2; the coefficients are written into [out]. */
        @JvmStatic
        fun fitPolynomial(x: FloatArray, y: FloatArray, n: Int, out: FloatArray) {
            if (n == 0) {
                C1.i_2.Y("At least one point must be provided")
                throw NullPointerException()
            }
            // The degree is capped by the number of points: one point fits a constant, two fit a
            // line, and three or more fit a parabola. out must hold degree + 1 entries, with
            // out[k] the coefficient of x^k, and x and y need at least n entries.
            val degree = min(2, n - 1)
            val coeffs = Array(degree + 1) { FloatArray(n) }

            // coefficients = [1; x; x*x]
            for (i in 0 until n) {
                coeffs[0][i] = 1.0f
                for (j in 1..degree) {
                    coeffs[j][i] = coeffs[j - 1][i] * x[i]
                }
            }

            // q = orthonormal basis of the coefficient rows (Gram-Schmidt).
            val orthonormal = Array(degree + 1) { FloatArray(n) }
            val upperTriangularMatrix = Array(degree + 1) { FloatArray(degree + 1) }
            run {
                for (i in coeffs.indices) {
                    val column = orthonormal[i]
                    System.arraycopy(coeffs[i], 0, column, 0, n)
                    for (j in 0 until i) {
                        val q = orthonormal[j]
                        // The projection onto each earlier row uses the partially reduced column,
                        // which is the modified Gram-Schmidt form.
                        val projection = dotProduct(column, q)
                        for (k in 0 until n) {
                            column[k] -= projection * q[k]
                        }
                    }
                    var length = sqrt(dotProduct(column, column).toDouble()).toFloat()

                    // Keep the length away from zero before dividing by it.
                    if (length < 1e-6f) {
                        // If two rows are dependent, as when every x is equal, the reduced row is
                        // near zero. The floor keeps the division finite.
                        length = 1e-6f
                    }
                    val invLength = 1.0f / length
                    for (k in 0 until n) {
                        column[k] *= invLength
                    }

                    // Create upper triangular `r` matrix.
                    val upperTriangular = upperTriangularMatrix[i]
                    for (j in 0..degree) {
                        // Entries left of the diagonal are zero by construction, so r is upper
                        // triangular and can be solved from the last row upward.
                        upperTriangular[j] = if (j < i) 0.0f else dotProduct(column, coeffs[j])
                    }
                }
            }

            // Solve r * out = q * y by back substitution.
            for (i in degree downTo 0) {
                // Rows are solved from the highest degree down, so every out[j] read here with j >
                // i has already been written. For example, points (0, 1) and (1, 3) give out = [1,
                // 2], that is y = 1 + 2x.
                var value = dotProduct(orthonormal[i], y)
                val upperTriangular = upperTriangularMatrix[i]
                for (j in degree downTo i + 1) {
                    value -= upperTriangular[j] * out[j]
                }
                out[i] = value / upperTriangular[i]
            }
        }

        /** Approximate cube root: bit-level initial guess refined by two Newton steps. */
        @JvmStatic
        fun cubicRoot(a: Float): Float {
            val iteration = (a.toRawBits().toLong() and 0x1ffffffffL) / 3
            val bits = iteration.toInt() + 709952852
            var x = Float.fromBits(bits)
            // Each line is one Newton step for x³ = a, x − (x³ − a)/(3x²), rewritten as x − (x −
            // a/x²)/3. Two steps refine the bit-level starting guess.
            x -= 0.33333334f * (x - a / (x * x))
            return x - 0.33333334f * (x - a / (x * x))
        }

        @JvmStatic
        fun dotProduct(a: FloatArray, b: FloatArray): Float {
            // The length comes from a alone, so b must have at least as many entries.
            var sum = 0.0f
            for (i in a.indices) {
                sum += a[i] * b[i]
            }
            return sum
        }

        @JvmStatic
        fun drawTextLayout(
            textLayout: androidx.compose.ui.text.e_2,
            canvas: z_2,
            param3: x_2,
            alpha: Float,
            shadow: a0_2,
            textDecoration: F1.f_2,
            drawStyle: y0_2
        ) {
            // Lines are handled in the order of textLayout.h. Each line's draw call comes before
            // canvas.f is called with 0 and that line's d() value.
            for (line in textLayout.h) {
                line.a.l(canvas, param3, alpha, shadow, textDecoration, drawStyle)
                canvas.f(0.0f, line.a.d())
            }
        }

        @JvmStatic
        fun execSql(connection: o3.a_2, sql: String) {
            // use closes the statement even when T0() throws, and any exception still propagates
            // to the caller.
            connection.W0(sql).use { statement ->
                statement.T0()
            }
        }

        @JvmStatic
        fun newDefaultInstance(): CompletableDeferred<Any?> {
            // Each call returns a new, uncompleted deferred with nothing shared between calls.
            val deferred = CompletableDeferred<Any?>()
            return deferred
        }

        @JvmStatic
        fun setLifecycleOwner(view: View, owner: LifecycleOwner?) {
            // Passing null stores a null tag, so findLifecycleOwner then skips this view and keeps
            // searching upward.
            view.setTag(R.id.view_tree_lifecycle_owner, owner)
        }

        @JvmStatic
        fun toCoroutineDispatcher(executor: Executor): w_2 {
            // An existing dispatcher carried by a J_2 executor is reused; any other executor, or a
            // J_2 whose a is null, gets a new W_2 wrapper.
            if (executor is J_2) {
                val dispatcher = executor.a
                if (dispatcher != null) {
                    return dispatcher
                }
            }
            return W_2(executor)
        }

        @JvmStatic
        fun subtractDuration(value: Long, other: Long, unit: DurationUnit): Long {
            val difference = value - other
            // The subtraction overflowed.
            if (((difference xor value) and (difference xor other).inv()) < 0L) {
                // Enum order puts NANOSECONDS and MICROSECONDS before MILLISECONDS. For those
                // units the operands are split by m into quotient and remainder parts that are
                // subtracted separately and combined with kd.b_2.h; coarser units give the kd.b_2
                // constant chosen by infinityForSign.
                if (unit < DurationUnit.MILLISECONDS) {
                    val m = Cd.m_2.m(1L, DurationUnit.MILLISECONDS, unit)
                    val millis = value / m - other / m
                    val remainder = value % m - other % m
                    return kd.b_2.h(s5.b_2.x(millis, DurationUnit.MILLISECONDS), s5.b_2.x(remainder, unit))
                }
                return kd.b_2.k(infinityForSign(difference))
            }
            return s5.b_2.x(difference, unit)
        }

        @JvmStatic
        fun findLifecycleOwner(view: View): LifecycleOwner? {
            var current: View? = view
            while (current != null) {
                val tag = current.getTag(R.id.view_tree_lifecycle_owner)
                // Tags that are not a LifecycleOwner are ignored, and the nearest view carrying an
                // owner wins over any further up.
                val owner: LifecycleOwner? = if (tag is LifecycleOwner) tag else null

                if (owner != null) {
                    return owner
                }
                val parent = A.w_2.y(current)
                // The walk stops when the next parent returned by A.w_2.y is not a View, and the
                // method then returns null.
                current = if (parent is View) parent else null
            }

            return null
        }

        @JvmStatic
        fun infinityForSign(sign: Long): Long {
            // Zero is treated as positive.
            return if (sign < 0L) kd.b_2.c else kd.b_2.b
        }

        @JvmStatic
        fun hasNoValue(item: y_2): Boolean {
            return item.c() == null
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllLines(reader: BufferedReader): ArrayList<String> {
            val lines = ArrayList<String>()
            // use closes the reader after the last line, even if reading throws. An empty reader
            // gives an empty list.
            reader.use {
                it.lineSequence().forEach { line -> lines.add(line) }
            }
            return lines
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            // Reads in 8192-char chunks until read returns −1. Unlike readAllLines, the reader is
            // left open for the caller to close.
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        /** Scans a link destination, either `<...>` or a run with balanced parentheses. */
        @JvmStatic
        fun isValidLinkDestination(scanner: Ch.j_2): Boolean {
            // Empty input is rejected at once.
            if (!scanner.d()) {
                return false
            }
            if (scanner.h('<')) {
                while (scanner.d()) {
                    val next = scanner.j()
                    // In the angle-bracket form, a newline or a second '<' before the closing '>'
                    // rejects the destination, and input that ends without '>' also returns false.
                    if (next == '\n' || next == '<') {
                        return false
                    }
                    if (next == '>') {
                        scanner.g()
                        return true
                    }
                    if (next != '\\') {
                        scanner.g()
                        continue
                    }
                    scanner.g()
                    // A backslash escapes only a following ASCII punctuation character, so the
                    // escaped character, including '>', cannot end the destination; any other
                    // character after the backslash is handled normally on the next pass.
                    when (scanner.j()) {
                        in '!'..'/',
                        in ':'..'@',
                        in '['..'`',
                        in '{'..'~' -> scanner.g()
                        else -> {
                        }
                    }
                }
                return false
            }
            var openParens = 0
            var empty = true
            while (scanner.d()) {
                val next = scanner.j()
                when {
                    // A space or control character ends a bare destination, which is valid only if
                    // at least one character came before it.
                    next == ' ' -> return !empty
                    next == '\\' -> {
                        scanner.g()
                        when (scanner.j()) {
                            in '!'..'/',
                            in ':'..'@',
                            in '['..'`',
                            in '{'..'~' -> scanner.g()
                            else -> {
                            }
                        }
                    }
                    next == '(' -> {
                        openParens++
                        if (openParens > 32) {
                            return false
                        }
                        scanner.g()
                    }
                    next == ')' -> {
                        // A ')' with no open parenthesis ends the destination as valid without
                        // taking the ')', leaving it for the enclosing link syntax.
                        if (openParens == 0) {
                            return true
                        }
                        openParens--
                        scanner.g()
                    }
                    Character.isISOControl(next) -> return !empty
                    else -> scanner.g()
                }
                empty = false
            }
            // Reaching the end of input with parentheses still open is still reported as valid.
            return true
        }

        @JvmStatic
        fun isValidLinkLabel(scanner: Ch.j_2): Boolean {
            while (scanner.d()) {
                // An unescaped ']' accepts the label and an unescaped '[' rejects it, while an
                // escaped bracket is skipped. Input that ends first is also accepted.
                when (scanner.j()) {
                    ']' -> return true
                    '[' -> return false
                    '\\' -> {
                        scanner.g()
                        val next = scanner.j()
                        when (next) {
                            in '!'..'/',
                            in ':'..'@',
                            in '['..'`',
                            in '{'..'~' -> scanner.g()
                            else -> {
                            }
                        }
                    }
                    else -> scanner.g()
                }
            }
            return true
        }

        @JvmStatic
        fun isValidLinkTitle(
            scanner: Ch.j_2,
            closeDelim: Char
        ): Boolean {
            while (scanner.d()) {
                val next = scanner.j()
                when (next) {
                    '\\' -> {
                        scanner.g()
                        val next1 = scanner.j()
                        when (next1) {
                            in '!'..'/',
                            in ':'..'@',
                            in '['..'`',
                            in '{'..'~' -> scanner.g()
                            else -> {
                            }
                        }
                    }
                    // Matching closeDelim accepts the title, unless it was escaped in the branch
                    // above. An unescaped '(' is rejected only for parenthesised titles, and input
                    // that ends early is accepted.
                    closeDelim -> return true
                    '(' -> if (closeDelim == ')') return false else scanner.g()
                    else -> scanner.g()
                }
            }
            return true
        }

    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // Only the loading value is reset on failure; any previously stored ad and its time stay
        // in RewardedAdStore.
        RewardedAdStore.loading.j(false)
    }

    override fun onAdClosed() {}

    override fun d(container: r9.s_2): Any {
        // Only kind 21 gives a qa.i_2. Every other kind builds a qa.l_2 from the Context obtained
        // through container.a.
        return when (kind) {
            21 -> qa.i_2()
            else -> qa.l_2(container.a(Context::class.java))
        }
    }

    override fun e(input: CharSequence, triggerIndex: Int, rootIndex: Int): Kh.a_2? {
        val length = input.length
        val afterSlashSlash = triggerIndex + 3
        // The scan needs "//" right after triggerIndex and at least one character after it;
        // otherwise null is returned.
        if (afterSlashSlash < length && input[triggerIndex + 1] == '/' && input[triggerIndex + 2] == '/') {
            var first = -1
            var firstDigit = -1
            // Walks left from the trigger across letters, digits, '+', '-' and '.', tracking the
            // leftmost letter and leftmost digit, and stops at any other character or at
            // rootIndex.
            for (i in triggerIndex - 1 downTo rootIndex) {
                val c = input[i]
                if (c in 'A'..'Z' || c in 'a'..'z') {
                    first = i
                } else if (c in '0'..'9') {
                    firstDigit = i
                } else if (c != '+' && c != '-' && c != '.') {
                    break
                }
            }
            // A scheme may not start with a digit.
            if (first > 0 && first - 1 == firstDigit) {
                first = -1
            }
            if (first == -1) {
                return null
            }
            // A result of −1 from s5.b_2.n means no usable end and gives null; otherwise the span
            // starts at the scheme's first letter and is given end + 1.
            val end = s5.b_2.n(input, afterSlashSlash)
            if (end == -1) {
                return null
            }
            return Kh.a_2(LinkType.URL, first, end + 1)
        }
        return null
    }

    override fun g(): Any {
        // A new map is returned on each call, ordered by the keys' natural ordering.
        return TreeMap<Any, Any>()
    }

    override fun hashCode(): Int {
        when (kind) {
            12 -> throw NullPointerException()
        }
        return super.hashCode()
    }

    override fun onAdLoaded(ad: RewardedAd, fromCache: Boolean) {
        RewardedAdStore.ad = ad
        // elapsedRealtime is monotonic and unaffected by wall-clock changes. The ad and its time
        // are stored before j(false) runs, so code reacting to that call already sees both.
        RewardedAdStore.loadedAt = SystemClock.elapsedRealtime()
        RewardedAdStore.loading.j(false)
    }

}
