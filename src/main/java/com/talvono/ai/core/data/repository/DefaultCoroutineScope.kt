package com.talvono.ai.core.data.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The scope that repositories run their database work in, on the IO dispatcher.
 */
fun defaultCoroutineScope(): CoroutineScope = CoroutineScope(Dispatchers.IO)
