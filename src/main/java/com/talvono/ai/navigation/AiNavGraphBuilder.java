package com.talvono.ai.navigation;

import P2.n_2;
import P2.o_2;
import P2.p_2;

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

    public final o_2 navController;

    public AiNavGraphBuilder(o_2 navController) {
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object obj) {
        n_2 navGraphBuilder = (n_2) obj;
        o_2 navController = this.navController;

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
        P2.e_2[] conversationArguments = new P2.e_2[2];
        androidx.navigation.b_2 conversationIdBuilder = new androidx.navigation.b_2();
        conversationIdBuilder.a.c = null;
        conversationIdBuilder.a.d = true;
        conversationIdBuilder.a.b = true;
        conversationIdBuilder.a.a = (p_2<Object>) (p_2) p_2.o;
        conversationArguments[0] = new P2.e_2("conversation_id", conversationIdBuilder.a.a());

        androidx.navigation.b_2 conversationInputBuilder = new androidx.navigation.b_2();
        androidx.navigation.a_2.a_3 conversationInputArgument = conversationInputBuilder.a;
        conversationInputArgument.c = null;
        conversationInputArgument.d = true;
        conversationInputArgument.b = true;
        conversationInputArgument.a = (p_2<Object>) (p_2) p_2.o;
        conversationArguments[1] = new P2.e_2("conversation_input", conversationInputArgument.a());

        // This list's names must match the route template's {conversation_id} and
        // {conversation_input} exactly. A rename on only one side breaks argument lookup.
        List conversationArgumentList = Ib.o_2.L(conversationArguments);
        ConversationRouteContent conversationRouteContent =
                new ConversationRouteContent(
                        aiNavHostKt$AiNavHost$1$1$1, aiNavHostKt$AiNavHost$1$1$2);

        androidx.navigation.compose.e_2.a(
                navGraphBuilder,
                "conversation_route?conversation_id={conversation_id}&conversation_input={conversation_input}",
                conversationArgumentList,
                new ComposableLambdaImpl(1324822650, conversationRouteContent, true),
                4);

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
        // History has no arguments, so the list passed at 316 is null.
        HistoryRouteContent historyRouteContent = new HistoryRouteContent(aiNavHostKt$AiNavHost$1$1$3, aiNavHostKt$AiNavHost$1$1$4);
        androidx.navigation.compose.e_2.a(
                navGraphBuilder,
                "history_route",
                (List) null,
                new ComposableLambdaImpl(1789829571, historyRouteContent, true),
                6);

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

        P2.e_2[] previewImageArguments = new P2.e_2[2];
        androidx.navigation.b_2 messageIdBuilder = new androidx.navigation.b_2();
        messageIdBuilder.a.b = false;
        messageIdBuilder.a.a = (p_2<Object>) (p_2) p_2.o;
        previewImageArguments[0] = new P2.e_2("previewImageMessageId", messageIdBuilder.a.a());

        // Unlike the other three arguments, the position sets c to 0 and uses p_2.b rather than
        // p_2.o.
        androidx.navigation.b_2 positionBuilder = new androidx.navigation.b_2();
        positionBuilder.a.c = 0;
        positionBuilder.a.d = true;
        positionBuilder.a.b = false;
        positionBuilder.a.a = (p_2<Object>) (p_2) p_2.b;
        previewImageArguments[1] = new P2.e_2("previewImagePosition", positionBuilder.a.a());

        List previewImageArgumentList = Ib.o_2.L(previewImageArguments);
        PreviewImageRoute previewImageRoute =
                new PreviewImageRoute(aiNavHostKt$AiNavHost$1$1$5);
        // The placeholders {previewImageMessageId} and {previewImagePosition} must match the names
        // given at 336 and 343.
        androidx.navigation.compose.e_2.a(
                navGraphBuilder,
                "preview_image_route?previewImageMessageId={previewImageMessageId}&previewImagePosition={previewImagePosition}",
                previewImageArgumentList,
                new ComposableLambdaImpl(-103152825, previewImageRoute, true),
                4);

        return Unit.INSTANCE;
    }

}
