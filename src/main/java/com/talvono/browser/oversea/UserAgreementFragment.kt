/*
 * Shows the user agreement inside HomeActivity's navigation graph. It uses a dialog or a page
 * fragment, chosen by DeviceInfo.isKeyPhone and hosted in the child fragment manager under the tag
 * "UserAgreement". Accepting stores check_info_state, initialises third-party services, pops this
 * destination and replays HomeActivity's intent. Rejecting finishes the activity.
 */
package com.talvono.browser.oversea

import app.callbacks.ConsentCallbacks as AgreementDialog
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.talvono.browser.oversea.base.AppGlobals
import app.consent.PrivacyDialogFragment
import app.consent.PrivacyPageFragment
import databinding.UserAgreementFragmentBinding
import app.browser.callbacks2.DeviceInfo
import app.privacy.dialog.PrivacyBaseDialog
import com.talvono.browser.oversea.ext.ContextStringHelper
import app.di.AppSetup
import app.di.PrivacyDialog
import androidx.navigation.fragment.NavHostFragment.Companion as NavigationUtils
import app.browser.callbacks2.DeviceInfo as AgreementHolder

class UserAgreementFragment : Fragment() {

    var agreementHandler: PrivacyDialog? = null

    private fun acceptUserAgreement() {
        // 更新 SharedPreferences 中的状态
        val prefEditor = AppGlobals.getSharedPreferences().edit()
        prefEditor.putBoolean("check_info_state", true)
        // apply writes asynchronously; the flag is set in memory before third-party setup starts.
        prefEditor.apply()

        // 初始化第三方服务
        AppSetup.initThirdParty(requireActivity())

        // 确保 Fragment 仍然附加到 Activity
        if (isAdded) {
            // 隐藏当前 Fragment
            val navHostFragment = NavigationUtils.findNavController(this)
            // The host must be HomeActivity, as the casts below assume. The isAdded check avoids
            // navigating from a fragment already detached when the accept callback fires.
            navHostFragment.popBackStack()

            // 传递 intent 重新触发导航
            val intent = (activity as HomeActivity).intent
            (activity as HomeActivity).handleIntent(intent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the agreement handler resize its layout after a configuration change, if one is
        // set.
        agreementHandler?.updateLayoutSize()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return UserAgreementFragmentBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val onAcceptAction = {
            acceptUserAgreement()
        }

        val onRejectAction = {
            requireActivity().finish()
        }

        // 确认用户协议配置已初始化
        AgreementHolder.userAgreement

        // Rebuilt (a theme or language switch, process death): the agreement restored with this
        // fragment gets its actions again instead of a second copy being shown over it.
        val restored = childFragmentManager.findFragmentByTag("UserAgreement")
        if (restored is AgreementDialog) {
            // The dismiss action casts to PrivacyBaseDialog; both shown agreement types are a
            // dialog and a handler, so the cast holds for them. Returning here prevents a
            // duplicate agreement.
            restored.setActions({ onAcceptAction() }, { onRejectAction() }, { (restored as PrivacyBaseDialog).dismiss() })
            return
        }

        val privacyPolicyUrl = ContextStringHelper.settings(requireContext()).privacyPolicyUrl
        val userAgreementUrl = ContextStringHelper.settings(requireContext()).userAgreementUrl

        val dh: PrivacyBaseDialog
        val handler: AgreementDialog
        // Both branches yield one object seen as a dialog (dh) and as an action holder (handler).
        if (DeviceInfo.isKeyPhone) {
            val fragment = PrivacyDialogFragment()
            dh = fragment
            handler = fragment
        } else {
            val fragment = PrivacyPageFragment()
            dh = fragment
            handler = fragment
        }
        // These argument keys carry the policy and agreement URLs read from settings.
        dh.arguments = bundleOf(
            "privacy_policy_url" to privacyPolicyUrl,
            "user_agreement_url" to userAgreementUrl
        )

        handler.setActions({ onAcceptAction() }, { onRejectAction() }, { dh.dismiss() })
        // The tag must match the findFragmentByTag lookup above for the restore path to find this
        // fragment.
        dh.show(childFragmentManager, "UserAgreement")
    }


}
