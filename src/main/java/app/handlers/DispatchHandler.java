/*
 * Implements one three-argument Kotlin function whose behaviour is chosen by kind at construction.
 * Kind 0 treats receiver as BrowserIcons and runs a loaded icon result through decoding, a
 * generated fallback and the processor chain. Any other kind treats receiver as an AboutFragment
 * and reacts to a tapped about-list item. That item either does nothing, navigates to the device
 * screen, or opens a titled web page. Each receiver is fixed for the life of the instance, so one
 * object only ever serves one of these roles.
 */
package app.handlers;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import app.support3.PackageChecker;

import android.content.Context;
import android.os.Bundle;

import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.settings.about.AboutFragment;

import kotlin.NoWhenBranchMatchedException;

import mozilla.components.browser.icons.BrowserIcons;
import mozilla.components.browser.icons.BrowserIconsKt;
import mozilla.components.browser.icons.Icon;
import mozilla.components.browser.icons.IconRequest;
import mozilla.components.browser.icons.loader.IconLoader;

import mozilla.components.support.images.DesiredSize;

import mozilla.components.support.base.log.logger.Logger;

import mozilla.components.browser.icons.processor.IconProcessor;

import com.talvono.browser.oversea.ext.ContextStringHelper;

import aboutlist.AboutItem;

/**
 * Callers pass arguments as plain Objects, so each branch casts them itself, and a wrong argument
 * type surfaces as a ClassCastException at invoke time.
 */
public final class DispatchHandler implements Function3 {
    /**
     * Zero selects icon processing; every other value, not only 1, selects about-item handling.
     */
    public final int kind;
    /**
     * Cast per call to BrowserIcons or AboutFragment depending on kind, so it must match the kind
     * given alongside it.
     */
    public final Object receiver;

    public DispatchHandler(Object receiver, int kind) {
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        switch (this.kind) {
            case 0: {
                // Expected argument order is request, resource, then loader result; processIcon
                // rejects a null in any of them.
                this.processIcon((BrowserIcons) this.receiver, (IconRequest) p1, (IconRequest.Resource) p2, (IconLoader.Result) p3);
                return Unit.INSTANCE;
            }
            default: {
                // Unboxing cast, so a null second argument fails here with a NullPointerException
                // before any item handling.
                final int intValue = (int) p2;
                final AboutItem aboutItem = (AboutItem) p3;
                // The first argument must still be non-null even though this branch never reads
                // it.
                Intrinsics.checkNotNullParameter(p1, "<unused var>");
                Intrinsics.checkNotNullParameter((Object) aboutItem, "aboutItem");
                // Ordinal 0 does nothing, 3 navigates, 1 and 2 open configured pages, 4 to 7 pick
                // a page by package type, 8 opens a fixed page, and any other ordinal throws.
                switch (aboutItem.type.ordinal()) {
                    case 0: {
                        break;
                    }
                    case 3: {
                        // Navigates with an empty Bundle and no navigation options.
                        NavHostFragment.findNavController((AboutFragment) this.receiver).navigate(R.id.about_device, new Bundle(), null);
                        break;
                    }
                    case 1: {
                        final AboutFragment aboutFragment = (AboutFragment) this.receiver;
                        // The item's title resource becomes the page title, so every web-opening
                        // branch needs a valid titleId.
                        final String string = aboutFragment.getString(aboutItem.titleId);
                        Intrinsics.checkNotNullExpressionValue((Object) string, "getString(...)");
                        final Context requireContext = aboutFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue((Object) requireContext, "requireContext(...)");
                        // The privacy-policy address comes from the context-based string helper
                        // rather than being hard-coded here.
                        aboutFragment.openPlainWeb(string, ContextStringHelper.from(requireContext).getPrivacyPolicyUrl());
                        break;
                    }
                    case 2: {
                        final AboutFragment aboutFragment2 = (AboutFragment) this.receiver;
                        final String string2 = aboutFragment2.getString(aboutItem.titleId);
                        Intrinsics.checkNotNullExpressionValue((Object) string2, "getString(...)");
                        final Context requireContext2 = aboutFragment2.requireContext();
                        Intrinsics.checkNotNullExpressionValue((Object) requireContext2, "requireContext(...)");
                        // Same pattern as the privacy branch, but reading the user-agreement
                        // address.
                        aboutFragment2.openPlainWeb(string2, ContextStringHelper.from(requireContext2).getUserAgreementUrl());
                        break;
                    }
                    case 5: {
                        final AboutFragment aboutFragment3 = (AboutFragment) this.receiver;
                        final String string3 = aboutFragment3.getString(aboutItem.titleId);
                        Intrinsics.checkNotNullExpressionValue((Object) string3, "getString(...)");
                        final int k = PackageChecker.mode;
                        final Context requireContext3 = aboutFragment3.requireContext();
                        Intrinsics.checkNotNullExpressionValue((Object) requireContext3, "requireContext(...)");
                        // isPartnerPackage decides the host path: true opens the partner
                        // permission page, false the lite one.
                        aboutFragment3.openPlainWeb(string3, PackageChecker.isPartnerPackage(requireContext3) ? "https://portal.example/activity/partner/browser/permission.html" : "https://portal.example/activity/app/lite/permission.html");
                        break;
                    }
                    case 7: {
                        final AboutFragment aboutFragment4 = (AboutFragment) this.receiver;
                        final String string4 = aboutFragment4.getString(aboutItem.titleId);
                        Intrinsics.checkNotNullExpressionValue((Object) string4, "getString(...)");
                        final int k2 = PackageChecker.mode;
                        final Context requireContext4 = aboutFragment4.requireContext();
                        Intrinsics.checkNotNullExpressionValue((Object) requireContext4, "requireContext(...)");
                        // Same partner-or-lite choice as the permission branch, for the
                        // personal-information page.
                        aboutFragment4.openPlainWeb(string4, PackageChecker.isPartnerPackage(requireContext4) ? "https://portal.example/activity/partner/browser/personal_information.html" : "https://portal.example/activity/app/lite/personal_information.html");
                        break;
                    }
                    case 4: {
                        final AboutFragment aboutFragment5 = (AboutFragment) this.receiver;
                        final String string5 = aboutFragment5.getString(aboutItem.titleId);
                        Intrinsics.checkNotNullExpressionValue((Object) string5, "getString(...)");
                        final int k3 = PackageChecker.mode;
                        final Context requireContext5 = aboutFragment5.requireContext();
                        Intrinsics.checkNotNullExpressionValue((Object) requireContext5, "requireContext(...)");
                        // Unlike the sibling branches, the non-partner case here uses a separate
                        // licenses index path instead of the lite path.
                        aboutFragment5.openPlainWeb(string5, PackageChecker.isPartnerPackage(requireContext5) ? "https://portal.example/activity/partner/browser/licenses.html" : "https://portal.example/licenses/index.html");
                        break;
                    }
                    case 6: {
                        final AboutFragment aboutFragment6 = (AboutFragment) this.receiver;
                        final String string6 = aboutFragment6.getString(aboutItem.titleId);
                        Intrinsics.checkNotNullExpressionValue((Object) string6, "getString(...)");
                        final int k4 = PackageChecker.mode;
                        final Context requireContext6 = aboutFragment6.requireContext();
                        Intrinsics.checkNotNullExpressionValue((Object) requireContext6, "requireContext(...)");
                        // Partner-or-lite choice for the third-party page.
                        aboutFragment6.openPlainWeb(string6, PackageChecker.isPartnerPackage(requireContext6) ? "https://portal.example/activity/partner/browser/third_party.html" : "https://portal.example/activity/app/lite/third_party.html");
                        break;
                    }
                    case 8: {
                        final AboutFragment aboutFragment7 = (AboutFragment) this.receiver;
                        final String string7 = aboutFragment7.getString(aboutItem.titleId);
                        Intrinsics.checkNotNullExpressionValue((Object) string7, "getString(...)");
                        // This page does not depend on package type or any context lookup.
                        aboutFragment7.openPlainWeb(string7, "https://beian.miit.gov.cn");
                        break;
                    }
                    default: {
                        // Reached for ordinals above 8, e.g. if the item type enum gains a
                        // constant without a matching branch here.
                        throw new NoWhenBranchMatchedException();
                    }
                }
                // Every handled ordinal, including the no-op 0, ends here with Unit.
                return Unit.INSTANCE;
            }
        }
    }

    // Decodes the loaded result (falling back to a generated icon) and runs it through the processors.
    private final void processIcon(final BrowserIcons icons, final IconRequest request, final IconRequest.Resource resource, final IconLoader.Result result) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(resource, "resource");
        Intrinsics.checkNotNullParameter(result, "result");
        Context context = icons.context;
        Logger logger = BrowserIconsKt.logger;
        Intrinsics.checkNotNullParameter(context, "context");
        // The requested size's dimension resource is resolved to pixels for the current display
        // and becomes the target size.
        final int dimensionPixelSize = context.getResources().getDimensionPixelSize(request.size.dimen);
        final int h = icons.maximumSize;
        final int i = icons.minimumSize;
        // Argument order is target, minimum, maximum; e.g. a 48px target with minimum 16 and
        // maximum 256 gives DesiredSize(48, 16, 256).
        DesiredSize desiredSize = new DesiredSize(dimensionPixelSize, i, h);
        // Decoders see the same size bounds, so the decoded icon is already sized toward the
        // target.
        Icon multiple = BrowserIconsKt.decodeIconLoaderResult(result, icons.decoders, desiredSize);
        if (multiple == null) {
            // The generator only runs when no decoder produced an icon.
            multiple = icons.generator.generate(icons.context, request);
        }
        Icon o = multiple;
        // Processors run in list order, each receiving the previous processor's output; a null
        // result from any of them stops the chain.
        for (final IconProcessor iconProcessor : icons.processors) {
            if (o == null) {
                break;
            }
            o = iconProcessor.process(icons.context, request, resource, o, desiredSize);
        }
    }
}
