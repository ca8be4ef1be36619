// Stand-in for the game SDK's game-activity lifecycle service interface: the service receives the
// game activity's lifecycle callbacks and hands them on to listeners.
package com.bytedance.ttgame.tob.common.host.api.lifecycle

interface IGameActivityLifecycleService : IGameActivityLifecycle
