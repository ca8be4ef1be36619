// Stand-in for the network adapter's request interface: request() performs one request and gives its
// result.
package com.bytedance.ttgame.library.luffy.adapter

interface IRequest {
    fun request(): RequestData
}
