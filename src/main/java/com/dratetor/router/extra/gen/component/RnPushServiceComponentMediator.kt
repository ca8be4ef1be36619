/*
 * Creates one RnPushServiceComponent on first access and registers it with the router. Its event
 * string lists four entries, and initAutowiredRnPushServiceComponent runs injection on the same
 * instance.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.react.component.RnPushServiceComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.initEvent

//对应 com.dratetor.react.component.RnPushServiceComponent 实体类
val rnPushServiceComponent: RnPushServiceComponent by lazy { RnPushServiceComponent() }
/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.dratetor.react.component.RnPushServiceComponent] 对应 Component 的事件分发和参数注入
 */
@Synchronized
fun initRnPushServiceComponent() {
    // The registration name is ts_mobPush.
    initComponent(rnPushServiceComponent, 0, "ts_mobPush")
    adjustComponent(rnPushServiceComponent, "default", "")
    // Four backtick-separated entries, each with seven semicolon-separated fields. The first pairs
    // after_doinit with afterInit, while the other three repeat one name. The type and parameter
    // fields are empty, and the last field carries a description, which is empty for the first
    // entry.
    initEvent("after_doinit;afterInit;;0;DEFAULT;;`doGetNotificationState;doGetNotificationState;;0;DEFAULT;;获取当前用户通知开关状态`doJumpNotificationSetting;doJumpNotificationSetting;;0;DEFAULT;;跳转到系统应用推送配置`doRequestNotiftiPermission;doRequestNotiftiPermission;;0;DEFAULT;;申请推送通知权限", rnPushServiceComponent)
}

/**
 * 代码自动生成的代码块，请勿修改。 初始化 [com.dratetor.react.component.RnPushServiceComponent] 对应 Component 的依赖注入
 */
@Synchronized
fun initAutowiredRnPushServiceComponent() {
    // Both functions lock on this file's class.
    initAutowired("", rnPushServiceComponent, "")
}
