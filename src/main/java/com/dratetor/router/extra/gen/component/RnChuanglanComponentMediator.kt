/*
 * Creates one RnChuanglanComponent on first access. initRnChuanglanComponent registers it with the
 * router, and initAutowiredRnChuanglanComponent runs dependency injection on it.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.mianmi.RnChuanglanComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.mianmi.RnChuanglanComponent 实体类
val rnChuanglanComponent: RnChuanglanComponent by lazy { RnChuanglanComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.mianmi.RnChuanglanComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initRnChuanglanComponent() {
    // The component is registered under MianMi; only the single name follows the 0.
    initComponent(rnChuanglanComponent, 0, "MianMi")
    adjustComponent(rnChuanglanComponent, "default", "")
    // The empty string declares no event entries for this component.
    initEvent("", rnChuanglanComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.mianmi.RnChuanglanComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredRnChuanglanComponent() {
    // The lazy delegate guarantees this is the instance that the registration above configured.
    initAutowired("", rnChuanglanComponent, "")
}
