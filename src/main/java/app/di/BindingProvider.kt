/*
 * Lets a holder expose an optional drawer-toggle delegate to its callers.
 */
package app.di

interface BindingProvider {
    fun getBinding(): androidx.appcompat.app.ActionBarDrawerToggle.Delegate?
}
