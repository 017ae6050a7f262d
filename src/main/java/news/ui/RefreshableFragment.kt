/*
 * Adds retry and refresh hooks, empty by default, to LazyVisibilityFragment.
 */
package news.ui

abstract class RefreshableFragment : LazyVisibilityFragment() {

    open fun onRetry(){}

    open fun onRefresh(){}
}
