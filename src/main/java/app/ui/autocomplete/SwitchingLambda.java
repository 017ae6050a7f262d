/*
 * Dispatches one two-argument function to six behaviours. Case 0 reacts to selection changes in an
 * inline autocomplete field, accepting or dropping the suggestion. Case 1 finds the earliest
 * delimiter from a start index. Case 2 forwards to a layout manager's static t1. Case 3 combines
 * w_2 checks with a captured predicate. Case 4 and the default render composables. Instances keep
 * no state beyond the two final fields.
 */
package app.ui.autocomplete;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.text.Editable;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;

import com.talvono.ai.feature.conversation.ui.message.MessageWeatherKt;

import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import kf.w_2;

import kotlin.Pair;

import app.conversation.ui2.LoadingIndicatorKt;
import app.conversation.ui2.TempInfo;

import mozilla.components.browser.menu.view.StickyItemsLinearLayoutManager;
import mozilla.components.ui.autocomplete.InlineAutocompleteEditText;

import mozilla.components.browser.state.state.TabSessionState;

/**
 * One Function2 serves several call sites. lambdaId picks the body, and captured must be the type that
 * body casts it to, or the call throws ClassCastException.
 */
public final class SwitchingLambda implements Function2 {

    /**
     * Any value other than 0 to 4 falls to the default, forecast-rendering case.
     */
    public final int lambdaId;

    /**
     * Case 0 needs an InlineAutocompleteEditText, case 1 a List of String delimiters, case 2 a
     * StickyItemsLinearLayoutManager, case 3 a Function2 returning Boolean, case 4 a Modifier, and
     * the default a TempInfo.
     */
    public final Object captured;

    public SwitchingLambda(int tag, int lambdaId, Object captured) {
        this.lambdaId = lambdaId;
        this.captured = captured;
    }

    /**
     * The argument order differs from the three-argument constructor: captured comes first here.
     */
    public SwitchingLambda(Object captured, int lambdaId) {
        this.lambdaId = lambdaId;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.lambdaId) {
            case 0:
                // In case 0, first and second are the new selection start and end, and both must
                // be boxed Integers.
                int selStart = ((Integer) first).intValue();
                int selEnd = ((Integer) second).intValue();
                InlineAutocompleteEditText inlineAutocompleteEditText = (InlineAutocompleteEditText) this.captured;
                Editable text = inlineAutocompleteEditText.getText();
                Object autocompleteSpan = InlineAutocompleteEditText.AUTOCOMPLETE_SPAN;
                int spanStart = text.getSpanStart(autocompleteSpan);
                // This is true only for a collapsed caret exactly at the span start: with the span
                // at 5, a selection of 5..5 counts, but 5..8 does not.
                boolean selectionAtSpanStart = spanStart == selStart && spanStart == selEnd;
                // Returns at once while settingAutoComplete is set, when the caret sits exactly at the suggestion
                // start, or when no suggestion span is attached (start is -1).
                if (inlineAutocompleteEditText.settingAutoComplete || selectionAtSpanStart || spanStart < 0) {
                    return Unit.INSTANCE;
                }
                // Example with the span starting at 5: a selection of 7..7 or 3..6 reaches into
                // the suggestion and accepts it, while 2..4 or 3..5 lies before it and goes to
                // removal.
                if (selStart > spanStart || selEnd > spanStart) {
                    // Selection moved into the suggestion: accept it as typed text
                    if (text.getSpanStart(autocompleteSpan) >= 0) {
                        // Groups the span removals and cursor change into one batch for the input
                        // method; endBatchEdit below must pair with it.
                        inlineAutocompleteEditText.beginBatchEdit();
                        // settingAutoComplete stays true until the spans are removed, so any reentry into this case
                        // during the removal returns at the first check.
                        inlineAutocompleteEditText.settingAutoComplete = true;
                        // Removing each span in autoCompleteSpans leaves the suggested characters
                        // in place as ordinary text.
                        List list = inlineAutocompleteEditText.autoCompleteSpans;
                        Intrinsics.checkNotNull(list);
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            text.removeSpan(it.next());
                        }
                        // The whole text now counts as the typed prefix; for example, "exa" plus
                        // the suggestion "mple.com" gives a prefix length of 11.
                        inlineAutocompleteEditText.autoCompletePrefixLength = text.length();
                        inlineAutocompleteEditText.setCursorVisible(true);
                        inlineAutocompleteEditText.settingAutoComplete = false;
                        inlineAutocompleteEditText.endBatchEdit();
                        // The listener runs after endBatchEdit, with the full text as both
                        // arguments, so it sees the committed state.
                        Function2 textChangeListener = inlineAutocompleteEditText.textChangeListener;
                        if (textChangeListener != null) {
                            String string = text.toString();
                            textChangeListener.invoke(string, string);
                        }
                    }
                } else {
                    // The selection lies before the suggestion, so the text is handed to
                    // removeAutocomplete.
                    inlineAutocompleteEditText.removeAutocomplete(text);
                }
                return Unit.INSTANCE;
            case 1:
                // In case 1, first is the text and second the search start, and the captured value
                // supplies the delimiters.
                CharSequence charSequence = (CharSequence) first;
                int startIndex = ((Integer) second).intValue();
                Intrinsics.checkNotNullParameter(charSequence, "$this$DelimitedRangesSequence");
                List delimiters = (List) this.captured;
                // Finds the first delimiter occurrence as (index, delimiter)
                Pair found = null;
                // With a single delimiter, the scan is skipped and one case-sensitive indexOf runs
                // from startIndex.
                if (delimiters.size() == 1) {
                    String single = (String) kotlin.collections.CollectionsKt.single((Iterable) delimiters);
                    int singleIndex = StringsKt.indexOf(charSequence, single, startIndex, false);
                    found = singleIndex >= 0 ? new Pair(Integer.valueOf(singleIndex), single) : null;
                } else {
                    // A negative start is clamped, so a start of -3 scans from index 0.
                    int index = startIndex >= 0 ? startIndex : 0;
                    // IntRange is inclusive, so the end position length() is also tried; there,
                    // only an empty delimiter can match.
                    IntProgression range = new IntRange(index, charSequence.length());
                    if (charSequence instanceof String) {
                        int last = range.getLast();
                        int step = range.getStep();
                        // The step is 1, so the scan runs only if index <= length(); for example,
                        // a startIndex of 10 on a 4-character text skips it and returns null.
                        if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                            searchString:
                            while (true) {
                                // At each index, delimiters are tried in list order, so the first
                                // listed wins when several match; "ab" listed before "a" yields
                                // "ab".
                                Iterator candidates = delimiters.iterator();
                                while (candidates.hasNext()) {
                                    String candidate = (String) candidates.next();
                                    if (StringsKt.regionMatches(candidate, 0, (String) charSequence, index, candidate.length(), false)) {
                                        found = new Pair(Integer.valueOf(index), candidate);
                                        break searchString;
                                    }
                                }
                                // The check comes before stepping, so that last itself is tried
                                // before the loop ends.
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    } else {
                        int last = range.getLast();
                        int step = range.getStep();
                        if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
                            searchSequence:
                            while (true) {
                                Iterator candidates = delimiters.iterator();
                                while (candidates.hasNext()) {
                                    String candidate = (String) candidates.next();
                                    if (StringsKt.regionMatchesImpl(candidate, 0, charSequence, index, candidate.length(), false)) {
                                        found = new Pair(Integer.valueOf(index), candidate);
                                        break searchSequence;
                                    }
                                }
                                if (index == last) {
                                    break;
                                }
                                index += step;
                            }
                        }
                    }
                }
                // Returns (index, delimiter length) for the earliest match, or null if there is
                // none; for example, "a,b" from 0 with [",", ";"] gives (1, 1).
                if (found != null) {
                    return new Pair(found.getFirst(), Integer.valueOf(((String) found.getSecond()).length()));
                }
                return null;
            case 2:
                // In case 2, the boxed Integer position and offset go, with the captured layout
                // manager, to its static t1, and its result is returned unchanged.
                int position = ((Integer) first).intValue();
                int offset = ((Integer) second).intValue();
                return StickyItemsLinearLayoutManager.t1((StickyItemsLinearLayoutManager) this.captured, position, offset);
            case 3:
                TabSessionState tab = (TabSessionState) first;
                mozilla.components.concept.engine.HitResult hitResult = (mozilla.components.concept.engine.HitResult) second;
                Intrinsics.checkNotNullParameter(tab, "tab");
                Intrinsics.checkNotNullParameter(hitResult, "hitResult");
                // The && operands run left to right and stop at the first false, so the captured
                // predicate runs only after both w_2 checks pass.
                return w_2.f(tab, w_2.c(hitResult)) && w_2.a(hitResult) && ((Boolean) ((Function2) this.captured).invoke(tab, hitResult)).booleanValue();
            case 4:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                // In case 4, second is ignored; the captured Modifier is rendered by LoadingDots
                // in the given Composer, with flags from updateChangedFlags(7).
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                LoadingIndicatorKt.LoadingDots((androidx.compose.ui.Modifier) this.captured, composer, changedFlags);
                return Unit.INSTANCE;
            default:
                // Any other lambdaId ends here, ignores second, and renders ForecastItem from the
                // captured TempInfo, with flags from updateChangedFlags(1).
                androidx.compose.runtime.Composer forecastComposer = (androidx.compose.runtime.Composer) first;
                int forecastChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                MessageWeatherKt.ForecastItem((TempInfo) this.captured, forecastComposer, forecastChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
