// Stand-in for the router host's tool box: the tools components use (null where the tool needs a context the
// host has not set yet).
package com.dratetor.router.helper

import com.dratetor.router.pool.ProxyPool
import com.dratetor.router.tool.AppTool
import com.dratetor.router.tool.CheckTool
import com.dratetor.router.tool.GameProxyTool
import com.dratetor.router.tool.ProjectTool
import com.dratetor.router.tool.SpTool

object ToolHelper {
    private val checkTool = CheckTool()
    private val gameProxyTool = GameProxyTool()
    private val projectTool = ProjectTool()

    @JvmStatic
    fun checkTool(): CheckTool? = checkTool

    @JvmStatic
    fun gameProxyTool(): GameProxyTool? = gameProxyTool

    @JvmStatic
    fun projectTool(): ProjectTool? = projectTool

    @JvmStatic
    fun appTool(): AppTool? = ProxyPool.getInstance().context?.let { AppTool(it) }

    @JvmStatic
    fun spTool(): SpTool? = ProxyPool.getInstance().context?.let { SpTool(it) }
}
