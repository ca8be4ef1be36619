// Stand-in for the router host's protocol of the React helper that holds the React instance.
package com.dratetor.router.protocol.function.react;

public interface ReactHelperProtocol {
    /** The com.facebook.react.ReactInstanceManager the host runs. */
    Object getReactInstanceManager();
}
