/*
 * The game Activity lifecycle callbacks that can be recorded as events and replayed later.
 */
package jaldalix.common.host

/**
 * 游戏 Activity 生命周期事件类型
 */
enum class LifecycleEventType {
    ON_CREATE,
    ON_START,
    ON_RESTART,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY,
    ON_NEW_INTENT,
    ON_ACTIVITY_RESULT
}
