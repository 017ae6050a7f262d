/*
 * Converts each History variant to its HistoryItem counterpart, keeping the visit time; a group's
 * entries become MetaData items with their own time and metadata key.
 */
package com.talvono.browser.oversea.library.history

fun History.toHistoryItem(): HistoryItem {
    return when (this) {
        is History.Regular -> HistoryItem.Item(this.visitedAt,this.url)

        is History.Group-> HistoryItem.Group(this.visitedAt,this.items.map { HistoryItem.MetaData(it.visitedAt,it.historyMetadataKey) } as ArrayList<HistoryItem.MetaData>)

        is History.Metadata->HistoryItem.MetaData(this.visitedAt,this.historyMetadataKey)
    }
}
