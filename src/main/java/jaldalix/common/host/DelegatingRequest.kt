/*
 * Forwards request() to the delegate field, which can be set later; while it is null,
 * RequestData(false, "", null) is returned.
 */
package jaldalix.common.host

import com.bytedance.ttgame.library.luffy.adapter.IRequest
import com.bytedance.ttgame.library.luffy.adapter.RequestData

class DelegatingRequest : IRequest {
    @JvmField
    var delegate: IRequest? = null

    override fun request(): RequestData {
        return delegate?.request() ?: RequestData(false, "", null)
    }
}
