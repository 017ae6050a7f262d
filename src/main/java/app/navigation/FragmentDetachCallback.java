/*
 * Runs when a fragment attaches. If the fragment's tag was pending in the state's tags set, the
 * tag is removed and the state's observer is added to the fragment's lifecycle, and then the tag
 * is dropped from the entries map in every case.
 */
package app.navigation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.jvm.internal.TypeIntrinsics;

public final class FragmentDetachCallback implements FragmentOnAttachListener {
    public final NavigatorFragmentState state;

    public FragmentDetachCallback(NavigatorFragmentState state) {
        this.state = state;
    }

    @Override
    public final void onAttachFragment(FragmentManager fragmentManager, Fragment fragment) {
        NavigatorFragmentState navigatorState = this.state;
        LinkedHashSet linkedHashSet = navigatorState.tags;
        String tag = fragment.getTag();
        TypeIntrinsics.a(linkedHashSet);
        // remove returns true only for a tag that was present, so the observer is added once per
        // pending tag.
        if (linkedHashSet.remove(tag)) {
            fragment.getLifecycle().a(navigatorState.observer);
        }
        LinkedHashMap linkedHashMap = navigatorState.entries;
        String tag2 = fragment.getTag();
        TypeIntrinsics.c(linkedHashMap).remove(tag2);
    }
}
