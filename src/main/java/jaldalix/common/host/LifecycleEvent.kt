package jaldalix.common.host

import android.app.Activity

/**
 * 一次游戏 Activity 生命周期回调，缓存后可重放给晚注册的监听者
 */
open class LifecycleEvent(val type: LifecycleEventType, val activity: Activity)
