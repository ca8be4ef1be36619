// Stand-in for the router host's project tool: game-level actions such as leaving the game.
package com.dratetor.router.tool

import com.dratetor.router.internal.Debugger
import com.dratetor.router.pool.ProxyPool

class ProjectTool {
    /** Closes the game activity and everything above it. */
    fun exitGame() {
        Debugger.info("exitGame")
        ProxyPool.getInstance().gameActivity?.finishAffinity()
    }
}
