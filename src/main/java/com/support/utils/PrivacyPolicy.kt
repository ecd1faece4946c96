/*
 * Policy version and URL, stored as JSON to record which version was agreed.
 */
package com.support.utils

data class PrivacyPolicy(
    val policyVersion: Int? = null,
    val policyUrl: String? = null,
)
