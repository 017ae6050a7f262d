package com.talvono.browser.oversea.customtabs

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.talvono.browser.oversea.browser.BaseBrowserFragment
import com.talvono.browser.oversea.components.toolbar.ToolbarIntegration
import com.talvono.browser.oversea.ext.requireComponents
import com.talvono.browser.oversea.view.ExternalAppBrowserBottomBar
import kotlinx.coroutines.flow.mapNotNull
import mozilla.components.browser.state.action.ContentAction
import mozilla.components.browser.state.action.CustomTabListAction
import mozilla.components.browser.state.selector.findCustomTab
import mozilla.components.concept.engine.window.WindowRequest
import mozilla.components.lib.state.ext.flowScoped
import mozilla.components.support.ktx.kotlinx.coroutines.flow.ifChanged
import mozilla.components.browser.toolbar.BrowserToolbar
import mozilla.components.support.base.feature.ViewBoundFeatureWrapper

/**
 * The external-app browser's screen: the custom tab of its activeSessionId argument under the
 * custom-tab toolbar, with the back and forward bar in place of the browser's bottom bar. The
 * custom tab goes when its activity finishes.
 */
class ExternalAppBrowserFragment : BaseBrowserFragment(), ExternalAppBrowserBottomBar.ExternalAppBrowserListener {

    @JvmField
    val toolbarIntegration = ViewBoundFeatureWrapper<ToolbarIntegration>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sessionId = requireArguments().getString("activeSessionId")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = BrowserToolbar(requireContext())
        binding.toolbarContainer.addView(toolbar)
        // The custom tab's address is shown only; it opens no editing that nothing would load.
        toolbar.display.setOnUrlClickListener { false }
        toolbarIntegration.set(CustomTabToolbarIntegration(requireContext(), toolbar, sessionId!!, false), viewLifecycleOwner, view)
        binding.bottomBar.isVisible = false
        binding.externalAppBottomBar.isVisible = true
        binding.externalAppBottomBar.setListener(this)
        // A page's new window (a target=_blank link, window.open) opens its address in the browser.
        val store = requireComponents.core.store
        store.flowScoped(viewLifecycleOwner) { flow ->
            flow.mapNotNull { it.findCustomTab(sessionId!!) }.ifChanged { it.content.windowRequest }.collect { tab ->
                val request = tab.content.windowRequest ?: return@collect
                store.dispatch(ContentAction.ConsumeWindowRequestAction(tab.id))
                if (request.type == WindowRequest.Type.OPEN && request.url != "about:blank") {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(request.url)).setPackage(requireContext().packageName))
                }
            }
        }
    }

    override fun onBackClick(view: View) = requireComponents.useCases.sessionUseCases.goBack(sessionId)

    override fun onForwardClick(view: View) = requireComponents.useCases.sessionUseCases.goForward(sessionId)

    override fun onDestroy() {
        super.onDestroy()
        val id = sessionId
        if (id != null && requireActivity().isFinishing) {
            requireComponents.core.store.dispatch(CustomTabListAction.RemoveCustomTabAction(id))
        }
    }
}
