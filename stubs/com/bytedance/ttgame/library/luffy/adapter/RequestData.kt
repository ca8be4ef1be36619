// Stand-in for the network adapter's request result: whether it succeeded, the response body, and the
// error when it failed.
package com.bytedance.ttgame.library.luffy.adapter

class RequestData(val success: Boolean, body: String, error: Throwable?)
