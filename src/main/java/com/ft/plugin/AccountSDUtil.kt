package com.ft.plugin

import android.content.Context
import bjm.fastjson.JSON
import com.jalvivel.foundation.utils.AccountSDFileUtil
import java.io.File

/**
 * Reads the accounts the previous SDK saved, from its SharedPreferences file "BJMGF_NEW_SDK_USER"
 * (one account as a JSON object per entry) and from the sdcard file
 * `<external storage>/ft_foundation/account_list` (a JSON array of accounts).
 */
object AccountSDUtil {

    private const val SP_NAME = "BJMGF_NEW_SDK_USER"
    private const val FILE_NAME = "account_list"

    /** One account as the previous SDK saved it. */
    class OldAccount {
        var uid: String? = null
        var pp: String? = null
        var email: String? = null
        var token: String? = null
        var uuid: String? = null
        var bmv: String? = null
        var time: String? = null
        var type: String? = null
    }

    private fun getAccountFile(): File {
        return File(AccountSDFileUtil.getInfoFile().parentFile, FILE_NAME)
    }

    /**
     * The old accounts of both places by uid; when both hold a uid, the one with the later time
     * is kept. Accounts without a uid are left out.
     */
    fun getMergedAccountMap(context: Context): MutableMap<String, OldAccount> {
        val accounts = mutableListOf<OldAccount>()
        val file = getAccountFile()
        if (file.exists()) {
            accounts.addAll(JSON.parseArray(file.readText(), OldAccount::class.java))
        }
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).all.values.forEach {
            (it as? String)?.let { text -> accounts.add(JSON.parseObject(text, OldAccount::class.java)) }
        }
        val map = linkedMapOf<String, OldAccount>()
        accounts.forEach { account ->
            val uid = account.uid ?: return@forEach
            val kept = map[uid]
            if (kept == null || (account.time ?: "") > (kept.time ?: "")) {
                map[uid] = account
            }
        }
        return map
    }

    /** Deletes the old account list from the sdcard. */
    fun deleteAccount(context: Context) {
        getAccountFile().delete()
    }
}
