/*
 * Models a paging list's load status in three kinds: not loading with an end-of-list flag,
 * loading, and an error that carries an Error. Each kind compares by value, so two equal states
 * match even when they are separate instances.
 */
package com.talvono.browser.oversea.news.ui.base

abstract class LoadState(val endOfPaginationReached: Boolean) {

    class NotLoadingState(endOfPaginationReached: Boolean) : LoadState(endOfPaginationReached) {
        override fun equals(other: Any?): Boolean {
            return (other is NotLoadingState) && endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }

        override fun toString(): String {
            return "NotLoading(endOfPaginationReached=$endOfPaginationReached)"
        }
    }

    /**
     * A singleton whose end flag is always false, so its equality comes down to a type check.
     */
    object LoadingState : LoadState(false) {
        override fun equals(other: Any?): Boolean {
            return (other is LoadingState) && endOfPaginationReached == other.endOfPaginationReached
        }

        override fun hashCode(): Int {
            return endOfPaginationReached.hashCode()
        }

        override fun toString(): String {
            return "Loading(endOfPaginationReached=$endOfPaginationReached)"
        }
    }

    /**
     * The end flag is fixed at false, so two error states are equal exactly when their errors are
     * equal.
     */
    class ErrorState(val error: Error) : LoadState(false) {
        override fun equals(other: Any?) = run {
            other is ErrorState
                    && endOfPaginationReached == other.endOfPaginationReached
                    && error == other.error
        }

        override fun hashCode() = endOfPaginationReached.hashCode() + error.hashCode()

        override fun toString() = "Error(endOfPaginationReached=$endOfPaginationReached, error=$error)"
    }
}
