package com.talvono.browser.oversea.library.historymetadata

import mozilla.components.lib.state.Action

/**
 * The actions that the history-metadata group store (app.history.metadata.HistoryMetadataGroupStore)
 * reduces; the events of the group screen extend it.
 */
abstract class HistoryMetadataAction : Action
