/*
 * Adapts the window-inset handling of a View to the compat inset types, and keeps platform
 * failures away from callers. The public entry points delegate to the nested Api21Impl and
 * Api23Impl objects and catch any Throwable, so a failure gives null or silently does nothing.
 * Below Android R, the installed listener also passes each dispatch to a listener read from a view
 * tag. That means setOnApplyWindowInsetsListener and callCompatInsetAnimationCallback share state
 * through view tags whose ids DynamicR resolves.
 */
package com.bytedance.ttgame.tob.common.host.framework.compat

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.WindowInsets
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR

object ViewCompat {

    fun requestApplyInsets(view: View) {
        view.requestApplyInsets()
    }

    /**
     * Returns null both when the view has no root insets and when the lookup throws, so callers
     * cannot tell the two cases apart.
     */
    fun getRootWindowInsets(view: View): WindowInsetsCompat? {
        return try {
            Api23Impl.getRootWindowInsets(view)
        } catch (e: Throwable) {
            null
        }

    }

    fun setWindowInsetsAnimationCallback(
        view: View,
        callback: WindowInsetsAnimationCompat.Callback?
    ) {
        try {
            WindowInsetsAnimationCompat.setCallback(view, callback)
        } catch (e: Throwable) {

        }
    }

    fun setOnApplyWindowInsetsListener(
        view: View,
        listener: OnApplyWindowInsetsListener?
    ) {
        try {
            Api21Impl.setOnApplyWindowInsetsListener(view, listener)
        } catch (e: Throwable) {

        }
    }

    object Api21Impl {

        fun getRootWindowInsets(v: View): WindowInsetsCompat? {
            return WindowInsetsCompat.Api21ReflectionHolder.getRootWindowInsets(v)
        }

        fun setOnApplyWindowInsetsListener(
            outerView: View,
            listener: OnApplyWindowInsetsListener?
        ) {
            // Wraps the compat listener in a platform listener. A null listener gives null here,
            // and further down the tagged animation listener is installed in its place.
            val platformListener = if (listener != null) object :
                android.view.View.OnApplyWindowInsetsListener {
                // Holds the last insets passed on below Android R, so a repeated dispatch can be
                // detected.
                var mLastInsets: WindowInsetsCompat? = null
                override fun onApplyWindowInsets(
                    view: android.view.View,
                    insets: WindowInsets
                ): WindowInsets {
                    val compatInsets: WindowInsetsCompat =
                        WindowInsetsCompat.toWindowInsetsCompat(insets, view)
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        callCompatInsetAnimationCallback(insets, outerView)
                        // Equal insets skip recording and skip the requestApplyInsets call below,
                        // so an unchanged dispatch does not ask for another apply pass.
                        if (compatInsets == mLastInsets) {
                            return listener.onApplyWindowInsets(view, compatInsets).toWindowInsets()!!
                        }
                    }
                    mLastInsets = compatInsets
                    val applied = listener.onApplyWindowInsets(view, compatInsets)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        return applied.toWindowInsets()!!
                    }
                    // Below Android R, each new set of insets asks for another apply pass after
                    // the listener has run.
                    ViewCompat.requestApplyInsets(view)
                    return applied.toWindowInsets()!!
                }
            } else null
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // setTag must before the call of setOnApplyWindowInsetsListener
                @SuppressLint("InternalInsetResource") val listenerTag: Int =
                    DynamicR.getResId("osdk_framework_tag_on_apply_window_listener","id")
                outerView.setTag(listenerTag, platformListener)
            }
            // When the compat-dispatch tag is set, nothing is installed on the view, although
            // below R the wrapper has already been stored in its tag.
            if (outerView.getTag(DynamicR.getResId("osdk_framework_tag_compat_insets_dispatch","id"))
                != null
            ) return
            if (platformListener != null) {
                outerView.setOnApplyWindowInsetsListener(platformListener)
            } else {
                // Falls back to the listener stored under the animation-callback tag, or to null
                // when that tag holds anything else.
                val original = outerView.getTag(DynamicR.getResId("osdk_framework_tag_window_insets_animation_callback","id")) as? android.view.View.OnApplyWindowInsetsListener
                outerView.setOnApplyWindowInsetsListener(original)
            }
        }

        @SuppressLint("InternalInsetResource")
        fun callCompatInsetAnimationCallback(insets: WindowInsets, view: View) {
            // Any failure in the tagged listener is caught, so inset dispatch goes on.
            try {
                val listener: android.view.View.OnApplyWindowInsetsListener?
                val tag = view.getTag(
                    DynamicR.getResId("osdk_framework_tag_window_insets_animation_callback","id")
                )
                listener = if (tag is android.view.View.OnApplyWindowInsetsListener) {
                    tag
                } else {
                    null
                }
                listener?.onApplyWindowInsets(
                    view,
                    insets
                )
            } catch (e: Throwable) {

            }
        }

        fun computeSystemWindowInsets(
            view: View,
            insets: WindowInsetsCompat,
            outLocalInsets: Rect
        ): WindowInsetsCompat {
            val platformInsets: WindowInsets? = insets.toWindowInsets()
            // View.computeSystemWindowInsets fills outLocalInsets with the insets applied locally
            // and returns the remaining ones.
            if (platformInsets != null) {
                return WindowInsetsCompat.toWindowInsetsCompat(
                    view.computeSystemWindowInsets(
                        platformInsets,
                        outLocalInsets
                    ), view
                )
            } else {
                // We have nothing to report here. Just clear the Rect and return the provided
                // instance back
                outLocalInsets.setEmpty()
                return insets
            }
        }

    }

    object Api23Impl {

        fun getRootWindowInsets(v: View): WindowInsetsCompat? {
            // A view without root insets, for example a detached view, gives null.
            val insets = v.rootWindowInsets ?: return null
            val result: WindowInsetsCompat = WindowInsetsCompat.toWindowInsetsCompat(insets)
            // The result records itself as its own root insets and takes the root view's bounds.
            result.setRootWindowInsets(result)
            result.copyRootViewBounds(v.rootView)
            return result
        }
    }
}
