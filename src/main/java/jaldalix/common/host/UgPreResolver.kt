package jaldalix.common.host

import android.net.Uri
import com.bytedance.ttgame.tob.common.host.base.api.utils.MessageHub
import com.bytedance.ttgame.tob.common.host.framework.alog.ALogger

/**
 * UG deep link pre-resolver.
 *
 * Detects zlink deep links (by host or by the "zlink" query parameter) and posts them via MessageHub.
 * Returns true if the link was handed over to the UG layer.
 */
class UgPreResolver: PreResolver {

    companion object {
        private const val TAG = "UgPreResolver"
    }

    override fun preResolve(uri: Uri): Boolean {
        // The host match ignores case, and a null host counts as no match.
        val isZlinkHost = uri.host?.equals("zlink", ignoreCase = true) ?: false
        var zlinkParam = ""
        // getQueryParameter throws for non-hierarchical URIs
        runCatching {
            // An empty zlink value counts the same as an absent one.
            zlinkParam = uri.getQueryParameter("zlink") ?: ""
        }
        val isZlink = isZlinkHost || zlinkParam.isNotEmpty()

        if (isZlink) {
            // The link is posted only when detected, and the true result tells the caller it was
            // handed over.
            MessageHub.postMessage("EVENT_HANDLE_ZLINK_URL", uri)
        }

        ALogger.i(TAG, "ug preResolve result $isZlink")
        return isZlink
    }
}
