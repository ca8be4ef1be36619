// Stand-in for the router host's component base: the lifecycle the host drives (see Proxyer), the
// component's own parameters, and access to the context, the game activity and the project info.
package com.dratetor.router.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dratetor.router.model.ProjectInfo;
import com.dratetor.router.pool.ProxyPool;
import com.dratetor.router.utils.Params;

public abstract class ServiceComponent {
    private Params componentParams = new Params();

    /** The application when set, else whatever context the host holds. */
    public Context getContext() {
        Context app = ProxyPool.getInstance().getApplication();
        return app != null ? app : ProxyPool.getInstance().getContext();
    }

    /** The game activity, or null before one is attached. */
    public Activity getActivity() {
        return ProxyPool.getInstance().getGameActivity();
    }

    public ProxyPool proxyPool() {
        return ProxyPool.getInstance();
    }

    public ProjectInfo projectInfo() {
        return ProxyPool.getInstance().getProjectInfo();
    }

    /** The parameters the host configured for this component; they are handed to each lifecycle call. */
    public Params getComponentParams() {
        return componentParams;
    }

    public void setComponentParams(Params params) {
        componentParams = params;
    }

    /** One configured parameter as a String ("" when absent). */
    public String getComponentParams(String key) {
        String value = componentParams.getString(key);
        return value == null ? "" : value;
    }

    public void initApplication(Params params) {
    }

    public void beforeOnCreate(Params params) {
    }

    public void onCreate(Activity activity, Params params) {
    }

    public void init(Params params) {
    }

    public void enterGame(Params params) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
