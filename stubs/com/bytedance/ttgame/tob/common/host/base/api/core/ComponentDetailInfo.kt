// Stand-in for the game SDK's component description: a component's name and version, as listed by
// ICoreDataService.componentsDetailInfo.
package com.bytedance.ttgame.tob.common.host.base.api.core

class ComponentDetailInfo(val name: String, val versionName: String, val versionCode: Int)
