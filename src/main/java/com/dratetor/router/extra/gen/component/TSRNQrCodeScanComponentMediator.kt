/*
 * Creates one TSRNQrCodeScanComponent on first access and registers it with the router. The event
 * and injection steps live in separate functions that both use this one instance.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.TSRNQrCodeScanComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.TSRNQrCodeScanComponent 实体类
val tSRNQrCodeScanComponent: TSRNQrCodeScanComponent by lazy { TSRNQrCodeScanComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.TSRNQrCodeScanComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initTSRNQrCodeScanComponent() {
    // The registration name is QrCodeScan, with a single name after the 0.
    initComponent(tSRNQrCodeScanComponent, 0, "QrCodeScan")
    adjustComponent(tSRNQrCodeScanComponent, "default", "")
    // The empty string declares no event entries for this component.
    initEvent("", tSRNQrCodeScanComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.TSRNQrCodeScanComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredTSRNQrCodeScanComponent() {
    // The lazy delegate returns the instance that the registration above already configured.
    initAutowired("", tSRNQrCodeScanComponent, "")
}
