package jaldalix.common.host

import android.net.Uri

/**
 * Deep link 预解析器：在通用处理前查看链接，返回 true 表示链接已被接管
 */
interface PreResolver {
    fun preResolve(uri: Uri): Boolean
}
