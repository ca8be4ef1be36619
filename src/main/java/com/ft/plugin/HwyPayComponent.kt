/*
 * Plugs the payment module into the router framework as an ExtendServiceComponent that supplies
 * HwyPayPackage to React Native. Activity results with request code 13280, which
 * launchMiniProgramPayByUrlScheme uses, are emitted to JS as "miniProgramPayCallback". emitEvent
 * emits "wxPayCallback" and records a collection event. Both events use the same "HwyPay" channel
 * as HwyPayBridge.
 */
package com.ft.plugin

import android.content.Intent
import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.helper.CollectionHelper
import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.CollectInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.protocol.function.BridgeProtocol
import com.dratetor.router.protocol.function.react.ReactBundleProtocol

class HwyPayComponent : ExtendServiceComponent(), ReactBundleProtocol{
    override fun bundleName(): String? {
        return null;
    }

    override  fun moduleName(): String {
        return "HwyPayComponent"
    }

    override fun getReactPackage(): Any {
        return HwyPayPackage();
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        super.onActivityResult(requestCode, resultCode, data)
        Debugger.info("RnHwyPaymentComponent|test|requestCode|$requestCode")
        // resultCode and data are not read, so JS receives "miniProgramPayCallback" with empty
        // data whether the payment completed or was cancelled.
        if (requestCode == 13280){
            sendDataToRN("miniProgramPayCallback","")
        }
    }

    fun emitEvent(){
        Debugger.info("RnHwyPaymentComponent emitevent")
        sendDataToRN("wxPayCallback", "")

        // These are the same fields as in the Alipay event in HwyPayBridge, except that au is
        // "wechatPay".
        val info = CollectInfo()
        info.em = "and_zf"
        info.ep = "zhifu"
        info.eb = "6"
        info.au = "wechatPay"

        CollectionHelper.collectEvent(info)
    }

    /**
     * eventData defaults to an empty string, so callers that pass only a name send "".
     */
    fun sendDataToRN(eventName: String, eventData: String = "") {
        val args: MutableMap<String, Any> = mutableMapOf()
        args["eventName"] = eventName
        args["eventData"] = eventData

        val bridgeComponent = ComponentPool.getInstance().getComponent(BridgeProtocol::class.java.canonicalName ?:"")  as? BridgeProtocol;

        bridgeComponent?.emitToJavaScript("HwyPay",args)
    }

}
