/*
 * Callback for the positive and negative buttons of a dialog.
 */
package com.support.utils

interface DialogClickListener {
    fun onPositiveClicked()
    fun onNegativeClicked()
}
