// Stand-in for the router host's event dispatcher: hands a router event to every component method registered
// for it by initEvent, and keeps every event fired, in order, in firedEvents.
package com.dratetor.router.helper

import com.alibaba.fastjson.JSON
import com.dratetor.event.task.ExecRunnable
import com.dratetor.event.task.ThreadExecutors
import com.dratetor.event.task.ThreadToken
import com.dratetor.router.internal.Debugger
import com.dratetor.router.utils.Params
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Collections

object ComponentEventHelper {
    /** One handler: method on component, taking nothing, a Params, or the raw data. */
    class EventRecord(
        val eventName: String,
        val component: Any,
        val method: Method,
        val paramType: String,
        val priority: Int,
        val thread: ThreadToken,
    )

    private val handlers = LinkedHashMap<String, MutableList<EventRecord>>()
    private val fired = Collections.synchronizedList(ArrayList<Pair<String, Any?>>())

    /** Every (event name, data) fired so far, oldest first. */
    @JvmStatic
    val firedEvents: List<Pair<String, Any?>>
        get() = synchronized(fired) { ArrayList(fired) }

    @JvmStatic
    @Synchronized
    fun addHandler(record: EventRecord) {
        val list = handlers.getOrPut(record.eventName) { ArrayList() }
        list.add(record)
        list.sortByDescending { it.priority }
    }

    @JvmStatic
    @Synchronized
    fun handlersOf(eventName: String): List<EventRecord> = ArrayList(handlers[eventName] ?: emptyList())

    @JvmStatic
    @Synchronized
    fun clear() {
        handlers.clear()
        fired.clear()
    }

    /** Fires eventName: each registered handler runs on its thread with data (as Params where it takes one). */
    @JvmStatic
    fun eventHandler(eventName: String, data: Any?) {
        Debugger.info("eventHandler $eventName|$data")
        fired.add(eventName to data)
        for (record in handlersOf(eventName)) {
            ThreadExecutors.run(object : ExecRunnable() {
                override fun execute() {
                    invoke(record, data)
                }
            }, record.thread)
        }
    }

    private fun invoke(record: EventRecord, data: Any?) {
        try {
            when {
                record.method.parameterTypes.isEmpty() -> record.method.invoke(record.component)
                record.paramType == Params::class.java.name -> record.method.invoke(record.component, toParams(data))
                else -> record.method.invoke(record.component, data)
            }
        } catch (e: InvocationTargetException) {
            Debugger.error("event ${record.eventName} -> ${record.method.name} failed: ${e.targetException}")
        } catch (e: Exception) {
            Debugger.error("event ${record.eventName} -> ${record.method.name} failed: $e")
        }
    }

    /** Params from a Params, a Map, a JSON object string; any other value is put under "data". */
    @JvmStatic
    fun toParams(data: Any?): Params {
        val params = Params()
        when (data) {
            null -> {}
            is Params -> return data
            is Map<*, *> -> data.forEach { (k, v) -> params.put(k.toString(), v) }
            is String -> {
                val json = try {
                    if (data.isBlank()) null else JSON.parseObject(data)
                } catch (e: Exception) {
                    null
                }
                if (json != null) params.setParams(json) else if (data.isNotBlank()) params.put("data", data)
            }
            else -> params.put("data", data)
        }
        return params
    }
}
