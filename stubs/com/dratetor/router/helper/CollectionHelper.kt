// Stand-in for the router host's analytics helper: keeps every collect event, in order, in collectedEvents.
package com.dratetor.router.helper

import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.CollectInfo
import java.util.Collections

object CollectionHelper {
    private val collected = Collections.synchronizedList(ArrayList<CollectInfo>())

    @JvmStatic
    val collectedEvents: List<CollectInfo>
        get() = synchronized(collected) { ArrayList(collected) }

    @JvmStatic
    fun collectEvent(info: CollectInfo) {
        Debugger.info("collectEvent $info")
        collected.add(info)
    }

    @JvmStatic
    fun clear() = collected.clear()
}
