// Stand-in for the game SDK's base of services with an SDK lifecycle: onPrepareReady is called once
// the SDK is prepared.
package com.bytedance.ttgame.tob.common.host.base.api.service

import android.content.Context

abstract class AbsLifecycleService {

    open fun onPrepareReady(context: Context) {
    }
}
