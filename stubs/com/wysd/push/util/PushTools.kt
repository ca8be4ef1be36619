// Stand-in for the push service's notification tools: reads the app's notification switch from the
// NotificationManager and opens the app's notification settings page.
package com.wysd.push.util

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings

object PushTools {
    /** The request code the settings page answers with, through the activity's onActivityResult. */
    const val REQUEST_NOTIFICATION_SETTING = 0x3c0

    @JvmStatic
    fun notificationEnabled(context: Context?): Boolean {
        return context?.getSystemService(NotificationManager::class.java)?.areNotificationsEnabled() == true
    }

    @JvmStatic
    fun openApplicationSetting(activity: Activity?) {
        activity?.startActivity(settingsIntent(activity))
    }

    @JvmStatic
    fun openApplicationNotificationSetting(activity: Activity) {
        activity.startActivityForResult(settingsIntent(activity), REQUEST_NOTIFICATION_SETTING)
    }

    private fun settingsIntent(context: Context): Intent {
        return Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
    }
}
