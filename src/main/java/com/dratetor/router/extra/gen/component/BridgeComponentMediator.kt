/*
 * Generated glue for BridgeComponent. Both functions share one lazily created instance: the first
 * registers it with the router, the second injects its dependencies.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.BridgeComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.BridgeComponent 实体类
val bridgeComponent: BridgeComponent by lazy { BridgeComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.BridgeComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initBridgeComponent() {
    // Registration, adjustment and event wiring run in this order on the same instance.
    // @Synchronized keeps concurrent callers from interleaving these steps.
    initComponent(bridgeComponent, 0, "BridgeComponent")
    adjustComponent(bridgeComponent, "default", "")
    initEvent("", bridgeComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.BridgeComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredBridgeComponent() {
    initAutowired("", bridgeComponent, "")
}
