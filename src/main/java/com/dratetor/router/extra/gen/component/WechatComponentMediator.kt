/*
 * Creates one WechatComponent on first access and registers it with the router.
 * initWechatComponent sets up its name, adjustment and events, and initAutowiredWechatComponent
 * injects dependencies on that instance.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.wechat.WechatComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.wechat.WechatComponent 实体类
val wechatComponent: WechatComponent by lazy { WechatComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.wechat.WechatComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initWechatComponent() {
    // The registration name is Wechat.
    initComponent(wechatComponent, 0, "Wechat")
    adjustComponent(wechatComponent, "default", "")
    // The empty string declares no event entries for this component.
    initEvent("", wechatComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.wechat.WechatComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredWechatComponent() {
    // The two functions share the file-class lock, so they cannot run at once on different
    // threads.
    initAutowired("", wechatComponent, "")
}
