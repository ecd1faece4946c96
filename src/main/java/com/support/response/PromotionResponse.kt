package com.support.response

/**
 * The more-apps config as MoreAppsFragment reads it: the same type under a second name.
 */
typealias PromotionResponse = com.support.utils.MoreApps
