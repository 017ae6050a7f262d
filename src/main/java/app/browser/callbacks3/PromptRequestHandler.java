/*
 * Single-argument callback with two branches chosen by kind. Kind 0, set by the string
 * constructor, builds a PromptRequest.s_2 from the target URI, two strings and two action objects,
 * then passes it to the observer's o. Kind 1 handles a finished download. It passes the filename
 * to a query action, sets a downloads flag in app preferences, asks the activity to refresh its
 * red dot, and navigates to the download detail screen for targetUri. The field names match kind
 * 1; kind 0 stores strings and actions in them.
 */
package app.browser.callbacks3;

import android.content.Context;

import androidx.navigation.NavController;

import com.talvono.browser.oversea.HomeActivity;
import com.talvono.browser.oversea.R;
import com.talvono.browser.oversea.browser.BaseBrowserFragment;

import ext.ContextStringHelper;
import mozilla.components.concept.engine.EngineSession;
import mozilla.components.concept.engine.prompt.PromptRequest;

import app.chat.data.ConversationQueryAction;
import app.ids.BrowserDownloadTaskArgs;
import app.support3.AppPreferences;
import app.eldania.ActionFunction0;
import app.ui.frame.MessageFactory;
import data.serial.NavigationUtils;

public final class PromptRequestHandler implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object activity;
    public final Object context;
    public final Object fragment;
    public final Object session;
    /**
     * Serves as the prompt's URI for kind 0 and as the download id for kind 1.
     */
    public final String targetUri;
    public PromptRequestHandler(ConversationQueryAction session, Context context, HomeActivity activity, BaseBrowserFragment fragment, String targetUri) {
        this.kind = 1;
        this.session = session;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
        this.targetUri = targetUri;
    }

    public PromptRequestHandler(String targetUri, String session, String context, HitResultAction activity, ActionFunction0 fragment) {
        this.kind = 0;
        this.targetUri = targetUri;
        this.session = session;
        this.context = context;
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object observer) {
        switch (this.kind) {
            case 0:
                EngineSession.b_2 sessionObserver = (EngineSession.b_2) observer;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionObserver, "$this$notifyObservers");
                String promptTitle = (String) this.session;
                // Null title and value are replaced with empty strings, so the request always gets
                // non-null text.
                if (promptTitle == null) {
                    promptTitle = "";
                }
                String title = promptTitle;
                String promptValue = (String) this.context;
                if (promptValue == null) {
                    promptValue = "";
                }
                PromptRequest.s_2 request = new PromptRequest.s_2(this.targetUri, title, promptValue, (HitResultAction) this.activity, (ActionFunction0) this.fragment);
                sessionObserver.o(request);
                return kotlin.Unit.INSTANCE;
            default:
                String filename = (String) observer;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(filename, "filename");
                ((ConversationQueryAction) this.session).invoke(filename);
                AppPreferences appPreferences = ContextStringHelper.appPreferences((Context) this.context);
                // Descriptor taken from index 23 of AppPreferences.properties and passed, along
                // with TRUE, to shouldShowDownloadsRedDot's b.
                dc.k_2<Object> property = AppPreferences.properties[23];
                // The flag is written before refreshDownloadsRedDot runs, so a refresh that reads
                // it sees TRUE.
                appPreferences.shouldShowDownloadsRedDot.b(appPreferences, property, Boolean.TRUE);
                ((HomeActivity) this.activity).refreshDownloadsRedDot();
                NavController findNavController = NavigationUtils.findNavController((BaseBrowserFragment) this.fragment);
                String downloadId = this.targetUri;
                // A null targetUri fails here, after the query, the preference write and the
                // refresh have already happened.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadId, "id");
                // The id is wrapped in BrowserDownloadTaskArgs as the navigation arguments for the
                // download detail destination.
                MessageFactory.navigate(findNavController, R.id.compatibleBrowserdownloadDetailFragment, new BrowserDownloadTaskArgs(downloadId));
                return kotlin.Unit.INSTANCE;
        }
    }
}
