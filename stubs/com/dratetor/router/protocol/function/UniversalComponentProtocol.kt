// Stand-in for the router host's universal component protocol: shared settings such as the push domain.
package com.dratetor.router.protocol.function

interface UniversalComponentProtocol {
    val newPushDomain: String?
}
