/*
 * Renders the body of a user-input bottom sheet as a Compose content lambda that receives a sheet
 * scope, a composer and flags. It emits an outer layout node. That node holds an inner node
 * (attachment list, chat input bar, subtitle text) followed by the input action icon. Callbacks
 * and text state arrive as constructor fields and are wrapped in remembered lambdas, so the same
 * objects survive recompositions until their keys change. Nodes open with startReusableNode and
 * close with endNode in strict nesting order. After both close, an effect keyed on sheetState is
 * launched.
 */
package com.talvono.ai.feature.conversation.ui.userinput

import app.analytics.EventLogger
import app.ads.AppUtils
import applier.ContentColorScaffoldPlaceholder
import app.callbacks.DispatchLambda2
import app.camera.capture.MiscHelpers
import app.helpers.ComposeEffects
import app.prompts2.DeferredActionLambda
import app.ui.input.ChatInputBar
import app.ui.input.DelegatingAction
import app.ui.input.FileList
import app.ui.input.UserInputIcon
import modifiers.ModifierExtensions
import sheet.SheetContentScope
import sheet.SheetModifiers

import android.net.Uri

import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.n_2
import androidx.compose.foundation.layout.p_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.material3.o_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue

import com.talvono.ai.feature.conversation.ConnectionState

/**
 * Fields are read only inside invoke. onClick, onTextChanged, textFieldValue and sheetState also
 * act as remember keys, so a change to one of them rebuilds only its matching wrapper or effect.
 */
class UserInputSheetContent(
    val sheetState: o_2,
    val attachmentsState: EventLogger,
    val sendEnabled: Boolean,
    val iconState: IconState,
    val onClick: Function0<Unit>,
    val onTextChanged: Function1<String, Unit>,
    val textFieldValue: TextFieldValue,
    val onRemove: Function0<Unit>,
    val attachedItems: SnapshotStateList<Uri>,
    val onImageSelected: Function1<Uri, Unit>,
    val focusRequester: FocusRequester,
    val textFieldState: ConnectionState,
    val onTextFieldValueChange: Function1<TextFieldValue, Unit>,
    val onFocusChanged: Function1<Boolean, Unit>,
    val text: String
) : Function3<SheetContentScope, Composer, Int, Unit> {

    override fun invoke(columnScope: SheetContentScope, composer: Composer, flags: Int) {
        // When the flag test matches and the composer reports it may skip, nothing is emitted and
        // the composer jumps to the group end, keeping the previous output. Otherwise the whole
        // tree is composed or updated.
        if ((flags and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier1: Modifier = Modifier
            val modifier2: FillElement = p_2.c

            // Outer layout node filling the sheet
            val measurePolicy =
                n_2.b(androidx.compose.foundation.layout.a_2.a, Alignment.Companion.j, composer, 0)
            // The compound key hash is later written to the node, but only when inserting or when
            // it differs from the remembered value at this slot.
            val densityChanged: Int = composer.compoundKeyHash
            val density = composer.currentCompositionLocalMap
            val fillElement: Modifier = ComposedModifierKt.c(composer, modifier2)
            val constructor = ComposeUiNode.Constructor
            // Nodes can only be built against an applier, so a missing one is reported before any
            // node is started.
            if (composer.applier == null) {
                ContentColorScaffoldPlaceholder.invalidApplier()
            }
            composer.startReusableNode()
            // On first composition a fresh node is created. On recomposition the node already at
            // this position is reused, and only the setters that follow run.
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()

            AppUtils.updateComposeValue(ComposeUiNode.SetMeasurePolicy, composer, measurePolicy)
            AppUtils.updateComposeValue(ComposeUiNode.SetResolvedCompositionLocals, composer, density)
            val ffc = ComposeUiNode.SetCompositeKeyHash
            // For example, if the hash at this position differs from the stored one, the setter
            // runs again. With an equal hash and no insertion, nothing is emitted.
            if (composer.inserting || composer.rememberedValue() != densityChanged) {
                MiscHelpers.emitKeyedContent(densityChanged, composer, densityChanged, ffc)
            }
            AppUtils.updateComposeValue(ComposeUiNode.SetModifier, composer, fillElement)

            // Inner layout node holding the attachments, the text field and the subtitle
            val modifier3: Modifier = SheetModifiers.pad(modifier2)
            val rowMeasurePolicy =
                androidx.compose.foundation.layout.f_2.a(androidx.compose.foundation.layout.a_2.c, Alignment.Companion.l, composer, 0)
            val rowDensityChanged: Int = composer.compoundKeyHash
            val rowDensity = composer.currentCompositionLocalMap
            val componentModifier: Modifier = ComposedModifierKt.c(composer, modifier3)
            if (composer.applier == null) {
                ContentColorScaffoldPlaceholder.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) composer.createNode(constructor) else composer.useNode()

            AppUtils.updateComposeValue(ComposeUiNode.SetMeasurePolicy, composer, rowMeasurePolicy)
            AppUtils.updateComposeValue(ComposeUiNode.SetResolvedCompositionLocals, composer, rowDensity)
            if (composer.inserting || composer.rememberedValue() != rowDensityChanged) {
                MiscHelpers.emitKeyedContent(rowDensityChanged, composer, rowDensityChanged, ffc)
            }
            AppUtils.updateComposeValue(ComposeUiNode.SetModifier, composer, componentModifier)

            // The attachment list sits above the text field with only left and top padding.
            // attachedItems is passed as the same snapshot list, so FileList sees additions and
            // removals made elsewhere.
            val padding1: Modifier = PaddingKt.j(modifier1, 20f, 6f, 0.0f, 0.0f, 12)
            FileList(
                modifier = padding1,
                files = this.attachedItems,
                onImageSelected = this.onImageSelected,
                composer = composer,
                flag = 6
            )

            val textPadding: Modifier = PaddingKt.i(modifier1, 20f, 8f, 8f, 10f)

            // changed(true) reports true only while no true is stored at this slot. The
            // DispatchLambda2 instance is therefore built on the first pass and reused afterwards.
            composer.startReplaceGroup(5004770)
            val remembered = composer.changed(true)
            var rememberedValue = composer.rememberedValue()
            if (remembered || rememberedValue == Composer.Empty) {
                rememberedValue = DispatchLambda2(10)
                composer.updateRememberedValue(rememberedValue)
            }
            @Suppress("UNCHECKED_CAST")
            val newValue = rememberedValue as Function1<Any?, Unit>
            composer.endReplaceGroup()
            // The text field chain applies padding first, then the remembered property lambda, the
            // fill element and the scope wrapper. Last, it passes through f_2.a together with
            // focusRequester, which the sheet effect below also receives.
            var result: Modifier = ModifierExtensions.withProperties(textPadding, false, newValue)
            result = result.then(p_2.a)
            val e_1: Modifier = SheetContentScope.wrap(result)
            val focusRequesterModifier: Modifier =
                androidx.compose.ui.focus.f_2.a(e_1, this.focusRequester)

            // The bar gets sendEnabled as a fixed true and no launcher text handler. The
            // class-level sendEnabled is forwarded only to the action icon.
            ChatInputBar(
                textFieldState = this.textFieldState,
                textFieldValue = this.textFieldValue,
                onTextFieldValueChange = this.onTextFieldValueChange,
                onFocusedChange = this.onFocusChanged,
                sendEnabled = true,
                onTextChanged = this.onTextChanged,
                onLauncherTextInput = null,
                modifier = focusRequesterModifier,
                composer = composer,
                flag = 0,
                flag2 = 640
            )

            val subtitlePadding: Modifier = PaddingKt.i(modifier1, 20f, 0f, 8f, 10f)
            // The subtitle style draws one typography entry and one color from the current theme
            // locals, so it follows theme changes without extra state.
            val titleStyle = TextStyle.a(
                (composer.consume(TypographyKt.a) as Typography).n,
                (composer.consume(ColorSchemeKt.a) as ColorScheme).s,
                0L, null, null,
                0L, 0L, null, null, 16744446
            )
            // Shows the text field as a subtitle under the input bar, using the padded modifier
            // and the theme-derived style, with other text options left at their defaults.
            TextKt.b(
                text,
                subtitlePadding,
                0L,
                0L,
                null,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                titleStyle,
                composer,
                48,
                0,
                65532
            )

            // Closes the inner node, so the action icon below becomes its sibling inside the outer
            // node, not a child.
            composer.endNode()

            val spacerModifier: FillElement = p_2.b
            // The onClick wrapper is rebuilt only when onClick differs from the stored key or
            // nothing is stored yet.
            composer.startReplaceGroup(5004770)
            val onClickChanged = composer.changed(this.onClick)
            var onClickRemembered = composer.rememberedValue()
            if (onClickChanged || onClickRemembered == Composer.Empty) {
                onClickRemembered = DelegatingAction(0, this.onClick)
                composer.updateRememberedValue(onClickRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val delegatingAction = onClickRemembered as Function0<Unit>
            composer.endReplaceGroup()
            // Both onTextChanged and textFieldValue are keys. Each edit yields a new
            // TextFieldValue, so this wrapper is rebuilt and holds the value from the latest
            // composition.
            composer.startReplaceGroup(-1633490746)
            val paramChanged = composer.changed(this.onTextChanged) or composer.changed(this.textFieldValue)
            var paramRemembered = composer.rememberedValue()
            if (paramChanged || paramRemembered == Composer.Empty) {
                paramRemembered = DeferredActionLambda(3, this.onTextChanged, this.textFieldValue)
                composer.updateRememberedValue(paramRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val deferred = paramRemembered as Function0<Unit>
            composer.endReplaceGroup()
            // The icon receives the attachment state, the class-level sendEnabled, iconState, both
            // remembered wrappers and onRemove unwrapped.
            UserInputIcon.InputActionIcon(
                spacerModifier,
                this.attachmentsState,
                true,
                true,
                this.sendEnabled,
                this.iconState,
                delegatingAction,
                deferred,
                this.onRemove,
                composer, 3462, 0
            )

            // Closes the outer node. Everything emitted after this point belongs to no layout
            // node.
            composer.endNode()

            // Effect keyed on the sheet state
            composer.startReplaceGroup(-1633490746)
            val sheetChanged = composer.changed(this.sheetState)
            var effectRemembered = composer.rememberedValue()
            if (sheetChanged || effectRemembered == Composer.Empty) {
                effectRemembered = userInputBottomSheetEffect(
                    sheetState = this.sheetState,
                    focusRequester = this.focusRequester
                )
                composer.updateRememberedValue(effectRemembered)
            }
            @Suppress("UNCHECKED_CAST")
            val newEffect = effectRemembered as Function2<Any?, Any?, Any?>
            composer.endReplaceGroup()
            // The same sheetState is passed as the key to ComposeEffects.launchedEffect, so a new
            // sheet state both rebuilds the body and passes a new key.
            ComposeEffects.launchedEffect(newEffect, composer, this.sheetState)
        }
    }
}
