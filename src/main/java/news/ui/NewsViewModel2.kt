/*
 * Declares an open, empty ViewModel for subclasses to extend.
 */
package news.ui

import androidx.lifecycle.ViewModel

open class NewsViewModel2 : ViewModel()
