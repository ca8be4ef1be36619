// Stand-in for the game SDK's data link service interface: the game's reports (active, account and
// role register/login), deep links and authorization answers, each answering whether it was taken.
package com.bytedance.ttgame.tob.optional.datalink.api

interface IDataLinkService {
    fun onGameActive(): Boolean

    fun onAccountRegister(uid: String): Boolean

    fun onAccountLogin(uid: String, timestamp: Long): Boolean

    fun onRoleRegister(uid: String, roleId: String): Boolean

    fun onRoleLogin(uid: String, roleId: String, timestamp: Long): Boolean

    fun handleOpenURL(url: String): Boolean

    fun onOAuthResult(url: String, isAgree: Boolean): Boolean
}
