/*
 * Registers three destinations on the given NavGraphBuilder: a conversation screen, a history
 * screen and an image preview screen. Each destination gets a route pattern, its typed arguments
 * and a composable content lambda. That lambda forwards the back stack entry, the composer and the
 * change flags to a route content object. Each content object receives callback objects that all
 * wrap the same NavHostController, so the screens can navigate to one another without holding the
 * controller themselves.
 */
package com.talvono.ai.navigation;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavType;
import androidx.navigation.compose.NavGraphBuilderKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.chat.util.ConversationRouteContent;
import app.chat.util.PreviewImageRoute;

import app.history.HistoryRouteContent;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

public final class AiNavGraphBuilder implements Function1 {

    public final NavHostController navController;

    public AiNavGraphBuilder(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
        NavHostController navController = this.navController;

        NavigateToHistory aiNavHostKt$AiNavHost$1$1$1 = new NavigateToHistory(navController);
        NavigateToPreviewImage aiNavHostKt$AiNavHost$1$1$2 = new NavigateToPreviewImage(navController);

        // Both conversation arguments are nullable strings that default to null. Navigating to
        // plain conversation_route opens the screen with conversation_id and conversation_input
        // both null. Supplying only conversation_id leaves conversation_input null.
        NamedNavArgument[] conversationArguments = new NamedNavArgument[2];
        NavArgumentBuilder conversationIdBuilder = new NavArgumentBuilder();
        conversationIdBuilder.setDefaultValue(null);
        conversationIdBuilder.setNullable(true);
        conversationIdBuilder.setType(NavType.StringType);
        conversationArguments[0] = new NamedNavArgument("conversation_id", conversationIdBuilder.build());

        NavArgumentBuilder conversationInputArgument = new NavArgumentBuilder();
        conversationInputArgument.setDefaultValue(null);
        conversationInputArgument.setNullable(true);
        conversationInputArgument.setType(NavType.StringType);
        conversationArguments[1] = new NamedNavArgument("conversation_input", conversationInputArgument.build());

        List conversationArgumentList = ArraysKt.asList(conversationArguments);
        ConversationRouteContent conversationRouteContent =
                new ConversationRouteContent(
                        aiNavHostKt$AiNavHost$1$1$1, aiNavHostKt$AiNavHost$1$1$2);

        // Deep links are empty, and the null parameters give this destination no transitions of
        // its own. The lambda ignores the animated scope. The integer passed to
        // ComposableLambdaImpl is a fixed key that Compose uses to identify this lambda group, and
        // each of the three destinations uses a different one.
        NavGraphBuilderKt.composable(
                navGraphBuilder,
                "conversation_route?conversation_id={conversation_id}&conversation_input={conversation_input}",
                conversationArgumentList,
                CollectionsKt.emptyList(),
                null, null, null, null, null, (Function4) new ComposableLambdaImpl(1324822650, true, (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, composer, changed) -> { conversationRouteContent.invoke(entry, composer, changed); return Unit.INSTANCE; }));

        // The history screen gets its own pair of callbacks, each built on the same controller as
        // the conversation callbacks above.
        NavigateToConversation aiNavHostKt$AiNavHost$1$1$3 = new NavigateToConversation(navController);
        StringAction aiNavHostKt$AiNavHost$1$1$4 = new StringAction(navController);
        HistoryRouteContent historyRouteContent = new HistoryRouteContent(aiNavHostKt$AiNavHost$1$1$3, aiNavHostKt$AiNavHost$1$1$4);
        // History takes no arguments, so its route is the bare string history_route and its
        // argument list is empty.
        NavGraphBuilderKt.composable(
                navGraphBuilder,
                "history_route",
                CollectionsKt.emptyList(),
                CollectionsKt.emptyList(),
                null, null, null, null, null, (Function4) new ComposableLambdaImpl(1789829571, true, (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, composer, changed) -> { historyRouteContent.invoke(entry, composer, changed); return Unit.INSTANCE; }));

        OtherStringAction aiNavHostKt$AiNavHost$1$1$5 = new OtherStringAction(navController);

        // previewImageMessageId is a non-nullable string with no default value.
        // previewImagePosition is a non-nullable int that defaults to 0, so a route such as
        // preview_image_route?previewImageMessageId=m1 opens at position 0.
        NamedNavArgument[] previewImageArguments = new NamedNavArgument[2];
        NavArgumentBuilder messageIdBuilder = new NavArgumentBuilder();
        messageIdBuilder.setNullable(false);
        messageIdBuilder.setType(NavType.StringType);
        previewImageArguments[0] = new NamedNavArgument("previewImageMessageId", messageIdBuilder.build());

        NavArgumentBuilder positionBuilder = new NavArgumentBuilder();
        positionBuilder.setDefaultValue(0);
        positionBuilder.setNullable(false);
        positionBuilder.setType(NavType.IntType);
        previewImageArguments[1] = new NamedNavArgument("previewImagePosition", positionBuilder.build());

        List previewImageArgumentList = ArraysKt.asList(previewImageArguments);
        // The preview screen receives only one callback, unlike the other two screens.
        PreviewImageRoute previewImageRoute =
                new PreviewImageRoute(aiNavHostKt$AiNavHost$1$1$5);
        NavGraphBuilderKt.composable(
                navGraphBuilder,
                "preview_image_route?previewImageMessageId={previewImageMessageId}&previewImagePosition={previewImagePosition}",
                previewImageArgumentList,
                CollectionsKt.emptyList(),
                null, null, null, null, null, (Function4) new ComposableLambdaImpl(-103152825, true, (Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Unit>) (scope, entry, composer, changed) -> { previewImageRoute.invoke(entry, composer, changed); return Unit.INSTANCE; }));

        return Unit.INSTANCE;
    }

}
