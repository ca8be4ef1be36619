package jaldalix.common.host

import android.app.Activity
import android.content.Intent

/**
 * onActivityResult 事件，携带请求码、结果码与返回数据
 */
class ActivityResultEvent(
    activity: Activity,
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent?
) : LifecycleEvent(LifecycleEventType.ON_ACTIVITY_RESULT, activity)
