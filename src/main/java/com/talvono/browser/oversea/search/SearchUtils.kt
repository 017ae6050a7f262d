/*
 * Declares an empty class with no members or constructor parameters.
 */
package com.talvono.browser.oversea.search

class SearchUtils
