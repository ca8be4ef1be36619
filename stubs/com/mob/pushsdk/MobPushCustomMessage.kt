// Stand-in for the push SDK's custom (silent, not shown) message.
package com.mob.pushsdk

class MobPushCustomMessage
