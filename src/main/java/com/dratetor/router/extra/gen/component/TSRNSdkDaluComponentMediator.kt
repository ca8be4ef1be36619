/*
 * Creates one TSRNSdkDaluComponent on first access. initTSRNSdkDaluComponent registers it with the
 * router, and initAutowiredTSRNSdkDaluComponent runs injection on the same object.
 */
package com.dratetor.router.extra.gen.component

import com.ft.sdk.dalu.TSRNSdkDaluComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.sdk.dalu.TSRNSdkDaluComponent 实体类
val tSRNSdkDaluComponent: TSRNSdkDaluComponent by lazy { TSRNSdkDaluComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.sdk.dalu.TSRNSdkDaluComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initTSRNSdkDaluComponent() {
    // The registration name is sdk-dalu, with a single name after the 0.
    initComponent(tSRNSdkDaluComponent, 0, "sdk-dalu")
    adjustComponent(tSRNSdkDaluComponent, "default", "")
    // The empty string declares no event entries for this component.
    initEvent("", tSRNSdkDaluComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.sdk.dalu.TSRNSdkDaluComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredTSRNSdkDaluComponent() {
    // Both functions are synchronized on this file's class.
    initAutowired("", tSRNSdkDaluComponent, "")
}
