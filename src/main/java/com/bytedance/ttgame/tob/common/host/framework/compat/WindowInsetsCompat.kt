/*
 * Wraps an optional platform WindowInsets. When it is built from an attached view, it also records
 * that view's root insets and root view bounds. Only the wrapped platform insets count for
 * equality and hashing.
 */
package com.bytedance.ttgame.tob.common.host.framework.compat

import android.graphics.Rect
import android.view.View
import android.view.WindowInsets

/**
 * 包装平台 WindowInsets；内容相同的两个实例相等
 */
class WindowInsetsCompat private constructor(private val insets: WindowInsets?) {

    /**
     * 该 insets 所属窗口的根 insets，以及根 View 的位置
     */
    private var rootWindowInsets: WindowInsetsCompat? = null
    /**
     * Left, top, right and bottom of the root view, filled by copyRootViewBounds. The Rect stays
     * empty until that call.
     */
    private val rootViewBounds = Rect()

    fun toWindowInsets(): WindowInsets? {
        return insets
    }

    /**
     * 取给定类型（见 [Type]）的 insets；没有平台 insets 时四边为 0
     */
    fun getInsets(typeMask: Int): Insets {
        val platformInsets = insets ?: return Insets(0, 0, 0, 0)
        return Insets.toCompatInsets(platformInsets.getInsets(typeMask))
    }

    fun setRootWindowInsets(rootWindowInsets: WindowInsetsCompat?) {
        this.rootWindowInsets = rootWindowInsets
    }

    fun copyRootViewBounds(rootView: View) {
        rootViewBounds.set(rootView.left, rootView.top, rootView.right, rootView.bottom)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowInsetsCompat) return false
        // Root insets and root bounds are ignored here, so wrappers of equal platform insets taken
        // from different views are equal.
        return insets == other.insets
    }

    override fun hashCode(): Int {
        return insets?.hashCode() ?: 0
    }

    object Type {
        /**
         * Both masks come from the platform WindowInsets.Type, which exists from R on.
         */
        fun systemBars(): Int = WindowInsets.Type.systemBars()

        fun ime(): Int = WindowInsets.Type.ime()
    }

    object Api21ReflectionHolder {

        /**
         * 已挂到窗口上的 View 的根 insets；未挂载时为 null
         */
        fun getRootWindowInsets(v: View): WindowInsetsCompat? {
            if (!v.isAttachedToWindow) {
                return null
            }
            // Null when the root view has no insets yet.
            val rootInsets = v.rootView.rootWindowInsets ?: return null
            return toWindowInsetsCompat(rootInsets, v)
        }
    }

    companion object {

        /**
         * 包装平台 insets；给出已挂载的 View 时，同时记录其根 insets 与根 View 位置
         */
        fun toWindowInsetsCompat(insets: WindowInsets, view: View? = null): WindowInsetsCompat {
            val result = WindowInsetsCompat(insets)
            // A null or detached view leaves the root insets null and the bounds empty.
            if (view != null && view.isAttachedToWindow) {
                result.setRootWindowInsets(ViewCompat.getRootWindowInsets(view))
                result.copyRootViewBounds(view.rootView)
            }
            return result
        }
    }
}
