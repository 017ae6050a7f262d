/*
 * On click, finds the fragment of the pager page now shown. If that page is a ScreenshotCapturer
 * and is added, it launches the capture coroutine in the screenshot fragment's view lifecycle
 * scope. Otherwise the click does nothing.
 */
package com.talvono.browser.oversea.screenshot;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.ui.binding.ScreenshotBinding;

import app.screenshot.ScreenshotCapturer;
import app.screenshot.ScreenshotPagerAdapter;

public final class ScreenshotClickListener implements View.OnClickListener {
    public final ScreenshotFragment fragment;

    public ScreenshotClickListener(ScreenshotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ScreenshotFragment fragment = this.fragment;
        ScreenshotPagerAdapter adapter = fragment.adapter;
        Fragment pageFragment;
        // With no adapter there is no page to look up, so pageFragment stays null and the
        // instanceof check below fails.
        if (adapter != null) {
            ScreenshotBinding binding = fragment._binding;
            // The binding must exist here, so a click after the view is destroyed throws instead
            // of reading the pager.
            Intrinsics.checkNotNull(binding);
            pageFragment = adapter.findPageFragment(binding.pager.getCurrentItem());
        } else {
            pageFragment = null;
        }
        if (pageFragment instanceof ScreenshotCapturer && pageFragment.isAdded()) {
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
            // Bound to the view lifecycle, so the job is cancelled when the screenshot fragment's
            // view is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenshotFragment$onViewCreated$5$1(pageFragment, fragment, null));
        }
    }
}
