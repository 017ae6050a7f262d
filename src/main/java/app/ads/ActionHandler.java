/*
 * Implements a single Kotlin one-argument function object whose invoke runs one of several
 * unrelated behaviours, chosen by a branch index fixed at construction. The behaviours are:
 * handing out a cached rewarded ad, converting an HTML string into a Compose AnnotatedString,
 * forwarding shortcut, history and permission events, creating a Room open helper, syncing the
 * search dialog with search state, placing a layout Placeable, opening an edited shortcut's URL,
 * and switching browsing mode. Each branch casts the receiver and the argument to the types it
 * expects, so pairing a branch with the wrong receiver fails with ClassCastException only when
 * invoke runs. Branch 4 returns the open helper and branch 7 returns the wrapped function's
 * Boolean; every other branch returns Unit.
 */
package app.ads;

import kotlin.Unit;

import kotlin.Pair;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.font.FontFamily;
import androidx.fragment.app.FragmentActivity;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import com.talvono.browser.oversea.BrowserDirection;
import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.base.PermissionStatus;
import com.talvono.browser.oversea.base.data.model.StartupConfigResponse;
import com.talvono.browser.oversea.browser.browsingmode.BrowsingMode;
import com.talvono.browser.oversea.customtabs.ExternalAppBrowserActivity;
import com.talvono.browser.oversea.data.bean.ShortcutsEntity;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.home.editshortcuts.EditShortcutsFragment;
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment;
import com.talvono.browser.oversea.search.browserawesomebar.AwesomeBarSuggestionSetup;
import com.talvono.browser.oversea.view.BrowserSearchView;
import com.talvono.browser.oversea.view.DDUEditText;
import com.talvono.browser.oversea.view.shortcut.ShortcutView;
import com.google.android.gms.ads.rewarded.RewardedAd;

import app.shortcut.ShortcutBean;
import app.search.SearchFragmentState;
import app.ui.binding.HomeBinding;
import app.ui.history.HistoryListViewHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import android.text.Annotation;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.GenericFontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;

import browsingstate.BrowsingModeManager;

import androidx.compose.ui.text.font.AndroidTypeface_androidKt;

import androidx.compose.ui.text.TextRangeKt;

import androidx.compose.ui.text.SpanStyle;

import kotlin.text.StringsKt;

import com.talvono.browser.oversea.ext.ContextStringHelper;
import mozilla.components.support.ktx.kotlin.StringKt;

import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.text.style.TextDecoration;

import mozilla.components.browser.state.search.SearchEngine;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.graphics.ColorKt;

import kotlin.NoWhenBranchMatchedException;

/**
 * A Function1 shared by many call sites: the pair of receiver and branchIndex decides what invoke
 * does, and neither can change after construction.
 */
public final class ActionHandler implements Function1 {

    /**
     * Selects the switch case in invoke; indexes 0 to 10 have their own cases and any other value
     * falls to the browsing-mode branch.
     */
    public final int branchIndex;

    /**
     * The per-branch target object, such as a callback, fragment, view, database, Placeable or
     * function, cast in invoke to the type that branch needs.
     */
    public final Object receiver;

    /**
     * Both values are final and stored as given; nothing checks that the receiver matches the
     * branch.
     */
    public ActionHandler(Object receiver, int branchIndex) {
        this.branchIndex = branchIndex;
        this.receiver = receiver;
    }

    // Each branchIndex selects one of the lambda bodies merged into this class.
    @Override
    public final Object invoke(Object obj) {
        switch (this.branchIndex) {
            case 0:
                RewardedAdCallback rewardedAdCallback = (RewardedAdCallback) this.receiver;
                // Reads the shared static slot in RewardedAdUtils; when it is empty the caller is
                // told the ad was dismissed, so it never waits for a load.
                RewardedAd localRewardedAd = RewardedAdUtils.rewardedAd;
                if (localRewardedAd == null) {
                    rewardedAdCallback.onAdDismissed();
                    return Unit.INSTANCE;
                }
                // Clears the slot before any check, so a cached ad is handed out at most once, and
                // an expired ad is dropped as well as refused.
                RewardedAdUtils.rewardedAd = null;
                // The cache is fresh for 4 × 3,600,000 ms = 14,400,000 ms (four hours) of
                // elapsedRealtime. For example, loaded at 1,000,000 and asked at 15,500,000 gives
                // 14,500,000, which is not below the limit, so onAdDismissed runs instead of
                // delivery.
                if (SystemClock.elapsedRealtime() - RewardedAdUtils.loadedTimeMs < 4 * ((long) 3600000)) {
                    rewardedAdCallback.onRewardedAdLoaded(localRewardedAd, true);
                    return Unit.INSTANCE;
                }
                rewardedAdCallback.onAdDismissed();
                return Unit.INSTANCE;

            case 1:
                // The receiver is the HTML source, and the argument is the outer builder that
                // receives the converted text at the end.
                String head = (String) receiver;
                AnnotatedString.Builder builder = (AnnotatedString.Builder) obj;
                Intrinsics.checkNotNullParameter(builder, "$this$withAnnotatedString");
                // Parses the receiver text after a fixed leading tag, with no image getter or tag
                // handler, so any tag the parser does not support gets no special handling.
                Spanned spanned = Html.fromHtml(
                        "<ContentHandlerReplacementTag />" + head,
                        63,
                        null,
                        null);
                // The builder starts empty and receives exactly the spanned text, so each span's
                // start and end offsets index the same characters in the annotated copy.
                AnnotatedString.Builder annotated = new AnnotatedString.Builder(spanned.length());
                if ((Object) spanned instanceof AnnotatedString) {
                    annotated.append((AnnotatedString) (Object) spanned);
                } else {
                    annotated.append(spanned.toString());
                }
                // Converts the parsed HTML spans into annotated-string styles and annotations.
                Object[] spans = spanned.getSpans(0, annotated.getLength(), Object.class);
                // Span types are tested in a fixed order and each span takes the first matching
                // branch; span kinds not listed are skipped and leave their text unstyled.
                for (Object span : spans) {
                    int start = spanned.getSpanStart(span);
                    int end = spanned.getSpanEnd(span);
                    // Packs the span bounds into a text range, which also validates them.
                    long range = TextRangeKt.TextRange(start, end);
                    if (span instanceof ForegroundColorSpan) {
                        annotated.addStyle(HtmlTextStyles.spanStyle(ColorKt.Color(((ForegroundColorSpan) span).getForegroundColor()),
                                0L,
                                null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65534),
                                start,
                                end);
                    } else if (span instanceof BackgroundColorSpan) {
                        annotated.addStyle(HtmlTextStyles.spanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null,
                                ColorKt.Color(((BackgroundColorSpan) span).getBackgroundColor()),
                                null, null, 63487),
                                start,
                                end);
                    } else if (span instanceof StyleSpan) {
                        SpanStyle ss;
                        // The values 1, 2 and 3 are the platform Typeface constants BOLD, ITALIC
                        // and BOLD_ITALIC; NORMAL and any other value produce no style.
                        switch (((StyleSpan) span).getStyle()) {
                            case 1:
                                ss = HtmlTextStyles.spanStyle(0L, 0L, FontWeight.Companion.getBold(),
                                        null, null, null, null, 0L, null, null, null, 0L, null, null, 65531);
                                break;
                            case 2:
                                // Italic passes the value 1 in the font-style slot and no weight;
                                // the bold-italic case below passes both that value and the bold
                                // weight.
                                ss = HtmlTextStyles.spanStyle(0L, 0L, null,
                                        1, null, null, null, 0L, null, null, null, 0L, null, null, 65527);
                                break;
                            case 3:
                                ss = HtmlTextStyles.spanStyle(0L, 0L, FontWeight.Companion.getBold(),
                                        1, null, null, null, 0L, null, null, null, 0L, null, null, 65523);
                                break;
                            default:
                                ss = null;
                                break;
                        }
                        if (ss != null) {
                            annotated.addStyle(ss, start, end);
                        }
                    } else if (span instanceof TypefaceSpan) {
                        // Tries the Compose generic families in the order cursive, monospace,
                        // sans-serif, serif, keeping the first whose name equals the span's family
                        // name. For example, "monospace" stops at the second check.
                        String style = ((TypefaceSpan) span).getFamily();
                        GenericFontFamily generic = FontFamily.Companion.getCursive();
                        FontFamily ff = generic;
                        if (!Intrinsics.areEqual(style, generic.getName())) {
                            generic = FontFamily.Companion.getMonospace();
                            ff = generic;
                            if (!Intrinsics.areEqual(style, generic.getName())) {
                                generic = FontFamily.Companion.getSansSerif();
                                ff = generic;
                                if (!Intrinsics.areEqual(style, generic.getName())) {
                                    generic = FontFamily.Companion.getSerif();
                                    ff = generic;
                                    if (!Intrinsics.areEqual(style, generic.getName())) {
                                        String id = ((TypefaceSpan) span).getFamily();
                                        // A null or empty family name leaves the family null, and
                                        // the style is still added for the span's range without a
                                        // font family.
                                        if (id == null || id.length() == 0) {
                                            ff = null;
                                        } else {
                                            Typeface normal = Typeface.create(id, Typeface.NORMAL);
                                            Typeface typeface = Typeface.DEFAULT;
                                            // A name the platform cannot resolve comes back as the
                                            // default typeface, or equal to it. Treating that as
                                            // null avoids pinning unknown names to the default
                                            // font.
                                            if (Intrinsics.areEqual(normal, typeface) || Intrinsics.areEqual(normal, Typeface.create(typeface, Typeface.NORMAL))) {
                                                normal = null;
                                            }
                                            if (normal != null) {
                                                ff = FontFamilyKt.FontFamily(AndroidTypeface_androidKt.Typeface(normal));
                                            } else {
                                                ff = null;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        annotated.addStyle(HtmlTextStyles.spanStyle(0L, 0L, null, null, null, ff, null, 0L, null, null, null, 0L, null, null, 65503),
                                start,
                                end);
                    } else if (span instanceof SubscriptSpan) {
                        // Subscript and superscript use the same argument slot and differ only in
                        // the sign of the 0.5 shift value.
                        annotated.addStyle(HtmlTextStyles.spanStyle(0L, 0L, null, null, null, null, null, 0L, -0.5f, null, null, 0L, null, null, 65279),
                                start,
                                end);
                    } else if (span instanceof SuperscriptSpan) {
                        annotated.addStyle(HtmlTextStyles.spanStyle(0L, 0L, null, null, null, null, null, 0L, 0.5f, null, null, 0L, null, null, 65279),
                                start,
                                end);
                    } else if (span instanceof RelativeSizeSpan) {
                        // The span's size multiplier becomes an em size, so a span scaling text by
                        // 1.5 yields 1.5.em.
                        SpanStyle p = HtmlTextStyles.spanStyle(0L, TextUnitKt.getEm(((RelativeSizeSpan) span).getSizeChange()),
                                null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65533);
                        annotated.addStyle(p, start, end);
                    } else if (span instanceof Annotation) {
                        // Annotation spans are kept as string annotations under their own key and
                        // value rather than as styles.
                        annotated.addStringAnnotation(((Annotation) span).getKey(), ((Annotation) span).getValue(), start, end);
                    } else if (span instanceof URLSpan) {
                        String link = ((URLSpan) span).getURL();
                        // A link is added only when the URL is non-null; otherwise the text stays
                        // plain.
                        if (link != null) {
                            LinkAnnotation.Url lb = new LinkAnnotation.Url(link, null, null);
                            annotated.addLink(lb, start, end);
                        }
                    } else if (span instanceof UnderlineSpan) {
                        annotated.addStyle(HtmlTextStyles.spanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getUnderline(), null, 61439),
                                start,
                                end);
                    } else if (span instanceof StrikethroughSpan) {
                        annotated.addStyle(HtmlTextStyles.spanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecoration.Companion.getLineThrough(), null, 61439),
                                start,
                                end);
                    } else if (span instanceof AlignmentSpan) {
                        Layout.Alignment textAlign = ((AlignmentSpan) span).getAlignment();
                        // Maps ALIGN_NORMAL, ALIGN_OPPOSITE and ALIGN_CENTER to 5, 6 and 3, and
                        // any other alignment to Integer.MIN_VALUE, before building the paragraph
                        // style.
                        int alignment = textAlign == Layout.Alignment.ALIGN_NORMAL
                                ? 5 : textAlign == Layout.Alignment.ALIGN_OPPOSITE
                                ? 6 : textAlign == Layout.Alignment.ALIGN_CENTER
                                ? 3 : Integer.MIN_VALUE;
                        annotated.addStyle(HtmlTextStyles.paragraphStyle(alignment), start, end);
                    }
                }
                // The whole converted text is appended to the caller's builder at its current end,
                // after anything the caller already added.
                builder.append(annotated.toAnnotatedString());
                return Unit.INSTANCE;

            case 2:
                ShortcutBean item = (ShortcutBean) obj;
                Intrinsics.checkNotNullParameter(item, "it");
                ShortcutView shortcutView = (ShortcutView) this.receiver;
                // Forwards the tapped shortcut to the view's edit callback; when no callback is
                // set, the tap is ignored.
                Function1 clickListener = shortcutView.getOnShortcutEdit();
                if (clickListener != null) {
                    clickListener.invoke(item);
                }
                return Unit.INSTANCE;

            case 3:
                Boolean bool = (Boolean) obj;
                // Unboxing makes a null argument fail here with NullPointerException, before the
                // section listener is called.
                bool.booleanValue();
                ((HistoryListViewHolder) this.receiver).getSectionListener().invoke(bool);
                return Unit.INSTANCE;

            case 4:
                DatabaseConfiguration config = (DatabaseConfiguration) obj;
                Intrinsics.checkNotNullParameter(config, "config");
                // Returns the open helper instead of Unit, so callers of this branch get a value
                // built from the receiver database and the given configuration.
                return androidx.room.RoomDatabaseOpenHelpers.createOpenHelper((RoomDatabase) this.receiver, config);

            case 5:
                SearchFragmentState state = (SearchFragmentState) obj;
                Intrinsics.checkNotNullParameter(state, "it");
                // A blank query, or one equal to the current URL, counts as unedited.
                String query = state.getQuery();
                boolean isBlank = StringsKt.isBlank(query);
                BrowserSearchDialogFragment browserSearchDialogFragment = (BrowserSearchDialogFragment) this.receiver;
                // Unedited input hides the editing actions (8 is View.GONE) and shows the default
                // ones (0 is View.VISIBLE); edited input swaps them.
                if (isBlank || query.equals(state.getUrl())) {
                    HomeBinding binding = browserSearchDialogFragment.getBinding();
                    Intrinsics.checkNotNull(binding);
                    binding.editingActions.setVisibility(8);
                    HomeBinding binding2 = browserSearchDialogFragment.getBinding();
                    Intrinsics.checkNotNull(binding2);
                    binding2.defaultActions.setVisibility(0);
                } else {
                    HomeBinding binding3 = browserSearchDialogFragment.getBinding();
                    Intrinsics.checkNotNull(binding3);
                    binding3.editingActions.setVisibility(0);
                    HomeBinding binding4 = browserSearchDialogFragment.getBinding();
                    Intrinsics.checkNotNull(binding4);
                    binding4.defaultActions.setVisibility(8);
                }
                HomeBinding binding5 = browserSearchDialogFragment.getBinding();
                Intrinsics.checkNotNull(binding5);
                BrowserSearchView browserSearchView = binding5.searchView;
                // Fills the edit field only once per search view, guarded by textInitialized, so
                // later state updates do not overwrite what the user types. Search terms are shown
                // when present, otherwise the query, with the caret at the end.
                if (!browserSearchView.textInitialized) {
                    String searchTerms = state.getSearchTerms();
                    String shownText = searchTerms.length() == 0 ? query : searchTerms;
                    DDUEditText editText = browserSearchView.binding.searchEditText;
                    editText.setText(shownText);
                    editText.setSelection(editText.length());
                    browserSearchView.textInitialized = true;
                }
                SearchEngine searchEngine = state.getSearchEngineSource().getSearchEngine();
                // Updates the icon and current engine only when the state names a different
                // engine; a null engine leaves the view unchanged.
                if (searchEngine != null && !searchEngine.equals(browserSearchView.getCurrentSearchEngine())) {
                    browserSearchView.setSearchEngineIcon(searchEngine.getIcon());
                    browserSearchView.setCurrentSearchEngine(searchEngine);
                }
                HomeBinding binding6 = browserSearchDialogFragment.getBinding();
                Intrinsics.checkNotNull(binding6);
                // The search icon follows whether the current query parses as a URL, and is
                // recomputed on every state change.
                boolean looksLikeUrl = StringKt.isUrl(query);
                binding6.searchView.setSearchIcon(looksLikeUrl);
                AwesomeBarSuggestionSetup awesomeBarSuggestionSetup = browserSearchDialogFragment.mAwesomeBar;
                // mAwesomeBar must be set before state updates arrive; if it is unset, the Kotlin
                // helper throws, so the null return after it is never reached.
                if (awesomeBarSuggestionSetup != null) {
                    awesomeBarSuggestionSetup.onSearchStateChanged(state);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mAwesomeBar");
                return null;

            case 6:
                ((Boolean) obj).getClass();
                ((Function0) this.receiver).invoke();
                return Unit.INSTANCE;

            case 7:
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "it");
                Integer code = (Integer) pair.getFirst();
                // Unpacks the pair into the two-argument receiver, with the first element cast to
                // Integer, and returns its result cast to Boolean.
                return (Boolean) ((Function2) this.receiver).invoke(code, pair.getSecond());

            case 8:
                PermissionStatus permissionStatus = (PermissionStatus) obj;
                Intrinsics.checkNotNullParameter(permissionStatus, "permissionStatus");
                HomeFragment homeFragment = (HomeFragment) this.receiver;
                // Results that arrive after the fragment is detached are dropped, so
                // requireContext below is never reached without a context.
                if (!homeFragment.isAdded()) {
                    return Unit.INSTANCE;
                }
                // Dispatches on the enum's position: 0 leads to the granted path, 1 and 2 lead to
                // the denial helper, and any other position throws.
                switch (permissionStatus.ordinal()) {
                    case 0:
                        FragmentActivity activity = homeFragment.getActivity();
                        // The granted path updates state and permission views only when hosted by
                        // HomeActivity; other hosts get nothing.
                        if (activity instanceof HomeActivity) {
                            HomeActivity homeActivity = (HomeActivity) activity;
                            homeActivity.onPermissionGranted();
                            homeActivity.refreshPermissionViews();
                        }
                        break;
                    case 1:
                    case 2:
                        Context requireContext = homeFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                        ContextStringHelper.onPermissionDenied(requireContext);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;

            case 9:
                ((Placeable.PlacementScope) obj).place((Placeable) this.receiver, 0, 0, 0f);
                return Unit.INSTANCE;

            case 10:
                ShortcutBean shortcut = (ShortcutBean) obj;
                Intrinsics.checkNotNullParameter(shortcut, "it");
                ShortcutsEntity dbShortcut = shortcut.ownerShortcuts;
                StartupConfigResponse.Shortcut topSite = shortcut.topShortcuts;
                // The URL comes first from the top shortcut's schema when that is non-null, then
                // from the stored shortcut's URL, else null. For example, with no top shortcut and
                // a stored URL, the stored URL is used.
                String url = topSite != null && (topSite.getSchema() != null) ? topSite.getSchema() : dbShortcut != null ? dbShortcut.getUrl() : null;
                if (url != null) {
                    // A null or blank URL opens nothing, and nothing opens when the fragment's
                    // activity is not HomeActivity.
                    if (!StringsKt.isBlank(url)) {
                        FragmentActivity activity2 = ((EditShortcutsFragment) this.receiver).getActivity();
                        if (activity2 instanceof HomeActivity) {
                            ((HomeActivity) activity2).openUrl(
                                    url,
                                    BrowserDirection.FromEditShortcuts,
                                    dbShortcut != null && dbShortcut.isUserAdded());
                        }
                    }
                }
                return Unit.INSTANCE;

            default:
                // Any index other than 0 to 10 lands here, so an unexpected index is treated as a
                // browsing-mode change and must receive a BrowsingMode.
                BrowsingMode newMode = (BrowsingMode) obj;
                Intrinsics.checkNotNullParameter(newMode, "newMode");
                HomeActivity homeActivity2 = (HomeActivity) this.receiver;
                // The mode is applied to the activity first, on every call, whether or not the
                // stored mode changes below.
                homeActivity2.applyBrowsingMode(newMode);
                BrowsingModeManager controller = homeActivity2.getBrowsingModeManager();
                // Recreation happens only when the manager's stored mode differs, so repeating the
                // current mode only re-applies it.
                if (controller.getMode() != newMode) {
                    HomeActivity activity3 = homeActivity2;
                    // External-app browser activities and finishing activities keep their
                    // instance; the manager's mode is not updated for them either.
                    if (!(activity3 instanceof ExternalAppBrowserActivity) && !activity3.isFinishing()) {
                        controller.setMode(newMode);
                        Intent intent = activity3.getIntent();
                        // Creates and installs an intent when the activity has none, so the extra
                        // below always has a home.
                        if (intent == null) {
                            intent = new Intent();
                            activity3.setIntent(intent);
                        }
                        boolean isPrivate = false;
                        if (newMode == BrowsingMode.Private) {
                            isPrivate = true;
                        }
                        // The extra is true only for BrowsingMode.Private, and it is written to
                        // the activity's own intent before recreate() rebuilds the activity.
                        intent.putExtra("private_browsing_mode", isPrivate);
                        activity3.recreate();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
