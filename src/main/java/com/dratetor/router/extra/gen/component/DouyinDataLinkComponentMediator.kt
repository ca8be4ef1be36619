/*
 * Creates one DouyinDataLinkComponent on first access and registers it with the router. It is the
 * one mediator here whose event string lists entries, and initAutowiredDouyinDataLinkComponent
 * runs injection on the same instance.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.douyindatalink.DouyinDataLinkComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.douyindatalink.DouyinDataLinkComponent 实体类
val douyinDataLinkComponent: DouyinDataLinkComponent by lazy { DouyinDataLinkComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.douyindatalink.DouyinDataLinkComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initDouyinDataLinkComponent() {
    // Registers the component under TSDouyinDatalink with the same 0 as the other mediators.
    initComponent(douyinDataLinkComponent, 0, "TSDouyinDatalink")
    adjustComponent(douyinDataLinkComponent, "default", "")
    // Backticks split the string into five entries, each with seven semicolon-separated fields.
    // Each entry holds a name written twice, the type com.dratetor.router.utils.Params, 0, DEFAULT
    // and the parameter name params, and the trailing semicolon leaves the seventh field empty. A
    // new event needs one more entry in the same shape.
    initEvent("doDKDouyinShare;doDKDouyinShare;com.dratetor.router.utils.Params;0;DEFAULT;params;`doDKInitLiveBroadcast;doDKInitLiveBroadcast;com.dratetor.router.utils.Params;0;DEFAULT;params;`doDKStartLiveBroadcast;doDKStartLiveBroadcast;com.dratetor.router.utils.Params;0;DEFAULT;params;`doDKStopLiveBroadcast;doDKStopLiveBroadcast;com.dratetor.router.utils.Params;0;DEFAULT;params;`doDKGetCurrentLiveState;doDKGetCurrentLiveState;com.dratetor.router.utils.Params;0;DEFAULT;params;", douyinDataLinkComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.douyindatalink.DouyinDataLinkComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredDouyinDataLinkComponent() {
    initAutowired("", douyinDataLinkComponent, "")
}
