/*
 * Exposes a React Native module that forwards game and account events from JS to each ad service
 * component collected at construction. Each call parses the JSON string once, wraps it as
 * ChannelInfo, PurchaseInfo or Params, and passes that one object to the components in list order.
 * The list is filled only in init and not changed afterwards. A private helper goes the other way,
 * emitting an event to JS under the eventTag name.
 */
package com.ft.plugin

import bjm.fastjson.JSON

import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.dratetor.reactnative.RnHelper
import com.dratetor.router.component.AdServiceComponent
import com.dratetor.router.internal.Debugger
import com.dratetor.router.model.ChannelInfo
import com.dratetor.router.model.PurchaseInfo
import com.dratetor.router.pool.ComponentPool
import com.dratetor.router.process.inject
import com.dratetor.router.protocol.function.react.ReactHelperProtocol
import com.dratetor.router.utils.Params

class AdRouterBridge(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    /**
     * Stays null unless set by inject(this); only fields that are non-null at that point join
     * adComponents.
     */
    private var gdtComponent: AdServiceComponent? = null
    private var ttComponent: AdServiceComponent? = null
    private var kuaiShouComponent: AdServiceComponent? = null

    /**
     * Holds the components in the fixed order gdt, tt, kuaiShou; for example, if only ttComponent
     * is set, size is 1 and every method below calls just that one.
     */
    private val adComponents = mutableListOf<AdServiceComponent>()

    init {
        // Must run before the null checks below, because the fields are read only once, here.
        inject(this)
        gdtComponent?.let {
            adComponents.add(it)
        }
        ttComponent?.let {
            adComponents.add(it)
        }
        kuaiShouComponent?.let {
            adComponents.add(it)
        }
        Debugger.info("adComponents||${adComponents.size}")
    }

    /**
     * Used as the event name passed to RnHelper.emitEvent, so JS listeners subscribe to
     * "AdRouter".
     */
    val eventTag: String
        get() = "AdRouter"

    /**
     * JS reaches this module under this name.
     */
    override fun getName(): String {
        return "AdRouterBridge"
    }

    @ReactMethod
    fun sdkLoginFinish(infoJson: String){
        // The same parsed object goes to every component; if parsing yields null, the !! throws
        // before any component is called.
        val info = JSON.parseObject(infoJson,ChannelInfo::class.java)
        adComponents.forEach {
            it.sdkLoginFinish(info!!)
        }
        Debugger.info("AdRouterModule|sdkLoginFinish|")
    }

    @ReactMethod
    fun beforeInit(paramsJson: String){

    }

    @ReactMethod
    fun sdkAccountRegister(infoJson: String){
        val info = JSON.parseObject(infoJson,ChannelInfo::class.java)
        adComponents.forEach {
            it.sdkAccountRegister(info!!)
        }
        Debugger.info("AdRouterModule|sdkAccountRegister|")
    }

    @ReactMethod
    fun zhifuFinish(infoJson: String){
        val info = JSON.parseObject(infoJson,PurchaseInfo::class.java)
        adComponents.forEach {
            it.zhifuFinish(info!!)
        }
        Debugger.info("AdRouterModule|zhifuFinish|")
    }

    @ReactMethod
    fun createRole(paramsJson: String){
        // Params is filled from the parsed JSON object once, and that one instance is shared by
        // all components.
        val json = JSON.parseObject(paramsJson)
        val params = Params()
        params.setParams(json!!);
        adComponents.forEach {
            it.createRole(params)
        }
        Debugger.info("AdRouterModule|createRole|")
    }

    @ReactMethod
    fun levelChange(paramsJson: String){
        val json = JSON.parseObject(paramsJson)
        val params = Params()
        params.setParams(json!!);
        adComponents.forEach {
            it.levelChange(params)
        }
        Debugger.info("AdRouterModule|levelChange|")
    }

    @ReactMethod
    fun doMainlandAdsTrack(paramsJson: String){
        // Logs the raw JSON before parsing, so the input is recorded even if parsing throws.
        Debugger.info("AdRouterModule|doMainlandAdsTrack|json:${paramsJson}")
        val json = JSON.parseObject(paramsJson)
        val params = Params()
        params.setParams(json!!)
        adComponents.forEach {
            it.customizeAdEvent(params)
        }
    }

    @ReactMethod
    fun realNameAuthFinishEvent(){
        Debugger.info("AdRouterModule|realNameAuthFinishEvent")
        // There is no JS input here, so every component receives the same fresh, unfilled Params.
        val params = Params()
        adComponents.forEach {
            it.realNameAuthFinishEvent(params)
        }
    }

    @ReactMethod
    fun sdkCustomizeAdEvent(paramsJson: String){
        Debugger.info("AdRouterModule|sdkCustomizeAdEvent:${paramsJson}")
        val json = JSON.parseObject(paramsJson)
        val params = Params()
        params.setParams(json!!)
        adComponents.forEach {
            it.sdkCustomizeAdEvent(params)
        }
    }

    // Emits an event to JS through the React helper component, if one is registered
    private fun sendDataToRN(eventName: String,eventData:String = "") {
        // Returns without emitting when nothing is registered under the protocol's canonical name
        // or the result is not a ReactHelperProtocol.
        val protocol = ComponentPool.instance.getComponent(ReactHelperProtocol::class.java.canonicalName ?: "") as? ReactHelperProtocol ?: return
        val params = Arguments.createMap()
        // JS receives a map with eventName and eventData; eventData is the empty string unless the
        // caller passes one.
        params.putString("eventName", eventName)
        params.putString("eventData", eventData)
        RnHelper.emitEvent(protocol.reactInstanceManager as ReactInstanceManager,eventTag,params)
    }
}
