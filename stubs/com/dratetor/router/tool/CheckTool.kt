// Stand-in for the router host's check tool: checks the parameters a component reports and keeps the result.
package com.dratetor.router.tool

import com.alibaba.fastjson.JSON
import com.dratetor.router.internal.Debugger
import java.util.concurrent.ConcurrentHashMap

class CheckTool {
    /** Component name -> the parameter names it reported empty. */
    val missingParams = ConcurrentHashMap<String, List<String>>()

    /** Returns true when every parameter in paramsJson (a JSON object) has a value. */
    fun checkComponentParams(componentName: String, paramsJson: String): Boolean {
        val json = try {
            JSON.parseObject(paramsJson)
        } catch (e: Exception) {
            null
        }
        val missing = json?.filter { it.value == null || it.value.toString().isEmpty() }?.map { it.key } ?: listOf(paramsJson)
        missingParams[componentName] = missing
        if (missing.isEmpty()) {
            Debugger.info("$componentName params ok: $paramsJson")
        } else {
            Debugger.error("$componentName params missing: $missing")
        }
        return missing.isEmpty()
    }
}
