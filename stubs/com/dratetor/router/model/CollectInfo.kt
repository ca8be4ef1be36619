// Stand-in for the router host's analytics record (see CollectionHelper.collectEvent).
package com.dratetor.router.model

data class CollectInfo(
    var askType: String? = null,
    var errorCode: String? = null,
    var errorInfo: String? = null,
    var url: String? = null,
    var em: String? = null,
    var ep: String? = null,
    var eb: String? = null,
    var au: String? = null,
)
