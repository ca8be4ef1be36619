/*
 * Creates one DouyinComponent on first access and passes it to the router in two steps.
 * initDouyinComponent sets up its name, adjustment and events, and initAutowiredDouyinComponent
 * performs injection.
 */
package com.dratetor.router.extra.gen.component

import com.ft.plugin.douyin.DouyinComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.ft.plugin.douyin.DouyinComponent 实体类
val douyinComponent: DouyinComponent by lazy { DouyinComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.douyin.DouyinComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initDouyinComponent() {
    // The lazy delegate builds the instance here if neither function has touched it yet.
    initComponent(douyinComponent, 0, "Douyin")
    adjustComponent(douyinComponent, "default", "")
    initEvent("", douyinComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.ft.plugin.douyin.DouyinComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredDouyinComponent() {
    // Both functions lock on this file's class through @Synchronized.
    initAutowired("", douyinComponent, "")
}
