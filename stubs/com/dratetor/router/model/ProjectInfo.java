// Stand-in for the router host's project info: the game's settings, including the sdk json of the components.
package com.dratetor.router.model;

public class ProjectInfo {
    private String appId = "";
    private String appKey = "";
    private String channel = "";
    private String appTitle = "";
    private int enterType;
    private String extraSign = "";
    private String languageName = "";
    private String sdkJson = "{}";

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getAppKey() { return appKey; }
    public void setAppKey(String appKey) { this.appKey = appKey; }
    public String getChannel() { return channel; }
    public void setChannel(String channel) { this.channel = channel; }
    public String getAppTitle() { return appTitle; }
    public void setAppTitle(String appTitle) { this.appTitle = appTitle; }
    public int getEnterType() { return enterType; }
    public void setEnterType(int enterType) { this.enterType = enterType; }
    public String getExtraSign() { return extraSign; }
    public String getLanguageName() { return languageName; }
    public void setLanguageName(String languageName) { this.languageName = languageName; }
    public String getSdkJson() { return sdkJson; }
    public void setSdkJson(String sdkJson) { this.sdkJson = sdkJson; }
}
