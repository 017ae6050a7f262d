/*
 * A single Function1 class whose kind field, fixed at construction, chooses between unrelated
 * mappings. These cover numbered labels, parsing a JSON entry with platform, url and id into a
 * manifest record, reading the tab list from browser state, turning an option into a sequence, and
 * rebuilding a tab. Kinds 1 and 4 only consume their argument and return Unit. invoke keeps no
 * state between calls, so one instance can be reused for any number of inputs.
 */
package app.functions;

import app.ads.MappingFunction;
import app.arrays.ArrayUtils;
import app.collections.CollectionUtils;
import kotlin.Unit;
import app.helpers.ActionDispatcher;
import app.json.JsonUtils;
import kotlin.jvm.functions.Function1;
import app.manifest.ArrayElementMapper;
import app.options.BoolOption;
import app.options.EmptyOption;
import app.options.FourthOption;
import app.options.Item;
import app.options.NoneOption;
import app.options.Option;
import app.options.SomeOption;
import app.options.ThirdOption;
import kotlin.reflect.KProperty;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.EmptySequence;
import kotlin.sequences.Sequence;
import app.sequences.SequenceUtils;
import app.state.BrowserState;
import app.state.ContentStateFactory;
import app.state.TabSession;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import mozilla.components.concept.engine.manifest.WebAppManifest;
import mozilla.components.feature.prompts.dialog.SaveLoginDialogFragment;
import org.json.JSONArray;
import org.json.JSONObject;

public final class DispatchingMapper implements Function1 {
    /**
     * Branch selector read by invoke; any value other than 0 to 5 falls through to the
     * tab-rebuilding default.
     */
    public final int kind;

    public DispatchingMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        WebAppManifest.a_2 noApplication = null;
        switch (this.kind) {
            case 0:
                int intValue = ((Integer) obj).intValue();
                // Passes the zero-based index plus one together with "." to concatNumber, so index
                // 0 is handed over as 1 and index 4 as 5.
                return ActionDispatcher.concatNumber(intValue + 1, ".");
            case 1:
                ((Boolean) obj).booleanValue();
                KProperty<Object>[] delegatedProperties = SaveLoginDialogFragment.p;
                return Unit.INSTANCE;
            case 2:
                JSONObject jsonObject = (JSONObject) obj;
                // A null entry fails here with an exception instead of being skipped.
                Intrinsics.checkNotNull(jsonObject);
                String platform = JsonUtils.getStringOrNull("platform", jsonObject);
                String url = JsonUtils.getStringOrNull("url", jsonObject);
                String id = JsonUtils.getStringOrNull("id", jsonObject);
                // min_version is optional and passes through as null. A missing fingerprints array
                // gives an empty list. Otherwise each index from 0 until the array length is
                // mapped to its element by ArrayElementMapper, then to a fingerprint by
                // MiscJsonMapper kind 4, which requires both type and value. For example,
                // {"platform":"p","id":"x"} yields a record with a null url and no fingerprints.
                JSONArray fingerprints;
                // An entry needs a platform and at least a url or an id
                return platform != null && (url != null || id != null)
                        ? new WebAppManifest.a_2(platform, url, id, JsonUtils.getStringOrNull("min_version", jsonObject),
                        (fingerprints = jsonObject.optJSONArray("fingerprints")) == null ? EmptyList.INSTANCE
                        : kotlin.sequences.SequencesKt.toList(kotlin.sequences.SequencesKt.map(kotlin.sequences.SequencesKt.map(kotlin.collections.CollectionsKt.asSequence(RangesKt.until(0,
                        fingerprints.length())), new ArrayElementMapper(fingerprints, 0)), new MiscJsonMapper(4)))) : noApplication;
            case 3:
                // Returns the state's tabs field itself, not a filtered or rebuilt list.
                return ((BrowserState) obj).tabs;
            case 4:
                ((Float) obj).floatValue();
                return Unit.INSTANCE;
            case 5:
                Option option = (Option) obj;
                Intrinsics.checkNotNullParameter(option, "option");
                // SomeOption and BoolOption give a filtered sequence over a fixed item array, and
                // ThirdOption gives the same kind of sequence joined with an empty one. NoneOption
                // and EmptyOption give an empty sequence, and any other subtype raises
                // NoWhenBranchMatchedException.
                Object result;
                if (option instanceof SomeOption) {
                    CollectionUtils.asValueOrNull(((SomeOption) option).value);
                    CollectionUtils.asValueOrNull(null);
                    result = kotlin.sequences.SequencesKt.filter(ArrayUtils.asSequence(new Item[]{null, null, null}), new MappingFunction(8));
                } else if (option instanceof BoolOption) {
                    BoolOption boolOption = (BoolOption) option;
                    CollectionUtils.asValueOrNull(null);
                    result = kotlin.sequences.SequencesKt.filter(ArrayUtils.asSequence(new Item[]{null, null}), new MappingFunction(8));
                } else {
                    boolean isThird = option instanceof ThirdOption;
                    EmptySequence empty = EmptySequence.INSTANCE;
                    if (isThird) {
                        ThirdOption thirdOption = (ThirdOption) option;
                        CollectionUtils.asValueOrNull(null);
                        CollectionUtils.asValueOrNull(null);
                        result = SequenceUtils.flatten(ArrayUtils.asSequence(new Sequence[]{kotlin.sequences.SequencesKt.filter(ArrayUtils.asSequence(new Item[]{null,
                                null, null}), new MappingFunction(8)), empty}));
                    } else {
                        if (option instanceof FourthOption) {
                            FourthOption fourthOption = (FourthOption) option;
                            kotlin.collections.CollectionsKt.asSequence(null);
                            throw null;
                        }
                        if (!(option instanceof NoneOption) && !(option instanceof EmptyOption)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        result = empty;
                    }
                }
                return result;
            default:
                TabSession tab = (TabSession) obj;
                Intrinsics.checkNotNullParameter(tab, "tab");
                // Builds a tab value from the given tab through TabSession.Companion.copy, using a
                // content object rebuilt by ContentStateFactory.copy from the tab's current
                // content; both calls pass the trailing int 495.
                return TabSession.Companion.copy(tab, null, null, null, ContentStateFactory.copy(tab.getContent(), null, false, null, false, null, 495), null, 495);
        }
    }
}
