/*
 * Turns plain text into a SpannableStringBuilder where each occurrence of the agreement phrase and
 * of the privacy phrase becomes a clickable LinkSpan. Two independent scans run over the unchanged
 * text, agreement phrase first, then privacy phrase. Each resulting span opens PlainWebActivity
 * with that link's own title and URL.
 */
package app.support3

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import com.talvono.browser.oversea.settings.PlainWebActivity

object LinkTextBuilder {
    @JvmStatic
    fun buildLinkedText(
        context: Context,
        text: String,
        userAgreementText: String,
        privacyPolicyText: String,
        userAgreementTitle: String,
        privacyPolicyTitle: String,
        userAgreementUrl: String,
        privacyPolicyUrl: String
    ): SpannableStringBuilder {
        return SpannableStringBuilder(text).apply {
            // 遍历并设置每个用户协议链接的点击事件
            var startIndex = 0
            // Matches are found left to right without overlap: for "Terms or Terms" and phrase
            // "Terms", indexOf finds 0, the search resumes at 5 and finds 9, then resumes at 14
            // and the loop ends.
            while (startIndex < text.length) {
                val agreementIndex = text.indexOf(userAgreementText, startIndex)
                if (agreementIndex == -1) break

                // Both ends are exclusive, so text inserted next to a match later stays outside
                // the link.
                setSpan(
                    object : LinkSpan(context) {
                        override fun onClick(view: View) {
                            PlainWebActivity.Launcher.start(context, userAgreementTitle, userAgreementUrl)
                        }
                    },
                    agreementIndex,
                    agreementIndex + userAgreementText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 更新搜索起始位置
                startIndex = agreementIndex + userAgreementText.length
            }

            // 遍历并设置每个隐私政策链接的点击事件
            startIndex = 0
            while (startIndex < text.length) {
                val privacyIndex = text.indexOf(privacyPolicyText, startIndex)
                if (privacyIndex == -1) break

                setSpan(
                    object : LinkSpan(context) {
                        override fun onClick(view: View) {
                            PlainWebActivity.Launcher.start(context, privacyPolicyTitle, privacyPolicyUrl)
                        }
                    },
                    privacyIndex,
                    privacyIndex + privacyPolicyText.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // 更新搜索起始位置
                startIndex = privacyIndex + privacyPolicyText.length
            }
        }
    }
}
