/*
 * Builds a second dialog on AbstractPmsDialog that shows warning text whose privacy-policy and
 * service-agreement titles become coloured, tappable links opened through BrowserOpener. a(view,
 * savedInstanceState) binds a positive button, a negative button and the text view, then styles
 * the text. a() supplies the layout resource, and b() and c() return the negative and positive
 * buttons. Both getters force-unwrap, so they need the binding step to have run first.
 */
package com.zalritra.appfleet.permission

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.zalritra.appfleet.R
import com.zalritra.appfleet.util.BrowserOpener
import com.mobile2345.permissionsdk.ui.dialog.AbstractPmsDialog

class CustomPmsPrivacyWarningDialog : AbstractPmsDialog() {

    /**
     * These views stay null until a(view, ...) binds them from the inflated layout.
     */
    private var positiveBtn: TextView? = null
    private var negativeBtn: TextView? = null
    private var privacyWarningContentTv: TextView? = null

    /**
     * The lookups have to come before setupPrivacyWarningText, since that method reaches
     * privacyWarningContentTv only through safe calls.
     */
    override fun a(view: View, savedInstanceState: Bundle?) {
        positiveBtn = view.findViewById(R.id.pms_positive_btn)
        negativeBtn = view.findViewById(R.id.pms_negative_btn)
        privacyWarningContentTv = view.findViewById(R.id.pms_privacy_warning_content_tv)
        setupPrivacyWarningText()
    }

    /**
     * Turns the warning string into a SpannableString and marks each of the two titles with a
     * click span and a colour span over the same range. The start is the indexOf result and the
     * end is that start plus the title length, so a title at index 5 with length 8 covers 5 up to
     * but not including 13.
     */
    private fun setupPrivacyWarningText() {
        try {
            val privacyWarningContent = getString(R.string.privacy_warning_dialog_content)
            val privacyWarningTextSpan = SpannableString(privacyWarningContent)
            // Declared before the check below, but it only takes effect once it is attached to the
            // text inside that check.
            val privacyClickSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(v: View) {
                    BrowserOpener.open(getActivity(), 1, "https://www.policy-host.example/appfleet/calendar/privacy.html?app=olivedream", "隐私保护政策")
                }

                // Removes the default underline and shadow of a clickable span, so the link is
                // shown by colour alone.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
            // Both titles must be found at an index greater than zero. Otherwise nothing is set on
            // the text view and the text shows no links.
            if (privacyWarningContent.indexOf("《隐私保护政策》") > 0 && privacyWarningContent.indexOf("《用户服务协议》") > 0) {
                privacyWarningTextSpan.setSpan(privacyClickSpan, privacyWarningContent.indexOf("《隐私保护政策》"), privacyWarningContent.indexOf("《隐私保护政策》") + "《隐私保护政策》".length, SPAN_INCLUSIVE_EXCLUSIVE)
                privacyWarningTextSpan.setSpan(ForegroundColorSpan(Color.parseColor("#007EFF")), privacyWarningContent.indexOf("《隐私保护政策》"), privacyWarningContent.indexOf("《隐私保护政策》") + "《隐私保护政策》".length, SPAN_INCLUSIVE_EXCLUSIVE)

                privacyWarningTextSpan.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        BrowserOpener.open(getActivity(), 1, "https://www.policy-host.example/appfleet/calendar/agreement.html?app=olivedream", "用户服务协议")
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        ds.isUnderlineText = false
                        ds.clearShadowLayer()
                    }
                }, privacyWarningContent.indexOf("《用户服务协议》"), privacyWarningContent.indexOf("《用户服务协议》") + "《用户服务协议》".length, SPAN_INCLUSIVE_EXCLUSIVE)
                privacyWarningTextSpan.setSpan(ForegroundColorSpan(Color.parseColor("#007EFF")), privacyWarningContent.indexOf("《用户服务协议》"), privacyWarningContent.indexOf("《用户服务协议》") + "《用户服务协议》".length, SPAN_INCLUSIVE_EXCLUSIVE)

                // The highlight is made transparent so a tap does not paint the link background.
                // LinkMovementMethod must be set, or the click spans receive no taps.
                privacyWarningContentTv?.highlightColor = resources.getColor(android.R.color.transparent)
                privacyWarningContentTv?.text = privacyWarningTextSpan
                privacyWarningContentTv?.movementMethod = LinkMovementMethod.getInstance()
            }
        } catch (e: Exception) {
            // Failures while building the text are printed here and go no further than this
            // method.
            e.printStackTrace()
        }
    }

    override fun b(): View {
        // Throws NullPointerException if a(view, ...) has not yet bound negativeBtn.
        return negativeBtn!!
    }

    override fun c(): View {
        // Throws NullPointerException if a(view, ...) has not yet bound positiveBtn.
        return positiveBtn!!
    }

    override fun a(): Int {
        return R.layout.custom_pms_dialog_privacy_warning
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
