package com.support.commons

/**
 * The library's logging under its second name.
 */
typealias AppLog = com.support.utils.Log
