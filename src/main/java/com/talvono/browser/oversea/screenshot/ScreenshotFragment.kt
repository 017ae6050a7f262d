/*
 * Hosts the screenshot result screen: a swipe-disabled ViewPager2 whose pages come from
 * ScreenshotPagerAdapter, built from the normal and long capture paths. Toolbar actions go to the
 * page at the current item, and only when it is an attached ScreenshotCapturer. Revert cancels its
 * crop, share calls save to put it in the album, and delete runs checkCanOpenImage. canOpenImage
 * survives recreation through saved state. It decides whether back leaves at once or first asks
 * for confirmation.
 */
package com.talvono.browser.oversea.screenshot

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.dialogs.ConfirmDialog
import app.interaction.BackPressHandler
import androidx.navigation.fragment.NavHostFragment
import app.screenshot.ScreenshotCapturer
import app.screenshot.ScreenshotFragmentArgs
import app.screenshot.ScreenshotPagerAdapter
import app.ui.binding.ScreenshotBinding
import app.view.debounceClickListener
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R

class ScreenshotFragment : Fragment(), BackPressHandler {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the binding getter throws
     * outside that span.
     */
    @JvmField var _binding: ScreenshotBinding? = null
    private val binding get() = _binding!!
    /**
     * Null until onViewCreated sets it; while it is null, save and the page lookups do nothing.
     */
    @JvmField internal var adapter: ScreenshotPagerAdapter? = null

    // Set once the current screenshot has been saved or handed to another app.
    var canOpenImage: Boolean = false

    /**
     * onBackPressed returns true on every path.
     */
    override fun isBackBlocked(): Boolean = false
    override fun onBackPressed(): Boolean {
        // Once the image is saved, back leaves at once; otherwise only the dialog's confirm
        // leaves, and cancel does nothing.
        if (canOpenImage) {
            popBack()
        } else {
            ConfirmDialog(requireContext()).showIfAlive {
                setHeadingText(R.string.screenshot_quit_confirm_dialog_title)
                setMessageText(R.string.screenshot_quit_confirm_dialog_content)
                onConfirm = this@ScreenshotFragment::popBack
                onCancel = {}
            }
        }
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreateView, or the flag resets to false on
        // recreation.
        outState.putBoolean("can_open_image", canOpenImage)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        savedInstanceState?.let { canOpenImage = it.getBoolean("can_open_image") }
        return ScreenshotBinding.inflate(inflater, container, false)
            .also { _binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args by navArgs<ScreenshotFragmentArgs>()
        val normalPath = args.normalCapturePath
        val longPath = args.longCapturePath
        // With both paths null or blank there is nothing to show, so the screen closes before any
        // view is wired.
        if ((normalPath.isNullOrBlank()) && (longPath.isNullOrBlank())) {
            popBack()
            return
        }
        adapter = ScreenshotPagerAdapter(this, normalPath, longPath).apply {
            binding.pager.adapter = this
        }
        // Swiping is off, so pages change only through setCurrentItem, which the labels call.
        binding.pager.isUserInputEnabled = false
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateForPage(position)
            }
        })
        binding.revert.setOnClickListener {
            val currentFragment = adapter?.findPageFragment(binding.pager.currentItem)
            // Only an attached capturer page is reset; any other page is ignored.
            if (currentFragment is ScreenshotCapturer && currentFragment.isAdded) {
                currentFragment.cancel()
            }
        }
        // Behaves like back, including the confirm dialog when nothing has been saved yet.
        binding.editButton.setOnClickListener {
            onBackPressed()
        }
        binding.shareButton.setOnClickListener {
            save(
                onSuccess = {
                    binding.root.post {
                        Toast.makeText(
                            context,
                            R.string.mozac_feature_screenshot_selector_menu_item_share_save_image_success,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                },
                onFailure = {
                    binding.root.post {
                        Toast.makeText(
                            context,
                            R.string.mozac_feature_screenshot_selector_menu_item_share_save_image_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            )
        }
        // This handler removes nothing; it only reruns checkCanOpenImage on the current page,
        // which may change canOpenImage.
        binding.deleteButton.setOnClickListener(debounceClickListener({
            val currentFragment = adapter?.findPageFragment(binding.pager.currentItem)
            if (currentFragment is ScreenshotCapturer && currentFragment.isAdded) {
                // Runs once the view lifecycle is started and is cancelled with the view.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    checkCanOpenImage(currentFragment, this@ScreenshotFragment)
                }
            }
        }))
        binding.cropLabel.setOnClickListener {
            // Item 0 is the crop page and item 1 the other page, matching the two branches of
            // updateForPage.
            binding.pager.setCurrentItem(0, true)
        }
        binding.normalLabel.setOnClickListener {
            binding.pager.setCurrentItem(1, true)
        }
        // Each label is shown only when its path is non-blank; page 0 is styled here only in the
        // normal-path case.
        if ((!normalPath.isNullOrBlank())) {
            binding.cropLabel.isVisible = true
            updateForPage(0)
        }
        if ((!longPath.isNullOrBlank())) {
            binding.normalLabel.isVisible = true
        }
        // Pads the root by the system bar insets and returns them unconsumed, so child views still
        // receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    private fun updateForPage(page: Int) {
        // Any index other than 0, not just 1, gets the scroll-image title and the dimmed crop
        // label.
        when (page) {
            0 -> {
                binding.revert.isVisible = true
                binding.title.isInvisible = true
                binding.cropLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.alpha_100))
                binding.normalLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.alpha_40))
            }
            else -> {
                binding.revert.isVisible = false
                binding.title.isVisible = true
                binding.title.setText(R.string.mozac_feature_screenshot_selector_title_scroll_image_format)
                binding.cropLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.alpha_40))
                binding.normalLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.alpha_100))
            }
        }
    }

    /**
     * When no attached capturer page exists, nothing happens and neither callback runs.
     */
    fun save(onSuccess: () -> Unit, onFailure: () -> Unit) {
        val currentFragment = adapter?.findPageFragment(binding.pager.currentItem)
        if (currentFragment is ScreenshotCapturer && currentFragment.isAdded) {
            // Callbacks run inside this coroutine after capture returns, and canOpenImage is set
            // only on success.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val result = currentFragment.capture()
                if (result) {
                    canOpenImage = true
                    onSuccess()
                } else {
                    onFailure()
                }
            }
        }
    }

    fun popBack() {
        // Inside HomeActivity, leaving pops the navigation stack; in any other activity it
        // finishes that activity.
        if (activity is HomeActivity) {
            NavHostFragment.findNavController(this).popBackStack()
        } else {
            activity?.finish()
        }
    }

}
