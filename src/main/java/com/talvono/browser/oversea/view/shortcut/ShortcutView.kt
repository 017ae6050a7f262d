/*
 * Shows a grid of shortcut tiles in a RecyclerView and fills it from one of four sources chosen by
 * ShortcutMode. The show… methods load backing lists (system, owner, search suggestion, recent
 * visit and common-site entries). refreshShortcuts then turns the lists for the current mode into
 * ShortcutEntry items, passes them to onShortcutsUpdated and replaces the adapter contents. init
 * must run before anything else, because it creates the lateinit adapter and stores the lifecycle
 * owner. With drag enabled, items are reordered in place and owner positions are saved on drag
 * end. Database observers keep the added flags and owner entries in step with storage.
 */
package com.talvono.browser.oversea.view.shortcut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse
import com.talvono.browser.oversea.components.storage.ShortcutsStorage
import com.talvono.browser.oversea.data.bean.InputHistoryEntity
import com.talvono.browser.oversea.data.bean.ShortcutsEntity
import app.ui.binding.DualRecyclerBinding
import app.browser.callbacks2.DeviceInfo
import com.talvono.browser.oversea.ext.getAppPreferences
import com.talvono.browser.oversea.components.storage.InputHistoryStorage
import app.shortcut.ShortcutClickHandler
import app.shortcut.ShortcutBean as ShortcutEntry
import mozilla.components.concept.storage.VisitInfo as SearchSuggestion
import androidx.lifecycle.findViewTreeLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * Both constructor parameters are required, so this view is built from a layout with attributes,
 * and defStyleAttr is always 0.
 */
class ShortcutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
): FrameLayout(context, attrs, 0) {

    /**
     * Both lists of the binding wrap the same RecyclerView, and only firstList is used below.
     */
    private val binding: DualRecyclerBinding

    init {
        val rootView: View? = LayoutInflater.from(context).inflate(R.layout.layout_list_rv, this, false)
        addView(rootView)
        if (rootView == null) {
            throw NullPointerException("rootView")
        }
        // The cast requires R.layout.layout_list_rv to have a RecyclerView as its root. Any other
        // root throws ClassCastException here.
        val recyclerView = rootView as RecyclerView
        binding = DualRecyclerBinding(recyclerView, recyclerView)
    }

    /**
     * Assigned only in init; getItemCount, refreshShortcuts and getCurrentLines throw if they are
     * reached before init has run.
     */
    lateinit var mAdapter: ShortcutAdapter
    /**
     * Chooses which backing lists refreshShortcuts reads and which empty-state checks apply.
     */
    private var shortcutSource: ShortcutMode = ShortcutMode.ModeSelect
    /**
     * maxLines times columns is the number of home tiles; a maxLines of 0 empties ModeSelect and
     * ModeDrag.
     */
    private var maxLines = 2
    private var columns = 5

    // 回调函数
    var onShortcutsUpdated: ((List<ShortcutEntry>) -> Unit)? = null
    var onShortcutClick: ((ShortcutEntry) -> Unit)? = null
    var onShortcutLongClick: ((ShortcutEntry) -> Unit)? = null
    var onShortcutEdit: ((ShortcutEntry) -> Unit)? = null
    var onRefresh: (() -> Unit)? = null

    /**
     * Public and mutable, and always placed first in home and edit lists. Its size is subtracted
     * from adapter indexes to get stored owner positions.
     */
    val systemShortcuts = ArrayList<StartupConfigResponse.Shortcut>()
    /**
     * The user's saved shortcuts, filled by showHomeShortcuts and showOwnerShortcutsFlow.
     */
    private val ownerShortcuts = ArrayList<ShortcutsEntity>()
    private val searchSuggestions = ArrayList<SearchSuggestion>()
    private val recentVisits = ArrayList<InputHistoryEntity>()
    private val commonSites = ArrayList<StartupConfigResponse.Shortcut>()

    /**
     * The drag-end save runs in this owner's lifecycleScope, while the show… methods use the view
     * tree owner instead.
     */
    private lateinit var mViewLifecycleOwner: LifecycleOwner
    private var storage: ShortcutsStorage? = null

    /**
     * Sets up the mode, storage, size, adapter, grid layout and optional drag for the view. Call
     * it before any show… method or refreshShortcuts. Each call builds a new adapter and layout
     * manager.
     */
    fun init(
        lifecycleOwner: LifecycleOwner,
        from: ShortcutMode,
        storage: ShortcutsStorage? = null,
        inflater: MenuInflater? = null,
        lines: Int = 2,
        columns: Int = 5,
        enableDrag: Boolean = false
    ) {

        mViewLifecycleOwner = lifecycleOwner
        this.shortcutSource = from
        this.storage = storage
        this.maxLines = lines
        this.columns = columns

        // The adapter's long-press callback first reports the item and then reports the whole
        // current item list through onShortcutsUpdated.
        mAdapter = ShortcutAdapter(from, inflater).apply {
            itemClickListener = ShortcutClickHandler(this@ShortcutView)::invoke
            // ShortcutCallback's case 0 and ActionHandler's case 2, written as lambdas: those
            // merged classes also hold cases of screens that cannot build yet.
            callback = {
                this@ShortcutView.onShortcutLongClick?.invoke(it)
                this@ShortcutView.onShortcutsUpdated?.invoke(mAdapter.items)
            }
            // touchHelper only forwards the entry to onShortcutEdit.
            touchHelper = { this@ShortcutView.onShortcutEdit?.invoke(it) }
        }

        // columns sets the grid span count and is also the divisor in getCurrentLines.
        binding.firstList.layoutManager = GridLayoutManager(context, this.columns)
        binding.firstList.adapter = mAdapter

        if (enableDrag) { // 开启拖拽
            // positionMapper returns the allowed drag directions for a position. Pinned (isTop)
            // items get ACTION_STATE_IDLE, which is 0, so they cannot be picked up.
            val touchCallback = ShortcutTouchCallback(
                positionMapper = { position ->
                    if (mAdapter.items[position].isTop) {
                        ItemTouchHelper.ACTION_STATE_IDLE
                    } else {
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or
                                ItemTouchHelper.RIGHT
                    }
                },
                canDrop = { fromPosition, toPosition ->
                    if (mAdapter.items[fromPosition].isTop || mAdapter.items[toPosition].isTop) {
                        false // 固定项不允许移动
                    } else {
                        if (fromPosition < toPosition) {
                            for (i in fromPosition until toPosition) {
                                Collections.swap(mAdapter.items, i, i + 1)
                            }
                        } else {
                            for (i in fromPosition downTo toPosition + 1) {
                                Collections.swap(mAdapter.items, i, i - 1)
                            }
                        }
                        // Returning true after notifyItemMoved tells the touch callback that the
                        // move happened.
                        mAdapter.notifyItemMoved(fromPosition, toPosition)
                        true
                    }
                },
                onDragEnd = {
                    mViewLifecycleOwner.lifecycleScope.launch{
                        // 遍历 adapter.items，只保留 ownerShortcuts 不为 null 的项
                        val positions = arrayListOf<ShortcutsEntity>()
                        // Only owner entries are saved, with position = adapter index −
                        // systemShortcuts.size. With 3 pinned entries, an owner item at index 4 is
                        // stored at position 1. This relies on the pinned entries coming first in
                        // the list.
                        mAdapter.items.forEachIndexed { index, item ->
                            item.ownerShortcuts?.let {
                                positions.add(ShortcutsEntity(it.id, it.url, it.title, it.imageUrl, false, index - systemShortcuts.size))
                            }
                        }
                        // The write runs on the IO dispatcher. If storage or its database is null,
                        // nothing is saved.
                        withContext(Dispatchers.IO) {
                            this@ShortcutView.storage?.database?.updateShortcuts(positions)
                        }
                    }
                }
            )
            ItemTouchHelper(touchCallback).attachToRecyclerView(binding.firstList)
        }
    }

    /** init as the edit screens call it. */
    fun bindView(lifecycleOwner: LifecycleOwner, from: ShortcutMode, storage: ShortcutsStorage? = null) =
        init(lifecycleOwner, from, storage)

    /** init as the home screen calls it, with the lines the home page settings store (0 hides the grid). */
    fun bind(lifecycleOwner: LifecycleOwner, scene: ShortcutMode, storage: ShortcutsStorage?, lines: Int = 2) =
        init(lifecycleOwner, scene, storage, lines = lines)

    /** Called by the home screen's edit entry; kept for whoever opens the editor. */
    var onEditClick: (() -> Unit)? = null

    /**
     * Replaces only these three callbacks. onShortcutsUpdated, onShortcutLongClick and
     * onShortcutEdit keep their earlier values.
     */
    fun setCallbacks(onShortcutClick: (ShortcutEntry) -> Unit, onEditClick: () -> Unit) {
        this.onShortcutClick = onShortcutClick
        this.onEditClick = onEditClick
        // The grid's trailing empty tile (ShortcutClickHandler's no-content case) is the edit entry.
        this.onRefresh = onEditClick
    }

    /** showHomeShortcuts under the home screen's name; the owner list is the stored ShortcutsEntity list. */
    @Suppress("UNCHECKED_CAST")
    fun setData(
        systemShortcuts: List<StartupConfigResponse.Shortcut>,
        serverShortcuts: List<StartupConfigResponse.Shortcut>,
        defaultShortcuts: List<StartupConfigResponse.Shortcut>,
        ownerShortcuts: List<*>?
    ) = showHomeShortcuts(systemShortcuts, serverShortcuts, defaultShortcuts, ownerShortcuts as List<ShortcutsEntity>?)

    /** getCurrentLines as a property. */
    val currentLines: Int
        /**
         * The JVM name is changed because a plain getter would have the same signature,
         * getCurrentLines(), as the function below.
         */
        @JvmName("currentLinesValue") get() = getCurrentLines()

    // 设置回调函数的方法
    fun setCallbacks(
        onShortcutsUpdated: ((List<ShortcutEntry>) -> Unit)? = null,
        onShortcutClick: ((ShortcutEntry) -> Unit),
        onShortcutLongClick: ((ShortcutEntry) -> Unit)? = null,
        onShortcutEdit: ((ShortcutEntry) -> Unit)? = null,
        onRefresh: (() -> Unit)? = null
    ) {
        // Every one of the five callbacks is overwritten, so any optional callback left out
        // becomes null.
        this.onShortcutsUpdated = onShortcutsUpdated
        this.onShortcutClick = onShortcutClick
        this.onShortcutLongClick = onShortcutLongClick
        this.onShortcutEdit = onShortcutEdit
        this.onRefresh = onRefresh
    }

    // ========== 数据管理方法 ==========

    private fun getShortcutsFromCommonSites(): List<ShortcutEntry> {
        val tempShortcuts = mutableListOf<ShortcutEntry>()
        tempShortcuts.addAll(commonSites.map { ShortcutEntry(commonSites = it) })
        return tempShortcuts
    }

    private fun getShortcutsFromEditShortcuts() : List<ShortcutEntry> {
        val tempShortcuts = mutableListOf<ShortcutEntry>()
        // The edit list has no size cap: all pinned entries come first, marked isTop, followed by
        // every owner entry.
        tempShortcuts.addAll(systemShortcuts.map { ShortcutEntry(topShortcuts = it, isTop = true) })
        tempShortcuts.addAll(ownerShortcuts.map { ShortcutEntry(ownerShortcuts = it) })
        return tempShortcuts
    }

    private fun getShortcutsFromHome(): List<ShortcutEntry> {
        // This value is a tile count, not a line count. For example, 2 lines × 5 columns gives 10
        // tiles.
        val lines = maxLines * columns
        var tempShortcuts = mutableListOf<ShortcutEntry>()
        tempShortcuts.addAll(systemShortcuts.map { ShortcutEntry(topShortcuts = it, isTop = true) })
        // For example, 3 pinned and 10 owner entries give 3 + 7 = 10 tiles. With 12 pinned
        // entries, the list is cut to 10 and no owner entries are added.
        if (tempShortcuts.size < lines) {
            tempShortcuts.addAll(ownerShortcuts.take(lines - tempShortcuts.size).map {
                ShortcutEntry(ownerShortcuts = it)
            })
        } else {
            tempShortcuts = tempShortcuts.take(lines).toMutableList()
        }
        // A full list gives up its last tile, so the list always ends with one empty entry and
        // never goes over the tile count. Three entries out of 10 stay at 3 and become 4.
        if (tempShortcuts.size == lines) {
            tempShortcuts.removeAt(tempShortcuts.lastIndex)
        }
        // The empty ShortcutEntry is the trailing no-content tile that ShortcutClickHandler
        // handles.
        tempShortcuts.add(ShortcutEntry())
        return tempShortcuts
    }

    private fun getShortcutsFromSearch(): List<ShortcutEntry> {
        val tempShortcuts = mutableListOf<ShortcutEntry>()
        // Search suggestions are listed before recent visits.
        tempShortcuts.addAll(searchSuggestions.map { ShortcutEntry(visitInfo = it) })
        tempShortcuts.addAll(recentVisits.map { ShortcutEntry(inputHistoryEntity = it) })
        return tempShortcuts
    }

    fun getItemCount(): Int {
        return mAdapter.items.size
    }

    /**
     * Rebuilds the adapter items from the backing lists for the current mode. Every early return
     * still sends an empty list to onShortcutsUpdated and clears the adapter, so listeners always
     * hear about the change. The empty-source checks apply only to ModeSelect and ModeDrag.
     */
    fun refreshShortcuts() {
        if (columns == 0) {
            this.onShortcutsUpdated?.invoke(emptyList())
            mAdapter.replaceItems(emptyList())
            return
        }
        if (shortcutSource == ShortcutMode.ModeSelect && systemShortcuts.isEmpty() && ownerShortcuts.isEmpty()) {
            this.onShortcutsUpdated?.invoke(emptyList())
            mAdapter.replaceItems(emptyList())
            return
        }
        if (shortcutSource == ShortcutMode.ModeDrag && searchSuggestions.isEmpty() && recentVisits.isEmpty()) {
            this.onShortcutsUpdated?.invoke(emptyList())
            mAdapter.replaceItems(emptyList())
            return
        }
        val tempShortcuts = when (shortcutSource) {
            // ModeNormal and ModeEdit ignore maxLines. Only the home and search lists are hidden
            // when it is 0.
            ShortcutMode.ModeSelect -> if (maxLines != 0) getShortcutsFromHome() else emptyList()
            ShortcutMode.ModeDrag -> if (maxLines != 0) getShortcutsFromSearch() else emptyList()
            ShortcutMode.ModeNormal -> getShortcutsFromEditShortcuts()
            ShortcutMode.ModeEdit -> getShortcutsFromCommonSites()
        }
        // The listener is told before the adapter gets the new items.
        this.onShortcutsUpdated?.invoke(tempShortcuts)
        mAdapter.replaceItems(tempShortcuts)
    }

    /**
     * Uses ceiling division of the item count by columns. For example, 11 items in 5 columns gives
     * 2 full lines plus a remainder of 1, so 3 lines; 0 items gives 0.
     */
    fun getCurrentLines(): Int {
        if (getItemCount() == 0) {
            return 0
        }
        val lines = getItemCount() / columns
        return if (getItemCount() % columns > 0) lines + 1 else lines
    }

    // ========== 数据初始化方法 ==========

    fun showRecentVisits(inputHistoryStorage: InputHistoryStorage) {
        // Uses the view tree lifecycle owner, so nothing loads while the view is not attached and
        // that owner is null.
        val viewLifecycleOwner = this@ShortcutView.findViewTreeLifecycleOwner()
        viewLifecycleOwner?.lifecycleScope?.launch {
            val inputHistoryList = inputHistoryStorage.inputHistoryDao.getRecentInputHistory(10, true)
            // The old list is replaced, not added to, before the refresh.
            recentVisits.clear()
            recentVisits.addAll(inputHistoryList)
            refreshShortcuts()
        }
    }

    fun showCommonSites(serverShortcuts: List<StartupConfigResponse.Shortcut>) {
        val newShortcuts = serverShortcuts.filter {
            it.type == 2 || it.type == 3
        }.filter {
            !(DeviceInfo.isKeyPhoneFamily && it.schema == "ddu-browser://ai")
        }
        // If nothing passes the filters, the old common sites, the adapter and any observers stay
        // as they are.
        if (newShortcuts.isNotEmpty()) {
            commonSites.clear()
            commonSites.addAll(newShortcuts)
            refreshShortcuts()
            this@ShortcutView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // Collects on every database emission while the scope lives. Each common-site tile
                // is marked added when its schema matches a stored url, and only tiles whose flag
                // changed are redrawn.
                storage?.database?.observeShortcuts()?.collect { entities ->
                    val existedUrls = entities.map { it.url }
                    mAdapter.items.forEachIndexed() { index, shortcutEntry ->
                        shortcutEntry.commonSites?.let {
                            val added = existedUrls.contains(it.schema)
                            if (shortcutEntry.added != added) {
                                shortcutEntry.added = added
                                mAdapter.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        }
    }

    fun showHomeShortcuts(
        systemShortcuts: List<StartupConfigResponse.Shortcut>,
        serverShortcuts: List<StartupConfigResponse.Shortcut>,
        defaultShortcuts: List<StartupConfigResponse.Shortcut>,
        storedShortcuts: List<ShortcutsEntity>?
    ) {

        // 初始化并过滤快捷方式
        var mergedShortcuts = serverShortcuts + systemShortcuts
        // The default shortcuts are used only when both the server and system lists are empty.
        if (mergedShortcuts.isEmpty()) {
            mergedShortcuts = defaultShortcuts
        }
        // Keeps only type-1 entries. distinctBy keeps the first entry for each schema, so a server
        // entry wins over a system entry with the same schema.
        mergedShortcuts = mergedShortcuts.filter {
            it.type == 1
                    && !(DeviceInfo.isKeyPhoneFamily && it.schema == "ddu-browser://ai")
        }.distinctBy { it.schema } // 根据 url 去重

        // An empty result leaves the earlier pinned list as it was.
        if (mergedShortcuts.isNotEmpty()) {
            this.systemShortcuts.clear()
            this.systemShortcuts.addAll(mergedShortcuts)
        }

        // The owner list comes from one of three places: the stored list passed in, a first-run
        // seed built from the server's type-2 entries, or an asynchronous database load.
        if (storedShortcuts.isNullOrEmpty()) {
            val context = context
            val appPreferences = context.getAppPreferences()
            if (appPreferences.shouldShowDefaultShortcuts) {
                val newShortcuts = serverShortcuts.filter {
                    it.type == 2
                }
                // Seeded positions follow the order of the filtered server list, starting at 0.
                val shortcutList = newShortcuts.mapIndexed { index, shortcut ->
                    ShortcutsEntity(shortcut.id, shortcut.schema, shortcut.title, shortcut.imageUrl, false, index)
                }
                if (shortcutList.isNotEmpty()) {
                    // 使用lifecycleScope确保协程不会在生命周期结束后仍然运行。
                    this@ShortcutView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        storage?.database?.replaceShortcuts(shortcutList)
                        context.getAppPreferences().shouldShowDefaultShortcuts = false
                    }
                    // The local list is set right away, so the synchronous refresh at the end
                    // already shows the seeded shortcuts.
                    this.ownerShortcuts.clear()
                    this.ownerShortcuts.addAll(shortcutList.filter { it ->
                        !(DeviceInfo.isKeyPhoneFamily && it.url == "ddu-browser://ai")
                    })
                }
            } else {
                // The refresh at the end runs before this load finishes, so the load refreshes
                // again itself. If the result is empty or storage is null, the earlier owner list
                // is kept.
                this@ShortcutView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    val shortcutList = storage?.database?.getAllShortcuts()
                    if (!shortcutList.isNullOrEmpty()) {
                        val filter = shortcutList.filter { it ->
                            !(DeviceInfo.isKeyPhoneFamily && it.url == "ddu-browser://ai")
                        }
                        this@ShortcutView.ownerShortcuts.clear()
                        this@ShortcutView.ownerShortcuts.addAll(filter)
                        refreshShortcuts()
                    }
                }
            }
        } else {
            ownerShortcuts.clear()
            ownerShortcuts.addAll(storedShortcuts.filter { it ->
                !(DeviceInfo.isKeyPhoneFamily && it.url == "ddu-browser://ai")
            })
        }

        // Runs in every path, using whatever owner list is present at this point.
        refreshShortcuts()
    }

    /**
     * Keeps the grid in step with database changes. The first branch fills ownerShortcuts only
     * while it is empty. The other two branches change only the adapter items, not ownerShortcuts,
     * so a later refreshShortcuts rebuilds from the local list.
     */
    fun showOwnerShortcutsFlow() {
        // 观察数据库变化，实时更新快捷方式
        this@ShortcutView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            storage?.database?.observeShortcuts()?.collect { dbShortcuts ->
                // 本地列表为空时，从数据库重新获取
                if (ownerShortcuts.isEmpty() && dbShortcuts.isNotEmpty()) {
                    ownerShortcuts.addAll(dbShortcuts.filter { it ->
                        !(DeviceInfo.isKeyPhoneFamily && it.url == "ddu-browser://ai")
                    })
                    refreshShortcuts()
                } else if (mAdapter.items.size > dbShortcuts.size + systemShortcuts.size) { // 1. 数据库表缺 移除不匹配项
                    // The urls go into a HashSet so that each adapter entry is checked in constant
                    // time.
                    val positions = dbShortcuts.map { it.url }.toHashSet()
                    for (index in mAdapter.items.indices.reversed()) {
                        mAdapter.items[index].ownerShortcuts?.let {
                            if (!positions.contains(it.url)) {
                                mAdapter.removeItem(index)
                                // Every owner entry whose url has left the database is removed.
                                // The loop runs from the end, so earlier indexes stay valid.
                            }
                        }
                    }
                } else if (mAdapter.items.size < dbShortcuts.size + systemShortcuts.size) { // 2. 当adapter长度变化时，只处理新增的项以避免不必要的刷新
                    // Only stored urls that are missing from the adapter are appended, and each
                    // insert is notified on its own so no full rebind is needed.
                    val existingUrls = mAdapter.items.mapNotNull { item ->
                        item.ownerShortcuts?.url
                    }.toHashSet()
                    dbShortcuts.forEach { newShortcut ->
                        if (!existingUrls.contains(newShortcut.url)) {
                            // 新增的项添加到adapter末尾
                            val shortcutEntry = ShortcutEntry(ownerShortcuts = newShortcut)
                            mAdapter.items.add(shortcutEntry)
                            mAdapter.notifyItemInserted(mAdapter.items.size - 1)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** Read (and unused) by the Java click handlers. */
        const val UNSET = 0
    }
}
