// Stand-in for the router host's protocol of a component that supplies a React package.
package com.dratetor.router.protocol.function.react

interface ReactBundleProtocol {
    fun moduleName(): String?

    fun bundleName(): String?

    /** The component's com.facebook.react.ReactPackage. */
    fun getReactPackage(): Any
}
