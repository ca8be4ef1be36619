// Stand-in for the router host's React helper component (ReactHelperProtocol): holds the React instance the
// modules send their events through.
package com.dratetor.reactnative;

import com.dratetor.router.protocol.function.react.ReactHelperProtocol;
import com.facebook.react.ReactInstanceManager;

public class ReactHelper implements ReactHelperProtocol {
    private final ReactInstanceManager reactInstanceManager;

    public ReactHelper(ReactInstanceManager reactInstanceManager) {
        this.reactInstanceManager = reactInstanceManager;
    }

    @Override
    public ReactInstanceManager getReactInstanceManager() {
        return reactInstanceManager;
    }
}
