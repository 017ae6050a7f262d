package com.talvono.ai.navigation;

import androidx.navigation.NamedNavArgument;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavType;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.chat.util.ChatHelpers;
import app.chat.util.CommonUtilsKt;
import app.chat.util.ConversationRouteContent;
import app.chat.util.PreviewImageRoute;

import app.history.HistoryRouteContent;
import app.history.MessageActionsKt;

import app.navigation.SafeNavigationKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Registers three destinations on the graph: conversation, history and preview image. Each takes
 * its navigation callbacks from navController.
 */
public final class AiNavGraphBuilder implements Function1 {

    public final NavHostController navController;

    public AiNavGraphBuilder(NavHostController navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        NavGraphBuilder navGraphBuilder = (NavGraphBuilder) obj;
        NavHostController navController = this.navController;

        // The name and JVM signature strings describe the referenced method and must be kept in
        // step with it. The leading numbers 0, 2 and 1 match the parameters each method takes
        // after the controller and before NavOptions. For example, navigateToPreviewImage takes a
        // String and an int, giving 2.
        AiNavHostKt$AiNavHost$1$1$1 aiNavHostKt$AiNavHost$1$1$1 =
                new AiNavHostKt$AiNavHost$1$1$1(
                        0,
                        navController,
                        MessageActionsKt.class,
                        "navigateToHistory",
                        "navigateToHistory(Landroidx/navigation/NavController;Landroidx/navigation/NavOptions;)V",
                        1);
        AiNavHostKt$AiNavHost$1$1$2 aiNavHostKt$AiNavHost$1$1$2 =
                new AiNavHostKt$AiNavHost$1$1$2(
                        2,
                        navController,
                        CommonUtilsKt.class,
                        "navigateToPreviewImage",
                        "navigateToPreviewImage(Landroidx/navigation/NavController;Ljava/lang/String;ILandroidx/navigation/NavOptions;)V",
                        1);

        // The two conversation arguments are configured identically. The argument names must match
        // the placeholders in the route string at 292.
        NamedNavArgument[] conversationArguments = new NamedNavArgument[2];
        androidx.navigation.NavArgument.Builder conversationIdBuilder = new androidx.navigation.NavArgument.Builder();
        conversationIdBuilder.setDefaultValue(null);
        conversationIdBuilder.setIsNullable(true);
        conversationIdBuilder.setType(NavType.StringType);
        conversationArguments[0] = new NamedNavArgument("conversation_id", conversationIdBuilder.build());

        androidx.navigation.NavArgument.Builder conversationInputBuilder = new androidx.navigation.NavArgument.Builder();
        androidx.navigation.NavArgument.Builder conversationInputArgument = conversationInputBuilder;
        conversationInputArgument.setDefaultValue(null);
        conversationInputArgument.setIsNullable(true);
        conversationInputArgument.setType(NavType.StringType);
        conversationArguments[1] = new NamedNavArgument("conversation_input", conversationInputArgument.build());

        // This list's names must match the route template's {conversation_id} and
        // {conversation_input} exactly. A rename on only one side breaks argument lookup.
        List conversationArgumentList = kotlin.collections.CollectionsKt.listOf(conversationArguments);
        ConversationRouteContent conversationRouteContent =
                new ConversationRouteContent(
                        aiNavHostKt$AiNavHost$1$1$1, aiNavHostKt$AiNavHost$1$1$2);

        androidx.navigation.compose.NavGraphBuilderKt.composable(
                navGraphBuilder,
                "conversation_route?conversation_id={conversation_id}&conversation_input={conversation_input}",
                conversationArgumentList,
                kotlin.collections.CollectionsKt.emptyList(), null, null, null, null, null,
                new ComposableLambdaImpl(1324822650, conversationRouteContent, true));

        // navigateToConversation takes one String after the controller, hence arity 1.
        AiNavHostKt$AiNavHost$1$1$3 aiNavHostKt$AiNavHost$1$1$3 =
                new AiNavHostKt$AiNavHost$1$1$3(
                        1,
                        navController,
                        ChatHelpers.class,
                        "navigateToConversation",
                        "navigateToConversation(Landroidx/navigation/NavController;Ljava/lang/String;Landroidx/navigation/NavOptions;)V",
                        1);
        AiNavHostKt$AiNavHost$1$1$4 aiNavHostKt$AiNavHost$1$1$4 =
                new AiNavHostKt$AiNavHost$1$1$4(
                        1,
                        navController,
                        SafeNavigationKt.class,
                        "safePopBackStack",
                        "safePopBackStack(Landroidx/navigation/NavHostController;Ljava/lang/String;)V",
                        1);
        // History has no arguments, so the list passed at 316 is empty.
        HistoryRouteContent historyRouteContent = new HistoryRouteContent(aiNavHostKt$AiNavHost$1$1$3, aiNavHostKt$AiNavHost$1$1$4);
        androidx.navigation.compose.NavGraphBuilderKt.composable(
                navGraphBuilder,
                "history_route",
                kotlin.collections.CollectionsKt.emptyList(),
                kotlin.collections.CollectionsKt.emptyList(), null, null, null, null, null,
                new ComposableLambdaImpl(1789829571, historyRouteContent, true));

        // This is a separate safePopBackStack reference from the one history uses. Each route
        // holds its own.
        AiNavHostKt$AiNavHost$1$1$5 aiNavHostKt$AiNavHost$1$1$5 =
                new AiNavHostKt$AiNavHost$1$1$5(
                        1,
                        navController,
                        SafeNavigationKt.class,
                        "safePopBackStack",
                        "safePopBackStack(Landroidx/navigation/NavHostController;Ljava/lang/String;)V",
                        1);

        NamedNavArgument[] previewImageArguments = new NamedNavArgument[2];
        androidx.navigation.NavArgument.Builder messageIdBuilder = new androidx.navigation.NavArgument.Builder();
        messageIdBuilder.setIsNullable(false);
        messageIdBuilder.setType(NavType.StringType);
        previewImageArguments[0] = new NamedNavArgument("previewImageMessageId", messageIdBuilder.build());

        // Unlike the other three arguments, the position defaults to 0 and is an IntType rather than
        // a StringType.
        androidx.navigation.NavArgument.Builder positionBuilder = new androidx.navigation.NavArgument.Builder();
        positionBuilder.setDefaultValue(0);
        positionBuilder.setIsNullable(false);
        positionBuilder.setType(NavType.IntType);
        previewImageArguments[1] = new NamedNavArgument("previewImagePosition", positionBuilder.build());

        List previewImageArgumentList = kotlin.collections.CollectionsKt.listOf(previewImageArguments);
        PreviewImageRoute previewImageRoute =
                new PreviewImageRoute(aiNavHostKt$AiNavHost$1$1$5);
        // The placeholders {previewImageMessageId} and {previewImagePosition} must match the names
        // given at 336 and 343.
        androidx.navigation.compose.NavGraphBuilderKt.composable(
                navGraphBuilder,
                "preview_image_route?previewImageMessageId={previewImageMessageId}&previewImagePosition={previewImagePosition}",
                previewImageArgumentList,
                kotlin.collections.CollectionsKt.emptyList(), null, null, null, null, null,
                new ComposableLambdaImpl(-103152825, previewImageRoute, true));

        return Unit.INSTANCE;
    }

}
