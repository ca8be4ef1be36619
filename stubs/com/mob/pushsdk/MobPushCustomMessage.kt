// Stand-in for the push SDK's custom (silent, not shown) message.
package com.mob.pushsdk

import java.io.Serializable

class MobPushCustomMessage(val messageId: String, val content: String) : Serializable
