/*
 * Immutable pixel offsets for four edges. toCompatInsets copies them field by field from the
 * platform Insets.
 */
package com.bytedance.ttgame.tob.common.host.framework.compat

/**
 * 四边偏移（px），对应平台的 android.graphics.Insets
 */
class Insets(val left: Int, val top: Int, val right: Int, val bottom: Int) {

    companion object {
        fun toCompatInsets(insets: android.graphics.Insets): Insets {
            return Insets(insets.left, insets.top, insets.right, insets.bottom)
        }
    }
}
