// Stand-in for the router host's protocol told when the Douyin data link SDK is ready.
package com.dratetor.router.protocol.function

interface DouyinDataLinkProtocol {
    fun initSDKSuccess()
}
