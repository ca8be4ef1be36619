// Stand-in for the router host's protocol of the component that sends data events to JavaScript.
package com.dratetor.router.protocol.function

interface BridgeProtocol {
    fun emitToJavaScript(name: String, body: Map<String, Any>)
}
