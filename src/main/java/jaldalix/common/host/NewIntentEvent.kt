package jaldalix.common.host

import android.app.Activity
import android.content.Intent

/**
 * onNewIntent 事件，携带新的 Intent
 */
class NewIntentEvent(activity: Activity, val intent: Intent?) :
    LifecycleEvent(LifecycleEventType.ON_NEW_INTENT, activity)
