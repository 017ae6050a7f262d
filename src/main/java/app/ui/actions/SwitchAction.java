package app.ui.actions;

import com.talvono.ai.feature.conversation.model.AttachedFile;
import app.dialogs.ConfirmDialog;
import app.download.dialog.DownloadInfoDialog;
import app.support3.FileFormatDetector;
import kotlin.jvm.functions.Function1;
import app.helpers.ActionDispatcher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import app.library.LibraryFragmentStateKt;
import kotlin.jvm.internal.Intrinsics;
import app.state.ContentState;
import app.state.MediaEntry;
import app.state.SessionEntry;
import app.state.TabSessionWrapper;
import app.state.actions.ContentAction;
import app.state.actions.MediaAction;
import app.state.actions.SessionAction;
import app.text.StringChecks;
import app.text.StringMatching;
import app.eldania.ActionThunk;
import app.ui.binding.DownloadDialogBinding;
import app.ui.nodes.AccessibilityNodeHolder;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.home.HomeFragment;
import com.talvono.browser.oversea.settings.WallpaperEntity;
import com.talvono.browser.oversea.utils.FormatEnum;

import java.util.List;

import mozilla.components.concept.engine.prompt.ShareData;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.text.input.TextFieldValue;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * One callback whose behaviour is picked by caseIndex. The receiver holds the value that case
 * captured, and its type depends on the case.
 */
public final class SwitchAction implements Function1 {
    public final int caseIndex;
    public final Object receiver;

    public SwitchAction(Object obj, int i) {
        this.caseIndex = i;
        this.receiver = obj;
    }

    @Override // app.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2 = this.receiver;
        String str = "";
        // Each case casts obj and the receiver to its own types. If caseIndex and the receiver do
        // not match, the call fails with ClassCastException.
        switch (this.caseIndex) {
            case 0:
                AccessibilityNodeHolder node = (AccessibilityNodeHolder) obj;
                Intrinsics.checkNotNullParameter(node, "node");
                ((ShortcutEntry) obj2).handleNode(node, kotlin.collections.a_2.v0(((ShortcutEntry) obj2).items));
                return Unit.INSTANCE;
            case 1:
                ConfirmDialog confirmDialog = (ConfirmDialog) obj;
                Intrinsics.checkNotNullParameter(confirmDialog, "$this$show");
                confirmDialog.setDetailText(2131953186);
                confirmDialog.setHeadingText(2131953185);
                confirmDialog.setMessageText(2131953192);
                confirmDialog.setConfirmText(2131951833);
                // Cancelling the dialog runs the captured thunk.
                confirmDialog.onCancel = (ActionThunk) obj2;
                return Unit.INSTANCE;
            case 2:
                AttachedFile it = (AttachedFile) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Used as a filter: it is true only for the attachment whose uri equals the
                // captured Uri.
                return Boolean.valueOf(Intrinsics.areEqual(it.uri, (Uri) obj2));
            case 3:
                String newFilename = (String) obj;
                Intrinsics.checkNotNullParameter(newFilename, "newFilename");
                DownloadInfoDialog downloadInfoDialog = (DownloadInfoDialog) obj2;
                // The binding is read again and checked before each use, so the call fails if the
                // dialog has no binding at that point.
                DownloadDialogBinding downloadDialogBinding = downloadInfoDialog.binding;
                Intrinsics.checkNotNull(downloadDialogBinding);
                // The icon follows the format detected from the new filename, so a rename can
                // change the icon as well as the title.
                FormatEnum format = FileFormatDetector.detectFormat(newFilename);
                downloadDialogBinding.iconView.setImageResource(format.iconRes);
                DownloadDialogBinding downloadDialogBinding2 = downloadInfoDialog.binding;
                Intrinsics.checkNotNull(downloadDialogBinding2);
                downloadDialogBinding2.titleText.setText(newFilename);
                return Unit.INSTANCE;
            case 4:
                ShareData data = (ShareData) obj;
                Intrinsics.checkNotNullParameter(data, "data");
                String str2 = data.c;
                // A missing url becomes "", so the shared text never holds the word null for it.
                if (str2 == null) {
                    str2 = "";
                }
                int libraryInit = LibraryFragmentStateKt.classInit;
                // extension pages carry the shared page in their "url" query parameter
                if (StringMatching.startsWith(str2, "moz-extension://", false)) {
                    // An extension page with no "url" parameter keeps its own address.
                    String queryParameter = Uri.parse(str2).getQueryParameter("url");
                    if (queryParameter != null) {
                        str2 = queryParameter;
                    }
                }
                String str4 = data.a;
                // A null or blank title adds no prefix. str then stays "", and the text starts
                // with the separator.
                if (str4 != null && !StringChecks.isBlank(str4)) {
                    str = ((Context) obj2).getString(2131953196, str4);
                    Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                }
                return ActionDispatcher.concat3(str, " ", str2);
            case 5:
                TextFieldValue value = (TextFieldValue) obj;
                Intrinsics.checkNotNullParameter(value, "it");
                ((MutableState) obj2).setValue(value);
                return Unit.INSTANCE;
            case 6:
                TabSessionWrapper sessionState = (TabSessionWrapper) obj;
                Intrinsics.checkNotNullParameter(sessionState, "sessionState");
                // The new media entry stores the tab's current content url as its lastMediaUrl.
                String lastMediaUrl = sessionState.content.url;
                ((MediaAction.Update) obj2).getClass();
                sessionState.mediaSessionState.getClass();
                Intrinsics.checkNotNullParameter(lastMediaUrl, "lastMediaUrl");
                return TabSessionWrapper.copy(sessionState, null, null, null, null, null, null, null, null, null, null, 0L, 0L, new MediaEntry(0L, lastMediaUrl, true), null, null, 229375);
            case 7:
                ContentState contentState = (ContentState) obj;
                Intrinsics.checkNotNullParameter(contentState, "it");
                ((ContentAction.Update) obj2).getClass();
                return ContentState.copy(contentState, 111);
            case 8:
                SessionEntry it2 = (SessionEntry) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                ((SessionAction.Update) obj2).getClass();
                return SessionEntry.copy(it2, 895);
            default:
                WallpaperEntity wallpaperEntity = (WallpaperEntity) obj;
                int activityInit = HomeActivity.classInit;
                // A null wallpaper is ignored.
                if (wallpaperEntity == null) {
                    return Unit.INSTANCE;
                }
                // Every HomeFragment among this fragment's children gets the wallpaper. If either
                // manager lookup yields null, nothing changes.
                Fragment primaryFragment = ((HomeActivity) obj2).getSupportFragmentManager().A;
                if (primaryFragment != null) {
                    FragmentManager childFragmentManager = primaryFragment.getChildFragmentManager();
                    if (childFragmentManager != null) {
                        List<Fragment> fragments = childFragmentManager.c.f();
                        if (fragments != null) {
                            for (Fragment fragment : fragments) {
                                if (fragment instanceof HomeFragment) {
                                    ((HomeFragment) fragment).setWallpaper(wallpaperEntity);
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
