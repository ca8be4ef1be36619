// Stand-in for the game SDK's data link service and its server: every report is taken and kept, in
// order, in `reports` (event name and parameters), where a test can read it.
package com.bytedance.ttgame.tob.optional.datalink

import android.util.Log
import com.bytedance.ttgame.tob.optional.datalink.api.IDataLinkService
import java.util.concurrent.CopyOnWriteArrayList

class DataLinkService : IDataLinkService {

    class Report(val event: String, val params: Map<String, Any>)

    val reports: MutableList<Report> = CopyOnWriteArrayList()

    private fun report(event: String, params: Map<String, Any> = emptyMap()): Boolean {
        reports.add(Report(event, params))
        Log.d("DataLinkService", "report $event $params")
        return true
    }

    override fun onGameActive(): Boolean = report("game_active")

    override fun onAccountRegister(uid: String): Boolean =
        report("account_register", mapOf("uid" to uid))

    override fun onAccountLogin(uid: String, timestamp: Long): Boolean =
        report("account_login", mapOf("uid" to uid, "timestamp" to timestamp))

    override fun onRoleRegister(uid: String, roleId: String): Boolean =
        report("role_register", mapOf("uid" to uid, "role_id" to roleId))

    override fun onRoleLogin(uid: String, roleId: String, timestamp: Long): Boolean =
        report("role_login", mapOf("uid" to uid, "role_id" to roleId, "timestamp" to timestamp))

    override fun handleOpenURL(url: String): Boolean = report("open_url", mapOf("url" to url))

    override fun onOAuthResult(url: String, isAgree: Boolean): Boolean =
        report("oauth_result", mapOf("url" to url, "agree" to isAgree))
}
