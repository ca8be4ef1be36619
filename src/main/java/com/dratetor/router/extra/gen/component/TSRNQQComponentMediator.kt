/*
 * Creates one TSRNQQComponent on first access. initTSRNQQComponent registers its name, adjustment
 * and events, and initAutowiredTSRNQQComponent runs injection on the same shared instance.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.qq.TSRNQQComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.qq.TSRNQQComponent 实体类
val tSRNQQComponent: TSRNQQComponent by lazy { TSRNQQComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.qq.TSRNQQComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initTSRNQQComponent() {
    // The component is registered under the name QQ.
    initComponent(tSRNQQComponent, 0, "QQ")
    adjustComponent(tSRNQQComponent, "default", "")
    // The empty string declares no event entries for this component.
    initEvent("", tSRNQQComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.qq.TSRNQQComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredTSRNQQComponent() {
    // The two functions share the file-class lock.
    initAutowired("", tSRNQQComponent, "")
}
