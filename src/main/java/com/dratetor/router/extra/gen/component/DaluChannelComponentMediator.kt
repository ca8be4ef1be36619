/*
 * Creates one shared DaluChannelComponent on first access. initDaluChannelComponent registers it
 * with the router, and initAutowiredDaluChannelComponent injects its dependencies; both use the
 * same instance.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.DaluChannelComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.DaluChannelComponent 实体类
val daluChannelComponent: DaluChannelComponent by lazy { DaluChannelComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.DaluChannelComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initDaluChannelComponent() {
    // Unlike most mediators here, three strings follow the 0: hwy, hwy_android and channelDalu.
    initComponent(daluChannelComponent, 0, "hwy", "hwy_android", "channelDalu")
    adjustComponent(daluChannelComponent, "default", "")
    // The empty string declares no event entries, unlike the DouyinDataLink mediator.
    initEvent("", daluChannelComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.DaluChannelComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredDaluChannelComponent() {
    // The injection step also passes empty strings on either side of the component.
    initAutowired("", daluChannelComponent, "")
}
