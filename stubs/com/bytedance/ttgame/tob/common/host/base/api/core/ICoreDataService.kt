// Stand-in for the game SDK's core data service: the init configuration and the components in the
// app with their versions.
package com.bytedance.ttgame.tob.common.host.base.api.core

import com.bytedance.ttgame.tob.common.host.api.config.InitConfig

interface ICoreDataService {
    val config: InitConfig

    val componentsDetailInfo: List<ComponentDetailInfo>
}
