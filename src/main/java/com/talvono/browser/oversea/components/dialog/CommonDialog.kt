/*
 * Provides one confirmation dialog layout with a title, a message and negative and positive
 * buttons, plus companion factories that each fill it for one browser prompt. Each factory builds
 * a CommonDialog and hands a configuration block to show(block), which skips display when the host
 * activity is finishing, runs the block, shows the window and then, if countdownSeconds is above
 * zero, starts a lazily built CountdownTimer and dims the disabled positive button. Button taps
 * dismiss the dialog before calling the matching listener, and every dismissal cancels the timer.
 */
package com.talvono.browser.oversea.components.dialog

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Resources
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.talvono.browser.oversea.HomeActivity
import com.talvono.browser.oversea.R
import databinding.DialogCommonBinding
import timer.CountdownTimer
import util.dp as px

/**
 * Themed with CommonDialogStyle; the context passed here is the one show(block) inspects for a
 * finishing activity, so pass the activity itself or a wrapper directly around it.
 */
class CommonDialog(
    context: Context,
) : AppCompatDialog(context, R.style.CommonDialogStyle) {
    /**
     * Every factory configures a fresh dialog only inside its show block, so texts, colors and
     * listeners are in place before the window appears; labels a block does not set keep the
     * layout's defaults, and an unset listener stays a no-op.
     */
    companion object {
        /**
         * 删除浏览器数据确认弹窗
         */
        fun showDeleteBrowserDataConfirmDialog(context: Context, positiveListener: () -> Unit) {
            CommonDialog(context).show {
                setTitleText(R.string.dialog_delete_positive)
                // The app name fills the format argument of the message string.
                setMessage(
                    context.getString(
                        R.string.delete_browsing_data_prompt_message_3,
                        context.getString(R.string.app_name),
                    ),
                )
                setNegativeText(R.string.delete_browsing_data_prompt_cancel)
                setPositiveText(R.string.delete_browsing_data_prompt_allow)
                setPositiveTextDeleteColor()
                // The this. prefix is required: inside the block the bare name resolves to the
                // function parameter, which cannot be assigned, not to the dialog property.
                this.positiveListener = positiveListener
            }
        }

        /**
         * 清除搜索记录确认弹窗
         */
        fun showClearInputHistoryConfirmDialog(
            context: HomeActivity,
            positiveListener: () -> Unit,
        ) {
            CommonDialog(context).show {
                setTitleText(R.string.browser_search_clear)
                setMessage(R.string.browser_search_clear_input_history_confirm_dialog_content)
                this.positiveListener = positiveListener
            }
        }

        /**
         * 下载成功后设置默认浏览器提示弹窗
         */
        fun showSetDefaultBrowserFromDownloadSuccessDialog(
            context: HomeActivity,
            positiveListener: () -> Unit,
        ) {
            CommonDialog(context).show {
                setTitleText(R.string.set_default_browser_from_download_success_dialog_title)
                setMessage(R.string.set_default_browser_from_download_success_dialog_content)
                setNegativeText(R.string.set_default_browser_hint_dialog_negative)
                setPositiveText(R.string.common_dialog_positive)
                this.positiveListener = positiveListener
            }
        }

        /**
         * 删除数据成功后设置默认浏览器提示弹窗
         */
        fun showSetDefaultBrowserFromDeleteDataSuccessDialog(
            context: HomeActivity,
            positiveListener: () -> Unit,
        ) {
            CommonDialog(context).show {
                setTitleText(R.string.set_default_browser_from_delete_data_success_dialog_title)
                setMessage(R.string.set_default_browser_from_delete_data_success_dialog_content)
                setNegativeText(R.string.set_default_browser_hint_dialog_negative)
                setPositiveText(R.string.common_dialog_positive)
                this.positiveListener = positiveListener
            }
        }

        /**
         * 搜索成功后设置默认浏览器提示弹窗
         */
        fun showSetDefaultBrowserFromSearchSuccessDialog(
            context: HomeActivity,
            positiveListener: () -> Unit,
        ) {
            CommonDialog(context).show {
                setTitleText(R.string.set_default_browser_from_search_success_dialog_title)
                setMessage(R.string.set_default_browser_from_search_success_dialog_content)
                setNegativeText(R.string.set_default_browser_hint_dialog_negative)
                setPositiveText(R.string.common_dialog_positive)
                this.positiveListener = positiveListener
            }
        }

        /**
         * 退出截屏时弹窗
         */
        fun showQuitScreenshotConfirmDialog(
            context: Context,
            negativeListener: () -> Unit,
            positiveListener: () -> Unit,
        ) {
            // Like the permission request and both personalization prompts, this sets a
            // negativeListener; in the other factories the negative button only dismisses.
            CommonDialog(context).show {
                setTitleText(R.string.screenshot_quit_confirm_dialog_title)
                setMessage(R.string.screenshot_quit_confirm_dialog_content)
                setNegativeText(R.string.screenshot_quit_confirm_dialog_negative)
                setPositiveText(R.string.screenshot_quit_confirm_dialog_positive)
                this.negativeListener = negativeListener
                this.positiveListener = positiveListener
            }
        }

        /**
         * 清除网站权限确认弹窗
         */
        fun showClearPermissionsSiteDialog(messageId: Int, context: Context, positiveListener: () -> Unit) {
            CommonDialog(context).show {
                setTitleText(R.string.clear_permissions)
                // messageId goes to setMessage(Int), so callers must pass a string resource id,
                // not text.
                setMessage(messageId)
                this.positiveListener = positiveListener
            }
        }

        /**
         * 删除书签确认弹窗
         */
        fun showDeleteEditBookMarkDialog(activity: FragmentActivity, positiveListener: () -> Unit) {
            CommonDialog(activity).show {
                setTitleText(R.string.dialog_delete_positive)
                setMessage(R.string.bookmark_deletion_confirmation)
                setNegativeText(R.string.delete_browsing_data_prompt_cancel)
                setPositiveText(R.string.delete_browsing_data_prompt_allow)
                setPositiveTextDeleteColor()
                this.positiveListener = positiveListener
            }
        }

        /**
         * 删除书签文件夹确认弹窗
         */
        fun showDeleteFolderDialog(activity: FragmentActivity, content: String, positiveListener: () -> Unit) {
            CommonDialog(activity).show {
                setTitleText(R.string.dialog_delete_positive)
                // content is already-built text, so it uses the String overload of setMessage.
                setMessage(content)
                this.positiveListener = positiveListener
            }
        }

        /**
         * 申请权限弹窗
         */
        fun showRequestPermissionDialog(
            context: Context,
            content: String,
            negativeListener: () -> Unit,
            positiveListener: () -> Unit,
        ) {
            CommonDialog(context).show {
                setTitleText(R.string.request_permission_dialog_title)
                setMessage(content)
                setNegativeText(R.string.request_permission_dialog_negative)
                setPositiveText(R.string.request_permission_dialog_positive)
                this.negativeListener = negativeListener
                this.positiveListener = positiveListener
            }
        }

        /**
         * 删除下载确认弹窗
         */
        fun showDeleteDownloadConfirmDialog(context: Context, positiveListener: () -> Unit) {
            CommonDialog(context).show {
                setTitleText(R.string.dialog_delete_positive)
                setMessage(R.string.delete_download_confirm_dialog_content)
                setPositiveTextDeleteColor()
                this.positiveListener = positiveListener
            }
        }

        /**
         * 打开大量标签页时弹窗
         */
        fun showWarnLargeOpenAllDialog(count: Int, context: Context, positiveListener: () -> Unit) {
            CommonDialog(context).show {
                // The title is written through binding because no setter takes a format argument;
                // count fills the title's placeholder, e.g. 25 when 25 tabs would open.
                binding.title.text = String.format(context.getString(R.string.open_all_warning_title), count)
                setMessage(context.getString(R.string.open_all_warning_message, context.getString(R.string.app_name)))
                setPositiveText(R.string.open_all_warning_confirm)
                this.positiveListener = positiveListener
            }
        }

        /**
         * 删除历史记录分组确认弹窗
         */
        fun showDeleteHistoryDialog(context: Context, groupName: String, positiveListener: () -> Unit) {
            CommonDialog(context).show {
                setTitleText(R.string.dialog_delete_positive)
                // groupName is formatted into the message, so the prompt names the history group
                // being deleted.
                setMessage(String.format(context.getString(R.string.delete_all_history_group_prompt_message), groupName))
                setNegativeText(R.string.delete_browsing_data_prompt_cancel)
                setPositiveText(R.string.delete_browsing_data_prompt_allow)
                setPositiveTextDeleteColor()
                this.positiveListener = positiveListener
            }
        }

        /**
         * 撤销授权确认弹窗
         */
        fun showRevokeAuthorizationConfirmDialog(context: Context, positiveListener: () -> Unit) {
            CommonDialog(context).show {
                setTitleText(R.string.revoke_authorization_confirm_dialog_title)
                setMessage(R.string.revoke_authorization_confirm_dialog_content)
                setPositiveText(R.string.common_dialog_positive)
                // Setting countdownSeconds to 10 makes show(block) start the timer with 10 * 1000
                // = 10000 ms and disable the positive button until the timer acts on it.
                positiveCountdownTextRes = R.string.revoke_authorization_confirm_dialog_positive_with_countdown
                countdownSeconds = 10
                this.positiveListener = positiveListener
            }
        }

        /**
         * 关闭个性化服务确认弹窗
         */
        fun showTurnOffPersonalizationConfirmDialog(context: Context, negativeListener: () -> Unit, positiveListener: () -> Unit) {
            CommonDialog(context).show {
                setTitleText(R.string.turn_off_personalization_confirm_dialog_title)
                setMessage(R.string.turn_off_personalization_confirm_dialog_content)
                // The positive button reuses the close-button string as its label.
                setPositiveText(R.string.content_description_close_button)
                this.negativeListener = negativeListener
                this.positiveListener = positiveListener
            }
        }

        /**
         * 关闭个性化广告确认弹窗
         */
        fun showTurnOffPersonalizedAdsConfirmDialog(context: Context, negativeListener: () -> Unit, positiveListener: () -> Unit) {
            CommonDialog(context).show {
                setTitleText(R.string.turn_off_personalized_ads_confirm_dialog_title)
                setMessage(R.string.turn_off_personalized_ads_confirm_dialog_content)
                setPositiveText(R.string.content_description_close_button)
                this.negativeListener = negativeListener
                this.positiveListener = positiveListener
            }
        }

        /**
         * 删除桌面快捷方式确认弹窗
         */
        fun showDeleteShortcutConfirmDialog(context: Context, positiveListener: () -> Unit) {
            CommonDialog(context).show {
                setTitleText(R.string.delete_shortcut_confirm_dialog_title)
                setMessage(R.string.delete_shortcut_confirm_dialog_content)
                this.positiveListener = positiveListener
                this.setPositiveTextDeleteColor()
            }
        }
    }

    /**
     * Inflated at construction with the dialog's own inflater; internal so factories can reach
     * views such as title directly.
     */
    internal val binding: DialogCommonBinding = DialogCommonBinding.inflate(layoutInflater)

    /**
     * Remembers the resource id last passed to setPositiveText; zero means none was set.
     */
    internal var positiveTextRes: Int = 0
    /**
     * Resource for the positive label while a countdown runs; this class only stores it, and
     * internal visibility lets other code in the module read it.
     */
    internal var positiveCountdownTextRes: Int = 0
    /**
     * Zero or less means no countdown, so show(block) neither starts the timer nor disables the
     * positive button. The lazy timer reads this once, so it must be final before the timer is
     * first touched.
     */
    private var countdownSeconds: Int = 0
    /**
     * Called only for a tap on the negative button, after dismiss; back presses or outside touches
     * do not call it.
     */
    var negativeListener: () -> Unit = {}
    var positiveListener: () -> Unit = {}

    init {
        setContentView(binding.root)
        // Uses the smaller side of the system display minus 64.px, so e.g. a 1080x2400 screen
        // gives 1080 - 64.px in both portrait and landscape. Metrics come from
        // Resources.getSystem(), not from the dialog's context.
        window?.attributes?.width = (if (Resources.getSystem().displayMetrics.widthPixels < Resources.getSystem().displayMetrics.heightPixels) Resources.getSystem().displayMetrics.widthPixels else Resources.getSystem().displayMetrics.heightPixels) - 64.px
        // Dismissing first fires the dismiss listener, cancelling any countdown, before the
        // caller's code runs.
        binding.negative.setOnClickListener {
            dismiss()
            negativeListener()
        }
        binding.positive.setOnClickListener {
            dismiss()
            positiveListener()
        }
        // Runs for any dismissal, including back and outside touches. Touching timer here builds
        // it if show(block) never did, using the current countdownSeconds.
        setOnDismissListener {
            timer.cancel()
        }
    }

    fun setMessage(message: String) {
        binding.content.text = message
    }

    fun setMessage(messageId: Int) {
        binding.content.setText(messageId)
    }

    fun setNegativeText(textId: Int) {
        binding.negative.setText(textId)
    }

    /**
     * Marks the positive action as destructive; it changes color only and leaves the label and
     * listener as they are.
     */
    fun setPositiveTextDeleteColor() {
        binding.positive.setTextColor(ContextCompat.getColor(context, R.color.browser_bottom_delete_color))
    }

    /**
     * Also records textId in positiveTextRes so the plain label's id stays available after the
     * text is shown.
     */
    fun setPositiveText(textId: Int) {
        binding.positive.setText(textId)
        positiveTextRes = textId
    }

    fun setTitleText(textId: Int) {
        binding.title.setText(textId)
    }

    /**
     * Configures then shows the dialog, or does nothing when the host activity is finishing; calls
     * made after a skipped show have no visible effect.
     */
    fun show(block: (CommonDialog.() -> Unit)) {
        // 宿主 Activity 正在结束时不再显示
        if (context is Activity) {
            if ((context as Activity).isFinishing) {
                return
            }
        }
        // Activity is itself a ContextWrapper, so this branch also runs for activities; it unwraps
        // only one level, so an activity nested deeper is not checked.
        if (context is ContextWrapper) {
            if ((context as ContextWrapper).baseContext is Activity) {
                if (((context as ContextWrapper).baseContext as Activity).isFinishing) {
                    return
                }
            }
        }
        // The block runs before show() so countdownSeconds and texts are final when the window and
        // timer start.
        block()
        show()
        // The button is disabled after show() and only when a countdown was requested, e.g. the
        // revoke-authorization prompt with 10 seconds.
        if (countdownSeconds > 0) {
            timer.start()
            binding.positive.isEnabled = false
            binding.positive.alpha = 0.4f
        }
    }

    /**
     * Built on first access with this dialog, its context and countdownSeconds converted to
     * milliseconds; later changes to countdownSeconds do not reach an already built timer.
     */
    private val timer: CountdownTimer by lazy {
        CountdownTimer(this, context, countdownSeconds * 1000L)
    }
}
