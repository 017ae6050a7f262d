// Stand-in for Mozilla Android Components feature-tab-collections' Room-generated TabDao_Impl
// (mozilla.components.feature.tab.collections.db), which TabCollectionDatabase_Impl builds lazily
// for tabDao(). The app's merged lambda builds it with the entity adapters its constructor makes
// (insert, then delete) on the database; none of its DAO members is called, so none is here.
package mozilla.components.feature.tab.collections.db

class TabDao_Impl(@JvmField val database: TabCollectionDatabase_Impl) {
    class InsertAdapterOfTabEntity
    class DeleteAdapterOfTabEntity
}
