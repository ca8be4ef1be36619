// Stand-in for the maker's mainland SDK resource lookup: resource ids by name in the app's package.
package com.zaltador.bjsdk_mainland_new.utils

import android.content.Context

object ReflectResourceId {

    @JvmStatic
    fun getLayoutId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "layout", context.packageName)

    @JvmStatic
    fun getViewId(context: Context, name: String): Int =
        context.resources.getIdentifier(name, "id", context.packageName)
}
