// Stand-in for the router host's base of the channel component: the one that owns the login channel and is
// told when the player logs out (see ChannelHelper).
package com.dratetor.router.component;

import com.dratetor.router.internal.Debugger;

public abstract class ExtendChannelComponent extends ExtendServiceComponent {
    private volatile int logoutCount;

    public void sdkLogoutFinish() {
        logoutCount++;
        Debugger.info(getClass().getSimpleName() + " sdkLogoutFinish");
    }

    /** How many logouts were reported to this channel. */
    public int getLogoutCount() {
        return logoutCount;
    }
}
