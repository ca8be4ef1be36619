/*
 * Registers a React bundle component named "DouyinComponent" that has no bundle name and supplies
 * a DouyinPackage, and initialises DouyinHelper before creation.
 */
package com.ft.plugin.douyin

import bjm.fastjson.JSON

import com.dratetor.router.component.ExtendServiceComponent
import com.dratetor.router.protocol.function.react.ReactBundleProtocol
import com.dratetor.router.utils.Params

class DouyinComponent : ExtendServiceComponent(), ReactBundleProtocol {
    override fun moduleName(): String? = "DouyinComponent"
    override fun bundleName(): String? = null
    override fun getReactPackage(): Any = DouyinPackage()

    override fun beforeOnCreate(params: Params) {
        super.beforeOnCreate(params)
        // The project's sdkJson keeps its "params" field as a JSON string, so it is parsed twice.
        val sdkJson = JSON.parseObject(JSON.parseObject(projectInfo().sdkJson).getString("params"))
        val tikTokAppId = sdkJson.getString("ts_douyin_app_id")
        ShareTikTokLog.i("Tiktok init beforeOnCreate ,params："+tikTokAppId)
        // A missing "ts_douyin_app_id" key makes the `!!` throw.
        DouyinHelper.getInstance().init(getContext(), tikTokAppId!!)
    }
}
