// Stand-in for Mozilla Android Components feature-tab-collections' Room-generated database
// (mozilla.components.feature.tab.collections.db.TabCollectionDatabase_Impl). The app only passes it
// to its DAO and lazy-factory constructors, so it has no members here.
package mozilla.components.feature.tab.collections.db

class TabCollectionDatabase_Impl
