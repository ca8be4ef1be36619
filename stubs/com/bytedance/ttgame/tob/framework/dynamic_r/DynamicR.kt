// Stand-in for the game SDK framework's dynamic resource lookup: resolves a resource name and type
// to its id through the app's resources (0 when there is no such resource).
package com.bytedance.ttgame.tob.framework.dynamic_r

import com.bytedance.ttgame.tob.common.host.framework.FrameworkInit

object DynamicR {

    fun getResId(name: String, type: String): Int {
        val app = FrameworkInit.app
        return app.resources.getIdentifier(name, type, app.packageName)
    }
}
