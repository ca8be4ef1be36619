/*
 * Passes com.ft.plugin.douyindatalink.DouyinDataLinkHelper to initAutowired together with the name
 * douyinDataLinkProtocol and DouyinDataLinkProtocol.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.process.initAutowired

/**
 * 代码自动生成的代码块，请勿修改。初始化 [com.ft.plugin.douyindatalink.DouyinDataLinkHelper] 对应 协议的实现类
 */
@Synchronized
fun initAutowiredDouyinDataLinkHelper() {
    // This call takes three plain strings, not a component instance.
    initAutowired(
        "douyinDataLinkProtocol",
        "com.ft.plugin.douyindatalink.DouyinDataLinkHelper",
        "com.dratetor.router.protocol.function.DouyinDataLinkProtocol"
    )
}
