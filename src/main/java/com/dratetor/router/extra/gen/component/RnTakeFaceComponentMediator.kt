/*
 * Creates one RnTakeFaceComponent on first access and registers it with the router in two steps.
 * initRnTakeFaceComponent handles name, adjustment and events, and
 * initAutowiredRnTakeFaceComponent handles injection.
 */
package com.dratetor.router.extra.gen.component

import com.ft.sdk.dalu.RnTakeFaceComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.sdk.dalu.RnTakeFaceComponent 实体类
val rnTakeFaceComponent: RnTakeFaceComponent by lazy { RnTakeFaceComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.sdk.dalu.RnTakeFaceComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initRnTakeFaceComponent() {
    // The registration name is android_takeface, with a single name after the 0.
    initComponent(rnTakeFaceComponent, 0, "android_takeface")
    adjustComponent(rnTakeFaceComponent, "default", "")
    // The empty string declares no event entries for this component.
    initEvent("", rnTakeFaceComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.sdk.dalu.RnTakeFaceComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredRnTakeFaceComponent() {
    // @Synchronized on both functions locks the file class.
    initAutowired("", rnTakeFaceComponent, "")
}
