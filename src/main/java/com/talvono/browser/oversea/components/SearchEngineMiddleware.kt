/*
 * Store middleware that fills the browser state's search engines from a server-supplied startup
 * config and saves the user's engine selection. On InitAction it builds the engine list in a
 * background coroutine and dispatches SetSearchEnginesAction. On SelectSearchEngineAction it saves
 * the chosen id and name through the repository. Every action is passed to next unchanged, and the
 * repository work is asynchronous, so it can finish after the action has reached the reducer.
 */
package com.talvono.browser.oversea.components

import android.content.Context
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.ext.ContextStringHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mozilla.components.browser.state.action.BrowserAction
import mozilla.components.browser.state.action.InitAction
import mozilla.components.browser.state.action.SearchAction
import mozilla.components.browser.state.state.BrowserState
import mozilla.components.lib.state.Middleware
import mozilla.components.lib.state.MiddlewareContext

class SearchEngineMiddleware(private val context: Context) : Middleware<BrowserState, BrowserAction> {

    private val searchEngineRepository = SearchEngineRepository(context)
    /**
     * A background scope shared by both action handlers; its jobs are not tied to the store's
     * lifetime.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun invoke(
        context: MiddlewareContext<BrowserState, BrowserAction>,
        next: (BrowserAction) -> Unit,
        action: BrowserAction
    ) {
        when (action) {
            is InitAction -> {
                // Starts async work and returns at once, so InitAction reaches next before any
                // search engines are set.
                updateAndCheckSearchEngine()
            }

            is SearchAction.SelectSearchEngineAction -> {
                scope.launch {
                    searchEngineRepository.updateSelectedSearchEngine(action.searchEngineId, action.searchEngineName)
                }
            }

            else -> Unit
        }
        // Runs for every action, including the two handled above, so this middleware only adds
        // side effects.
        next(action)
    }


    fun updateAndCheckSearchEngine() {
        scope.launch {
            // 获取服务器 返回的 搜索引擎 List
            val startupConfig = AppGlobals.baseAppViewModel.startupConfig
            val searchEngineConfigList =
                startupConfig?.searchEngine ?: emptyList()
            // Each config entry becomes one search engine, in the same order as the server list.
            val response = searchEngineConfigList.map { searchEngineConfig ->
                createSearchEngine(
                    id = searchEngineConfig.id,
                    name = searchEngineConfig.name,
                    url = searchEngineConfig.url,
                    icon = searchEngineConfig.icon,
                    suggestUrl = searchEngineConfig.suggestUrl
                )
            }

            // If the startup config is null or lists no engines, the built-in defaults are used
            // instead.
            val latestList = response.ifEmpty { DefaultSearchEngines.list.value }

            // 获取最新的 搜索引擎的 用户点击选项等数据
            val userChoice = withContext(Dispatchers.IO) {
                // A null result means no selected engine id or name is passed in the dispatched
                // action.
                searchEngineRepository.getUserChoice()
            }
            // This dispatch goes through the store again, including this middleware.
            // SetSearchEnginesAction falls into the else branch, so it triggers no further work
            // here.
            ContextStringHelper.components(context).core.store.dispatch(
                SearchAction.SetSearchEnginesAction(
                    emptyList(),
                    latestList,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    userChoice?.id,
                    userChoice?.name,
                    emptyList()
                )
            )

        }
    }
}
