/*
 * Single-method interface, usable as a lambda, that receives a view's compat insets and returns
 * the insets to pass on.
 */
package com.bytedance.ttgame.tob.common.host.framework.compat

import android.view.View

/**
 * [ViewCompat.setOnApplyWindowInsetsListener] 的监听者，返回处理后的 insets
 */
fun interface OnApplyWindowInsetsListener {
    fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
}
