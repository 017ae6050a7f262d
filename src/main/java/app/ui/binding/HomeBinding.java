/*
 * Gives typed access to the views of a ConstraintLayout-rooted screen built mostly from the app's
 * own custom views, such as the search view, the awesome bar wrapper, suggestion views, shortcuts
 * and a banner. bind takes an already inflated root, finds each child by id and passes the views
 * to the constructor, which only stores them. getRoot returns that same ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.search.browserawesomebar.BrowserAwesomeBarWrapper;
import com.talvono.browser.oversea.search.suggestion.ClipboardSuggestionView;
import com.talvono.browser.oversea.search.suggestion.SearchKeywordHistoryView;
import com.talvono.browser.oversea.view.BrowserSearchView;
import com.talvono.browser.oversea.view.InputEnhanceView;
import com.talvono.browser.oversea.view.ai.AiBannerView;
import com.talvono.browser.oversea.view.shortcut.ShortcutView;

import androidx.viewbinding.ViewBinding;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AiBannerView aiBanner;

  @NonNull
  public final BrowserAwesomeBarWrapper awesomeBar;

  @NonNull
  public final ClipboardSuggestionView clipboardSuggestion;

  @NonNull
  public final View divider;

  @NonNull
  public final InputEnhanceView inputEnhance;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Filled from the shortcutGroup argument. As a ConstraintLayout Group, it sets visibility on all
   * the views it references at once.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final ShortcutView shortcutView;

  @NonNull
  public final SearchKeywordHistoryView keywordHistory;

  @NonNull
  public final BrowserSearchView searchView;

  public HomeBinding(@NonNull ConstraintLayout rootView, @NonNull AiBannerView aiBanner,
      @NonNull BrowserAwesomeBarWrapper awesomeBar,
      @NonNull ClipboardSuggestionView clipboardSuggestion, @NonNull View divider,
      @NonNull InputEnhanceView inputEnhance, @NonNull NestedScrollView scrollContainer,
      @NonNull Group shortcutGroup, @NonNull ShortcutView shortcutView,
      @NonNull SearchKeywordHistoryView keywordHistory,
      @NonNull BrowserSearchView searchView) {
    this.rootView = rootView;
    this.aiBanner = aiBanner;
    this.awesomeBar = awesomeBar;
    this.clipboardSuggestion = clipboardSuggestion;
    this.divider = divider;
    this.inputEnhance = inputEnhance;
    this.scrollContainer = scrollContainer;
    this.group = shortcutGroup;
    this.shortcutView = shortcutView;
    this.keywordHistory = keywordHistory;
    this.searchView = searchView;
  }

  /**
   * Binds the search dialog's layout (fragment_search_dialog), whose root is the ConstraintLayout.
   */
  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // The cast needs the root to be a ConstraintLayout. Each findViewById result must line up with
    // the constructor parameter in the same position, and an id not found under root is passed on
    // as null rather than raising an error.
    return new HomeBinding((ConstraintLayout) rootView, rootView.findViewById(R.id.ai_banner),
        rootView.findViewById(R.id.awesome_bar), rootView.findViewById(R.id.clipboard_suggestion),
        rootView.findViewById(R.id.divider), rootView.findViewById(R.id.input_enhance),
        rootView.findViewById(R.id.scroll_container), rootView.findViewById(R.id.group),
        rootView.findViewById(R.id.shortcut_view), rootView.findViewById(R.id.keyword_history),
        rootView.findViewById(R.id.search_view));
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
