/*
 * Hands the classes that com.ft.plugin.AdRouterBridge receives to initAutowired in one call.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

/**
 * 代码自动生成的代码块，请勿修改。初始化 [com.ft.plugin.AdRouterBridge] 对应 协议的实现类
 */
@Synchronized
fun initAutowiredAdRouterBridge() {
    // The first string holds six names in three equal pairs, and the third alternates one class
    // name with the keys gdt, toutiao and kuaishouad.
    initAutowired(
        "gdtComponent;gdtComponent;ttComponent;ttComponent;kuaiShouComponent;kuaiShouComponent",
        "com.ft.plugin.AdRouterBridge",
        "com.dratetor.router.component.AdServiceComponent;gdt;com.dratetor.router.component.AdServiceComponent;toutiao;com.dratetor.router.component.AdServiceComponent;kuaishouad"
    )
}
