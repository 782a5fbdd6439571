/*
 * Opens the system chooser to share plain text under the given title.
 */
package com.landevik.qingshichuapp.util

import android.app.Activity
import android.content.Context
import android.content.Intent

object ShareUtils {
    fun shareText(context: Context, title: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        val chooser = Intent.createChooser(send, title)
        // A context that is not an Activity has no task to join, so NEW_TASK is required there or
        // startActivity throws.
        if (context !is Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(chooser)
    }
}
