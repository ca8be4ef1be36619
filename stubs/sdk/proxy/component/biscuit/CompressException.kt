// Stand-in for the router host's image-compressor failure.
package sdk.proxy.component.biscuit

class CompressException(message: String, cause: Throwable? = null) : Exception(message, cause)
