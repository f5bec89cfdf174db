/*
 * Builds a dialog on AbstractPmsDialog that shows privacy text in which two bracketed titles
 * become tappable links, each opening a web page through BrowserOpener. The base class calls
 * a(view, savedInstanceState) with the inflated view to bind two buttons and the text view and
 * then style the text. a() supplies the layout, and b() and c() hand back the bound buttons, so
 * those getters depend on a(view, ...) having run first.
 */
package com.zalritra.appfleet.permission

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.zalritra.appfleet.R
import com.zalritra.appfleet.util.BrowserOpener
import com.mobile2345.permissionsdk.ui.dialog.AbstractPmsDialog

class CustomPmsPrivacyDialog : AbstractPmsDialog() {

    /**
     * These three views are bound in a(view, ...) and stay null until then, which is why the
     * getters below force-unwrap them.
     */
    private var positiveBtn: TextView? = null
    private var otherPositiveBtn: TextView? = null
    private var privacyContentTv: TextView? = null
    /**
     * Binds the views before setupPrivacyText runs, because that method writes into
     * privacyContentTv through safe calls and would change nothing while the view is still null.
     */
    override fun a(view: View, savedInstanceState: Bundle?) {

        positiveBtn = view.findViewById(R.id.pms_positive_btn)
        otherPositiveBtn = view.findViewById(R.id.other_pms_positive_btn)

        privacyContentTv = view.findViewById(R.id.pms_privacy_content_tv)

        setupPrivacyText()
    }

    /**
     * Loads the content string and finds the privacy-policy title and the service-agreement title
     * with indexOf. Each range gets a ClickableSpan and a ForegroundColorSpan over the same start
     * and end. For example, an 8-character title found at index 20 spans 20 to 28, with the end
     * exclusive.
     */
    private fun setupPrivacyText() {
        try {
            val privacyContent = getString(R.string.privacy_dialog_content)
            val privacyTextSpan = SpannableString(privacyContent)
            val privacyClickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(v: View) {
                    BrowserOpener.open(getActivity(), 1, "https://www.policy-host.example/appfleet/calendar/privacy.html?app=olivedream", "隐私保护政策")
                }

                // Turns off the underline and shadow that ClickableSpan would otherwise draw, so
                // only the colour span marks the link.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
            // Spans are added only when both titles are found at an index above zero. If either is
            // missing, the text view is left untouched and no link exists.
            if (privacyContent.indexOf("《隐私保护政策》") > 0 && privacyContent.indexOf("《用户服务协议》") > 0) {
                privacyTextSpan.setSpan(privacyClickSpan, privacyContent.indexOf("《隐私保护政策》"), privacyContent.indexOf("《隐私保护政策》") + "《隐私保护政策》".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                privacyTextSpan.setSpan(ForegroundColorSpan(Color.parseColor("#007EFF")), privacyContent.indexOf("《隐私保护政策》"), privacyContent.indexOf("《隐私保护政策》") + "《隐私保护政策》".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                privacyTextSpan.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        BrowserOpener.open(getActivity(), 1, "https://www.policy-host.example/appfleet/calendar/agreement.html?app=olivedream", "用户服务协议")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }, privacyContent.indexOf("《用户服务协议》"), privacyContent.indexOf("《用户服务协议》") + "《用户服务协议》".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                privacyTextSpan.setSpan(ForegroundColorSpan(Color.parseColor("#007EFF")), privacyContent.indexOf("《用户服务协议》"), privacyContent.indexOf("《用户服务协议》") + "《用户服务协议》".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

                // A transparent highlight stops the tapped range from flashing a selection colour.
                // LinkMovementMethod is what routes taps on the text to the onClick methods of the
                // spans.
                privacyContentTv?.highlightColor = resources.getColor(android.R.color.transparent)
                privacyContentTv?.text = privacyTextSpan
                privacyContentTv?.movementMethod = LinkMovementMethod.getInstance()

            }
        } catch (e: Exception) {
            // Any exception while reading the string or building the spans is printed here and
            // does not leave this method.
            e.printStackTrace()
        }
    }

    override fun b(): View {
        // Throws NullPointerException if called before a(view, ...) has bound otherPositiveBtn.
        return otherPositiveBtn!!
    }

    override fun c(): View {
        // Throws NullPointerException if called before a(view, ...) has bound positiveBtn.
        return positiveBtn!!
    }

    override fun a(): Int {
        return R.layout.custom_pms_dialog_privacy
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
