/*
 * Robolectric tests of the framework helpers: the single loading dialog, the activity lifecycle
 * manager, unit scaling, the window-insets compat layer, movable dialogs and downloader path
 * utilities. Before each test, the lifecycle manager singleton is cleared through reflection, the
 * SDK is started on the test application, and the loading flag is reset, so no state carries over
 * between tests. Each test builds plain Activities with Robolectric, calls the helpers, and checks
 * visible results such as the latest dialog shown, view attributes, or files created.
 */
package com.bytedance.ttgame.tob.common.host.framework

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.TextView
import com.bytedance.ttgame.tob.common.host.api.GBCommonSDK
import com.bytedance.ttgame.tob.common.host.framework.compat.ViewCompat
import com.bytedance.ttgame.tob.common.host.framework.compat.WindowInsetsCompat
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInfo
import com.bytedance.ttgame.tob.common.host.framework.download.DownloaderInitConfig
import com.bytedance.ttgame.tob.common.host.framework.download.utils.DownloaderUtils
import com.bytedance.ttgame.tob.common.host.framework.lifecycle.ActivityLifecycleManager
import com.bytedance.ttgame.tob.common.host.framework.util.UnitUtils
import com.bytedance.ttgame.tob.common.host.framework.widget.dialog.BaseDialog.Companion.getContentView
import com.bytedance.ttgame.tob.common.host.framework.widget.dialog.MoveableDialog
import com.bytedance.ttgame.tob.common.host.framework.widget.loading.LoadingDialog
import com.bytedance.ttgame.tob.common.host.framework.widget.loading.LoadingSingle
import com.bytedance.ttgame.tob.framework.dynamic_r.DynamicR
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

@RunWith(RobolectricTestRunner::class)
class FrameworkWidgetsTest {
    /**
     * The Robolectric application, also the one GBCommonSDK.onCreate is started with.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** The manager and the loading flag are process singletons: each test lets the SDK start them afresh on its own app. */
    @Before
    fun start() {
        // sInstance is a static field, so set takes a null receiver; it is cleared before onCreate
        // runs so the SDK starts with no manager left from an earlier test.
        ActivityLifecycleManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        GBCommonSDK.onCreate(app)
        (LoadingSingle::class.java.getDeclaredField("isShowing").apply { isAccessible = true }
            .get(LoadingSingle) as AtomicBoolean).set(false)
    }

    /**
     * Returns an unstarted controller; callers choose the state: setup() drives the activity
     * through resume, create() stops after onCreate.
     */
    private fun activity() = Robolectric.buildActivity(Activity::class.java)

    @Test
    fun loadingSingleShowsOneDialogOverTopActivityAndDismisses() {
        // Resumed and on top, so this is the activity the loading dialog should attach to as
        // owner.
        val top = activity().setup().get()
        LoadingSingle.showDialog("请稍候")
        val dialog = ShadowDialog.getLatestDialog() as LoadingDialog
        assertTrue(dialog.isShowing)
        assertSame(top, dialog.ownerActivity)
        // The tips TextView is found by resource name through DynamicR, not by a compiled R id.
        val tipsId = DynamicR.getResId("tv_loading_tips", "id")
        assertEquals("请稍候", dialog.findViewById<TextView>(tipsId).text.toString())
        // A second show while the dialog is still up reuses the same dialog instead of opening
        // another.
        LoadingSingle.showDialog("again")
        assertSame(dialog, ShadowDialog.getLatestDialog())

        LoadingSingle.dismissDialog()
        // Runs queued main-thread work so the dismissal has taken effect before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
        // Called without text, the dialog falls back to the default tips string from resources.
        LoadingSingle.showDialog()
        val next = ShadowDialog.getLatestDialog() as LoadingDialog
        // Once dismissed, the old dialog is not reused; the next show builds a new one.
        assertNotSame(dialog, next)
        val defaultTips = app.getString(DynamicR.getResId("osdk_framework_string_loading_dialog_tips", "string"))
        assertEquals(defaultTips, next.findViewById<TextView>(tipsId).text.toString())
        LoadingSingle.dismissDialog()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun lifecycleManagerTracksActivitiesAndExits() {
        // Clears Robolectric's record of killed processes so the final kill check reflects only
        // this test's exitApp.
        ShadowProcess.clearKilledProcesses()
        val manager = ActivityLifecycleManager.getInstance()
        val resumed = activity().setup().get()
        // Only created, never resumed: it becomes the top activity, while the earlier one stays
        // the top resumed activity and the backup.
        val created = activity().create().get()
        assertSame(created, manager.topActivity)
        assertSame(resumed, manager.topResumedActivity)
        assertSame(resumed, manager.topActivityBackup)
        resumed.finish()
        // After finish, the top not-finishing activity skips the finished one and falls back to
        // the created one.
        assertSame(created, manager.topNotFinishActivity)

        // Listeners may unregister themselves from within a callback.
        val heard = mutableListOf<Int>()
        // Two listeners, each removing itself in its first onActivityCreated; across the two
        // creates below, each must be heard exactly once.
        repeat(2) { n ->
            manager.register(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    heard += n
                    manager.unregister(this)
                }
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {}
            })
        }
        activity().create()
        activity().create()
        // Sorting ignores delivery order, but a listener heard twice or never would still fail the
        // check.
        assertEquals(listOf(0, 1), heard.sorted())

        // exitApp finishes the tracked activities and kills the process; ShadowProcess records the
        // kill, so the test keeps running.
        manager.exitApp()
        assertTrue(created.isFinishing)
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }

    @Test
    fun unitsViewCompatAndDialogs() {
        val narrow = View(app)
        // On the default qualifiers the view is scaled down by 320/375, about 0.853.
        UnitUtils.scaleIfNeed(narrow)
        assertEquals(320f / 375f, narrow.scaleX, 0.001f)
        // A 900dp-wide screen counts as large and scales up by 900/768, about 1.172; xhdpi gives
        // density 2 for the checks below.
        RuntimeEnvironment.setQualifiers("w900dp-h1000dp-xhdpi")
        assertTrue(UnitUtils.isLargeSize())
        assertEquals(900f / 768f, UnitUtils.getScale(), 0.001f)
        // At density 2, dp2px turns 10.3 into 20.6 and rounds it to 21, and px2dp turns 100 into
        // 50.
        assertEquals(21, UnitUtils.dp2px(10.3f))
        assertEquals(50f, UnitUtils.px2dp(100), 0f)

        val activity = activity().setup().get()
        val view = View(activity)
        var got: WindowInsetsCompat? = null
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets -> got = insets; insets }
        // Platform insets with an 800px bottom inset for the IME type only.
        val ime = WindowInsets.Builder().setInsets(WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, 800)).build()
        view.dispatchApplyWindowInsets(ime)
        // The compat wrapper passes the IME bottom inset through unchanged to the listener.
        assertEquals(800, got!!.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        got = null
        // A null listener removes the earlier one, so the next dispatch leaves got null.
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
        view.dispatchApplyWindowInsets(ime)
        assertNull(got)
        // The view was never attached to a window, so it has no root insets.
        assertNull(ViewCompat.getRootWindowInsets(view))

        val full = MoveableDialog(activity, MoveableDialog.DialogBeginType.TYPE_FULL_SCREEN_CENTER)
        full.setContentView(TextView(activity))
        full.show()
        assertTrue(full.isShowing)
        // The full-screen center type sets FLAG_FULLSCREEN on the dialog window.
        assertTrue(full.window!!.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0)
        // In a full-screen window, offset moves the content view, so its translationY takes the y
        // offset of -20.
        full.offset(10, -20)
        assertEquals(-20f, full.getContentView()!!.translationY, 0f)
        full.dismiss()
        // With isFullScreenWindow false, offset moves the window's layout position (x, y) instead
        // of the content view.
        val windowed = object : MoveableDialog(activity, MoveableDialog.DialogBeginType.TYPE_FULL_SCREEN_CENTER) {
            override fun isFullScreenWindow() = false
        }
        windowed.offset(5, 7)
        assertEquals(5 to 7, windowed.window!!.attributes.let { it.x to it.y })
    }

    @Test
    fun downloaderPathsAndIds() {
        val dir = File(app.filesDir, "dl/a")
        // A trailing separator is dropped from the result, and the directory is created on disk.
        assertEquals(dir.absolutePath, DownloaderUtils.adaptSavePath(app, "${dir.path}/"))
        assertTrue(dir.isDirectory)
        // A blank path falls back to osdk_download/default under the app's external files
        // directory, which is also created.
        val fallback = DownloaderUtils.adaptSavePath(app, " ")
        assertEquals(File(app.getExternalFilesDir(null), "osdk_download/default").absolutePath, fallback)
        assertTrue(File(fallback).isDirectory)
        // Temporary download files use the name plus the .otmp suffix.
        assertEquals("game.apk.otmp", DownloaderUtils.adaptTempFileName("game.apk"))
        // Ids join url, path and file name with '#', and give the same id for a config and an info
        // with equal fields.
        assertEquals("u#/p#f", DownloaderUtils.genDownloaderId(DownloaderInitConfig("u", "/p", "f")))
        assertEquals("u#/p#f", DownloaderUtils.genDownloaderId(DownloaderInfo("u", "/p", "f")))
    }
}
