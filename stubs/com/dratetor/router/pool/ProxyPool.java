// Stand-in for the router host's ProxyPool: the application, the game activity, the language, the project
// info and shared fields.
package com.dratetor.router.pool;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.dratetor.router.model.ProjectInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

public class ProxyPool {
    private static final ProxyPool instance = new ProxyPool();

    private Application application;
    private WeakReference<Activity> gameActivity;
    private volatile String currentLanguageName = "";
    private ProjectInfo projectInfo = new ProjectInfo();
    private boolean preStatus;
    private final ConcurrentHashMap<String, Object> fields = new ConcurrentHashMap<>();

    public static ProxyPool getInstance() {
        return instance;
    }

    /** The game activity when one is set, else the application. */
    public Context getContext() {
        Activity activity = getGameActivity();
        return activity != null ? activity : application;
    }

    public Application getApplication() { return application; }
    public void setApplication(Application application) { this.application = application; }

    public Activity getGameActivity() {
        return gameActivity == null ? null : gameActivity.get();
    }

    public void setGameActivity(Activity activity) {
        gameActivity = activity == null ? null : new WeakReference<>(activity);
    }

    public String getCurrentLanguageName() { return currentLanguageName; }
    public void setCurrentLanguageName(String name) { currentLanguageName = name == null ? "" : name; }

    public ProjectInfo getProjectInfo() { return projectInfo; }
    public void setProjectInfo(ProjectInfo projectInfo) { this.projectInfo = projectInfo; }

    /** Whether the game runs against the pre-release environment. */
    public boolean isPreStatus() { return preStatus; }

    public void putField(String key, Object value) {
        if (value == null) {
            fields.remove(key);
        } else {
            fields.put(key, value);
        }
    }

    public Object getField(String key) {
        return fields.get(key);
    }
}
