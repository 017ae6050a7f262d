// Stand-in for Mozilla Android Components feature-recentlyclosed's Room-generated database and DAO
// (mozilla.components.feature.recentlyclosed.db.RecentlyClosedTabsDatabase_Impl, RecentlyClosedTabDao_Impl).
// The app's merged lambda only builds the DAO from the database, so neither has other members here.
package mozilla.components.feature.recentlyclosed.db

class RecentlyClosedTabsDatabase_Impl

class RecentlyClosedTabDao_Impl(@JvmField val database: RecentlyClosedTabsDatabase_Impl)
