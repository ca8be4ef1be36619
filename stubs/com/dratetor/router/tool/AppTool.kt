// Stand-in for the router host's app tool: facts about the installed game package.
package com.dratetor.router.tool

import android.content.Context

class AppTool(private val context: Context) {
    val appVersionName: String?
        get() = context.packageManager.getPackageInfo(context.packageName, 0).versionName
}
