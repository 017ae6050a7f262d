package com.talvono.browser.oversea.browser

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import qe.b_2
import ye.c_2

internal class LoadingStateObserver(private val fragment: BaseBrowserFragment) {
    suspend operator fun invoke(flow: Flow<c_2>) {
        // Passes on only changes in b_2.o(it)?.b?.d. Null results and values whose d is true are
        // dropped.
        flow.distinctUntilChangedBy { b_2.o(it)?.b?.d }
            .mapNotNull { b_2.o(it)?.b }
            .filter { !it.d }
            .collect(LoadingStateCollector(fragment))
    }
}
