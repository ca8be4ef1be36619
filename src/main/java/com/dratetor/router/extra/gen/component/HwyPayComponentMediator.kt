/*
 * Creates one HwyPayComponent on first access and registers it with the router.
 * initHwyPayComponent handles name, adjustment and events, and initAutowiredHwyPayComponent
 * handles injection on that same instance.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.HwyPayComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.HwyPayComponent 实体类
val hwyPayComponent: HwyPayComponent by lazy { HwyPayComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.HwyPayComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initHwyPayComponent() {
    // The registration name is android_hwypay.
    initComponent(hwyPayComponent, 0, "android_hwypay")
    adjustComponent(hwyPayComponent, "default", "")
    // The empty string declares no event entries for this component.
    initEvent("", hwyPayComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.HwyPayComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredHwyPayComponent() {
    // Both functions share the file-class lock from @Synchronized.
    initAutowired("", hwyPayComponent, "")
}
