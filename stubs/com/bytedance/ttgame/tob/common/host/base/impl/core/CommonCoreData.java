// Stand-in for the game SDK's core data holder (the ICoreDataService implementation): the app
// context, the init configuration, the host's own version, the component list (starting with the
// host, "common_host") and the log sender, which keeps every sent event in order in getSentLogs().
package com.bytedance.ttgame.tob.common.host.base.impl.core;

import android.content.Context;
import android.util.Log;

import com.bytedance.ttgame.tob.common.host.api.config.InitConfig;
import com.bytedance.ttgame.tob.common.host.base.api.core.ComponentDetailInfo;
import com.bytedance.ttgame.tob.common.host.base.api.core.ICoreDataService;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;

public class CommonCoreData implements ICoreDataService {

    public static final String HOST_COMPONENT_NAME = "common_host";
    public static final String HOST_VERSION_NAME = "1.0.0";
    public static final int HOST_VERSION_CODE = 100;

    private static final String TAG = "CommonCoreData";

    private static final CommonCoreData INSTANCE = new CommonCoreData();

    private volatile Context appContext;

    private volatile InitConfig config = new InitConfig.Builder().build();

    private final List<ComponentDetailInfo> componentsDetailInfo = new CopyOnWriteArrayList<>();

    private final List<Pair<String, JSONObject>> sentLogs = new CopyOnWriteArrayList<>();

    private CommonCoreData() {
        componentsDetailInfo.add(new ComponentDetailInfo(HOST_COMPONENT_NAME, HOST_VERSION_NAME, HOST_VERSION_CODE));
    }

    public static CommonCoreData getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context appContext) {
        this.appContext = appContext;
    }

    @Override
    public InitConfig getConfig() {
        return config;
    }

    public void setConfig(InitConfig config) {
        this.config = config;
    }

    /** The components in the app: the host first, then each one added. */
    @Override
    public List<ComponentDetailInfo> getComponentsDetailInfo() {
        return componentsDetailInfo;
    }

    /** A component enters its name and version. */
    public void addComponentDetailInfo(ComponentDetailInfo info) {
        componentsDetailInfo.add(info);
    }

    /** The host's version name and code. */
    public Pair<String, Integer> getHostVersion() {
        return new Pair<>(HOST_VERSION_NAME, HOST_VERSION_CODE);
    }

    /** Sends one event with its parameters to the log channel. */
    public void sendLog(String eventName, JSONObject params) {
        sentLogs.add(new Pair<>(eventName, params));
        Log.d(TAG, "sendLog " + eventName + " " + params);
    }

    /** Every event sent so far, oldest first. */
    public List<Pair<String, JSONObject>> getSentLogs() {
        return sentLogs;
    }
}
