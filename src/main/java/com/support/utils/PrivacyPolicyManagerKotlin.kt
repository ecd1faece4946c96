/*
 * Shows a non-cancelable consent dialog whenever the given policy's version differs from the last
 * agreed version, which is kept as JSON under AGREED_PRIVACY_POLICY. Agree stores the current
 * policy so later checks match. Exit finishes the activity and ends the process. After showing,
 * the message is replaced so its final words open the policy URL in WebViewActivity.
 */
package com.support.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.support.activities.WebViewActivity
import com.support.extensions.formatJson
import com.support.preference.SharedPrefsHelper
import kotlin.system.exitProcess

class PrivacyPolicyManagerKotlin(private val context: Context, private val privacyPolicy: PrivacyPolicy) {
    init {
        // Constructing the manager runs the check at once, so the context must be able to host a
        // dialog then.
        showPolicyDialog()
    }

    private fun showPolicyDialog() {
        try {
            val sharedPreferences = SharedPrefsHelper(context)

            val policyString = sharedPreferences.getString("AGREED_PRIVACY_POLICY")

            // With nothing stored this is null, so any non-null current version triggers the
            // dialog.
            val agreedPrivacyPolicy = policyString?.let {
                val modelType = object : TypeToken<PrivacyPolicy>() {}.type
                Gson().fromJson<PrivacyPolicy>(it, modelType)
            }

            // Ask again whenever the stored agreed version differs from the current policy version
            if (privacyPolicy.policyVersion != agreedPrivacyPolicy?.policyVersion) {

                var description =
                    "By continuing, you consent to the use of this app in accordance with the terms of our "
                var privacyTxt = "Privacy Policy"
                // A stored version of 0 or none counts as first consent; for example, stored 2 and
                // current 3 selects the updated wording.
                if ((agreedPrivacyPolicy?.policyVersion ?: 0) != 0) {
                    description =
                        "We have just updated our policy. By continuing, you consent to the use of this app in accordance with the terms of our "
                    privacyTxt = "Updated Privacy Policy"
                }
                description += privacyTxt

                val dialog = AlertDialog.Builder(context)
                    .setTitle("Privacy Policy")
                    .setMessage(Html.fromHtml(description))
                    .setPositiveButton("Agree") { _, _ ->
                        val privacyPolicyJson = Gson().toJson(privacyPolicy, PrivacyPolicy::class.java)
                        sharedPreferences.putValue("AGREED_PRIVACY_POLICY", privacyPolicyJson.formatJson(4))
                    }
                    .setNegativeButton("Exit") { _, _ ->
                        (context as Activity).finish()
                        exitProcess(0)
                    }
                    .setCancelable(false)
                    .create()

                dialog.show()

                // Looked up after show(), once the dialog's views exist.
                val textView = dialog.findViewById<TextView>(android.R.id.message)
                val spannableString = SpannableString(description)

                // The span covers only the appended link text: for "Privacy Policy" (14
                // characters) it runs from length minus 14 to the end.
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(textView: View) {
                        Log.e("onClick: called")
                        val intent = Intent(context, WebViewActivity::class.java).apply {
                            putExtra("WEB_URL", privacyPolicy.policyUrl)
                        }
                        context.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                    }
                }, description.length - privacyTxt.length, description.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                textView.text = spannableString
                // Without this movement method the span receives no clicks.
                textView.movementMethod = LinkMovementMethod.getInstance()

            }
        } catch (e: Exception) {
            // Any failure is only printed, leaving no dialog and no stored consent.
            e.printStackTrace()
        }

    }
}
