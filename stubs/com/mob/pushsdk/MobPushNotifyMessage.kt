// Stand-in for the push SDK's notification message. Serializable, as it rides in the "msg" extra of
// the Intent that opens the app from a notification.
package com.mob.pushsdk

import java.io.Serializable

/** [channel]: 0 the SDK's own connection, 1 and 2 phone makers' channels, others any other. */
class MobPushNotifyMessage(val messageId: String, val channel: Int) : Serializable
