// Stand-in for a host ad component (register it under gdt, toutiao or kuaishouad): keeps every call it
// gets, in order, in calls.
package com.dratetor.router.component;

import com.dratetor.router.internal.Debugger;
import com.dratetor.router.model.ChannelInfo;
import com.dratetor.router.model.PurchaseInfo;
import com.dratetor.router.utils.Params;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecordingAdComponent extends AdServiceComponent {
    /** One call: the method name and its argument. */
    public static final class Call {
        public final String method;
        public final Object argument;

        Call(String method, Object argument) {
            this.method = method;
            this.argument = argument;
        }

        @Override
        public String toString() {
            return method + "(" + argument + ")";
        }
    }

    private final String adName;
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());

    public RecordingAdComponent(String adName) {
        this.adName = adName;
    }

    public String getAdName() {
        return adName;
    }

    public List<Call> getCalls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    private void record(String method, Object argument) {
        Debugger.info(adName + "|" + method + "|" + argument);
        calls.add(new Call(method, argument));
    }

    @Override public void sdkLoginFinish(ChannelInfo info) { record("sdkLoginFinish", info); }
    @Override public void sdkAccountRegister(ChannelInfo info) { record("sdkAccountRegister", info); }
    @Override public void zhifuFinish(PurchaseInfo info) { record("zhifuFinish", info); }
    @Override public void createRole(Params params) { record("createRole", params); }
    @Override public void levelChange(Params params) { record("levelChange", params); }
    @Override public void customizeAdEvent(Params params) { record("customizeAdEvent", params); }
    @Override public void realNameAuthFinishEvent(Params params) { record("realNameAuthFinishEvent", params); }
    @Override public void sdkCustomizeAdEvent(Params params) { record("sdkCustomizeAdEvent", params); }
}
