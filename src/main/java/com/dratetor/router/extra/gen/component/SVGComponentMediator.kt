package com.dratetor.router.extra.gen.component

import com.ft.sdk.dalu.SVGComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.sdk.dalu.SVGComponent 实体类
val sVGComponent: SVGComponent by lazy { SVGComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.sdk.dalu.SVGComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initSVGComponent() {
    // The component is registered under svg. The lazy delegate builds sVGComponent only once,
    // under its own synchronization.
    initComponent(sVGComponent, 0, "svg")
    adjustComponent(sVGComponent, "default", "")
    initEvent("", sVGComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.sdk.dalu.SVGComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredSVGComponent() {
    // This reuses the instance created by whichever function first read sVGComponent.
    initAutowired("", sVGComponent, "")
}
