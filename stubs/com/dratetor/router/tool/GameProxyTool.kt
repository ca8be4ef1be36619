// Stand-in for the router host's game proxy tool: builds event messages for the game and delivers them. No
// game engine runs here, so every message delivered is kept, in order, in messagesToGame.
package com.dratetor.router.tool

import bjm.fastjson.JSONObject
import com.dratetor.router.internal.Debugger
import java.util.Collections

class GameProxyTool {
    private val sent = Collections.synchronizedList(ArrayList<String>())

    /** Every message delivered to the game so far, oldest first. */
    val messagesToGame: List<String>
        get() = synchronized(sent) { ArrayList(sent) }

    fun createEventWithSuccess(eventName: String, data: JSONObject, msg: String): JSONObject {
        val json = JSONObject()
        json["eventName"] = eventName
        json["status"] = "success"
        json["data"] = data
        json["msg"] = msg
        return json
    }

    fun createEventWithFail(eventName: String, msg: String): JSONObject {
        val json = JSONObject()
        json["eventName"] = eventName
        json["status"] = "fail"
        json["msg"] = msg
        return json
    }

    /** Delivers a message to the game engine. */
    fun callUnity(message: String) {
        Debugger.info("callUnity $message")
        sent.add(message)
    }

    /** Delivers a named event with its data to the game. */
    fun onProxyToGame(eventName: String, data: org.json.JSONObject) {
        val message = org.json.JSONObject().put("eventName", eventName).put("eventData", data).toString()
        callUnity(message)
    }

    fun clear() = sent.clear()
}
