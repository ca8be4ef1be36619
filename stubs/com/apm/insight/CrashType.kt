// Stand-in for the crash reporter's crash kinds.
package com.apm.insight

enum class CrashType {
    JAVA,
    NATIVE,
    LAUNCH,
    ANR
}
