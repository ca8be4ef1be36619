// Stand-in for the router host's image-compressor listener.
package sdk.proxy.component.biscuit

interface CompressListener {
    fun onSuccess(newSourcePath: String)

    fun onError(e: CompressException)
}
