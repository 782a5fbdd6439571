/*
 * Shows a message as a short toast in the given context.
 */
package com.landevik.qingshichuapp.util

import android.content.Context
import android.widget.Toast

object ToastUtils {
    fun showShort(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
