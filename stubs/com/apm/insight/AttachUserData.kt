// Stand-in for the crash reporter's user-data hook: asked for extra key/values when a crash of the
// given kind is reported.
package com.apm.insight

interface AttachUserData {
    fun getUserData(type: CrashType?): Map<out String, String>?
}
