/*
 * Creates one AdRouterComponent on first access and registers it with the router.
 * initAdRouterComponent sets up its name, default adjustment and events, and
 * initAutowiredAdRouterComponent runs its injection step separately.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.AdRouterComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.AdRouterComponent 实体类
val adRouterComponent: AdRouterComponent by lazy { AdRouterComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.AdRouterComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initAdRouterComponent() {
    // Both functions are synchronized on this file's class, so the two cannot run at once on
    // different threads.
    initComponent(adRouterComponent, 0, "MainLandAdRouter")
    adjustComponent(adRouterComponent, "default", "")
    initEvent("", adRouterComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.AdRouterComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredAdRouterComponent() {
    // Uses the same lazily built instance as the registration above.
    initAutowired("", adRouterComponent, "")
}
