/*
 * Routes a click to an action picked by the type given at construction, casting the stored target
 * to what that action needs. Types 0 to 12 each have a case, and every other value, including
 * negative ones, takes the default branch, which writes BLOCKED for the fragment's phone feature.
 * Case 0 has no body and falls through to the bottom-bar handling after the switch. Case 6 starts
 * the AI activity with a route built from the search text. Case 1 clears the shared folder
 * selection and navigates to a fixed destination, passing a guid that depends on the node type.
 */
package app.browser.callbacks;

import android.content.Context;
import android.view.View;

import com.applovin.impl.r1_2;
import com.talvono.ai.AiActivity;
import com.talvono.browser.oversea.library.bookmarks.edit.EditBookmarkFragment;
import com.talvono.browser.oversea.search.BrowserSearchDialogFragment;
import com.talvono.browser.oversea.search.suggestion.SearchKeywordHistoryView;
import com.talvono.browser.oversea.settings.PlainWebActivity;
import com.talvono.browser.oversea.settings.sitepermissions.DeleteAllSitePermissionsCallback;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsExceptionsFragment;
import com.talvono.browser.oversea.settings.sitepermissions.SitePermissionsManagePhoneFeatureFragment;
import com.talvono.browser.oversea.view.HomeBottomBar;

import java.net.URLEncoder;

import kotlin.jvm.internal.Intrinsics;

import mozilla.components.feature.sitepermissions.SitePermissionsRules;

import app.ui.binding.CheckableItemBinding;
import app.ui.binding.HomeBinding;
import app.eldania.SiteListener;
import app.dialogs.ConfirmDialog;
import app.dialogs.ListDialog;
import app.download.dialog.RenameDialog;
import app.settings.WallpaperDialogFragment;
import app.navigation.BookmarkFolderHelper;
import app.directions.BookmarkFolderDirections;
import app.analytics.Analytics;

// Click listener that runs one of several actions on its target, chosen by type.
public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchClickListener(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default: {
                SitePermissionsRules.Action action = SitePermissionsRules.Action.BLOCKED;
                SitePermissionsManagePhoneFeatureFragment fragment = (SitePermissionsManagePhoneFeatureFragment)this.target;
                // The feature comes from the fragment's arguments, and the value is written
                // through its settings object.
                fragment.getSettings().setPermission(fragment.getArgs().phoneFeature, action);
                return;
            }
            case 12: {
                SitePermissionsExceptionsFragment fragment = (SitePermissionsExceptionsFragment)this.target;
                Context context = fragment.requireContext();
                // Shows a confirmation dialog with a fixed string resource. What happens on
                // confirm is left to DeleteAllSitePermissionsCallback, which receives the
                // fragment.
                ConfirmDialog.Companion.show(context, 2131951853, new DeleteAllSitePermissionsCallback(fragment));
                return;
            }
            case 11: {
                ((CheckableItemBinding)this.target).checkBox.setChecked(true);
                return;
            }
            case 10: {
                ((WallpaperDialogFragment)this.target).dismiss();
                return;
            }
            case 9: {
                ((PlainWebActivity)this.target).finish();
                return;
            }
            case 8: {
                ((RenameDialog)this.target).dismiss();
                return;
            }
            case 7: {
                SearchKeywordHistoryView historyView = (SearchKeywordHistoryView)this.target;
                historyView.expanded = true;
                historyView.updateViews();
                return;
            }
            case 6: {
                // The event is logged before any check, so it is recorded even when no route is
                // built.
                Analytics.analytics.logEvent("click_ai_search");
                BrowserSearchDialogFragment browserSearchDialogFragment = (BrowserSearchDialogFragment)this.target;
                HomeBinding binding = browserSearchDialogFragment.binding;
                // Throws instead of continuing when the binding is null.
                Intrinsics.checkNotNull(binding);
                String text = binding.searchView.getText();
                String route = null;
                // When jd.q_2.r0 returns true for the text, route stays null and the activity is
                // started with a null route.
                if (!jd.q_2.r0(text)) {
                    if (jd.q_2.r0(text)) {
                        route = "conversation_route?conversation_id={conversation_id}&conversation_input={conversation_input}";
                    } else {
                        try {
                            // Encodes the text as a URL parameter: "a b" becomes "a+b", which
                            // gives the route conversation_route?conversation_input=a+b.
                            String encoded = URLEncoder.encode(text, "UTF-8");
                            Intrinsics.checkNotNull(encoded);
                            text = encoded;
                        } catch (Exception e) {
                            // Fall back to the raw text when encoding fails.
                        }
                        route = "conversation_route?conversation_input=".concat(text);
                    }
                }
                Context context = browserSearchDialogFragment.requireContext();
                AiActivity.Companion.start(context, route);
                return;
            }
            case 5: {
                ((ListDialog)this.target).dismiss();
                return;
            }
            case 4: {
                // Cases 2 to 4 pass the target and the clicked view to a static method of the
                // target's own class.
                r1_2.e((r1_2)this.target, view);
                return;
            }
            case 3: {
                com.applovin.impl.q_2.b((com.applovin.impl.q_2)this.target, view);
                return;
            }
            case 2: {
                com.applovin.impl.mediation.debugger.ui.testmode.a_2.a((com.applovin.impl.mediation.debugger.ui.testmode.a_2)this.target, view);
                return;
            }
            case 1: {
                EditBookmarkFragment fragment = (EditBookmarkFragment)this.target;
                ((SiteListener)fragment.sharedViewModel.getValue()).selectedFolder = null;
                Integer destinationId = 2131296504;
                ef.b_2 node = fragment.bookmarkNode;
                Intrinsics.checkNotNull(node);
                String guid = null;
                // The generated switch map turns the node type's ordinal into a case number. Only
                // nodes mapped to 1 pass their b value as the guid, and every other type navigates
                // with a null guid.
                switch (_onViewCreated$1.b_2.$SwitchMap$mozilla$components$concept$storage$BookmarkNodeType[node.a.ordinal()]) {
                    case 1: {
                        ef.b_2 currentNode = fragment.bookmarkNode;
                        Intrinsics.checkNotNull(currentNode);
                        guid = currentNode.b;
                        break;
                    }
                    default: {
                        break;
                    }
                }
                BookmarkFolderHelper.navigate(fragment, destinationId, new BookmarkFolderDirections(guid));
                return;
            }
            case 0: 
        }
        // With no listener set, the click is ignored. Otherwise the clicked view must be non-null
        // or checkNotNull throws.
        HomeBottomBar.Listener listener = ((HomeBottomBar)this.target).listener;
        if (listener != null) {
            Intrinsics.checkNotNull(view);
            listener.onTabsClick(view);
        }
    }
}
