/*
 * Top-level helpers that look up a BiscuitProtocol component in the shared ComponentPool by its
 * canonical class name and hand image work to it.
 */
package com.ft.plugin.wechat

import android.graphics.Bitmap

import com.dratetor.router.pool.ComponentPool

import sdk.proxy.component.biscuit.CompressListener
import sdk.proxy.protocol.BiscuitProtocol

fun compressImage(imgPath: String, listener: CompressListener) {
    // If the lookup fails, compression is skipped and this code never calls the listener.
    val canonicalName = BiscuitProtocol::class.java.canonicalName
    (ComponentPool.getInstance().getComponent(canonicalName ?: "") as? BiscuitProtocol)
        ?.compressImage(60,imgPath,listener)
}

fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
    val canonicalName = BiscuitProtocol::class.java.canonicalName
    // A missing or wrongly typed component yields an empty array instead of an exception.
    return (ComponentPool.getInstance().getComponent(canonicalName ?: "") as? BiscuitProtocol)
        ?.bmpToByteArray(bmp, needRecycle) ?: ByteArray(0)
}
