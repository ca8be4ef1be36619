// Stand-in for the router host's base of ad-tracking components: the game events they report.
package com.dratetor.router.component;

import com.dratetor.router.model.ChannelInfo;
import com.dratetor.router.model.PurchaseInfo;
import com.dratetor.router.utils.Params;

public abstract class AdServiceComponent extends ServiceComponent {
    public abstract void sdkLoginFinish(ChannelInfo info);

    public abstract void sdkAccountRegister(ChannelInfo info);

    public abstract void zhifuFinish(PurchaseInfo info);

    public abstract void createRole(Params params);

    public abstract void levelChange(Params params);

    public abstract void customizeAdEvent(Params params);

    public abstract void realNameAuthFinishEvent(Params params);

    public abstract void sdkCustomizeAdEvent(Params params);
}
