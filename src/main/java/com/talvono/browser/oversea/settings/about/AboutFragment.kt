/*
 * Fills the About screen with the logo, app name, version from AppInfo, an optional company line
 * and a description. Below them is a list with privacy policy, user agreement and licensing
 * entries. Item clicks go to DispatchHandler(this, 1). openPlainWeb is the public way to open a
 * url with a title in PlainWebActivity. binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.talvono.browser.oversea.settings.about

import aboutlist.AboutAdapter
import aboutlist.AboutItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import appinfo.AppInfo
import com.talvono.browser.oversea.R
import com.talvono.browser.oversea.base.AppGlobals
import com.talvono.browser.oversea.settings.PlainWebActivity
import app.support3.PackageChecker
import app.ui.binding.AboutBinding
import ext.showToolbar
import app.handlers.DispatchHandler

class AboutFragment : Fragment() {
    private var binding: AboutBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding2 = AboutBinding.inflate(inflater, container, false)
        this.binding = binding2
        return binding2.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The toolbar title formats the app name into settings_about_2.
        showToolbar(getString(R.string.settings_about_2, requireContext().getString(R.string.app_name)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!

        binding.logoView.setImageResource(R.mipmap.app_logo)
        binding.titleView.setText(R.string.app_name)
        binding.versionView.text = getString(R.string.about_version, AppInfo.getVersionName(requireContext()))

        // PackageChecker decides whether the company line is hidden. Otherwise the legal company
        // name is formatted into company_name.
        if (PackageChecker.shouldHideCompany(requireContext())) {
            binding.companyView.visibility = View.GONE
        } else {
            binding.companyView.text = getString(R.string.company_name, getString(R.string.legal_company_name))
        }
        binding.descriptionView.setText(R.string.brandDescription)

        // A mutable list, so the licensing entry can be appended after the first two.
        val items = arrayListOf(
            AboutItem(AboutItemType.PRIVACY_POLICY, R.string.about_privacy_policy),
            AboutItem(AboutItemType.USER_AGREEMENT, R.string.user_agreement_title),
        )

        AppGlobals.initProvider
        items.add(AboutItem(AboutItemType.LICENSING_INFO, R.string.about_content))

        // The click listener is set before the adapter is attached to itemsView.
        AboutAdapter(items).also {
            it.itemClickListener = DispatchHandler(this, 1)
            binding.itemsView.adapter = it
        }
    }

    /**
     * requireContext throws if the fragment is not attached, so this must be called while it is
     * attached.
     */
    fun openPlainWeb(url: String, title: String) {
        PlainWebActivity.Launcher.start(requireContext(), url, title)
    }
}
