// Stand-in for the maker's mainland SDK entry: holds the game activity and the dock manager. The
// dock is a floating button added over the game activity; it toggles a drawer of items (account 0,
// customer service 1, VIP 9 with a badge, scan 12), and a click on an item goes to BaseSdkTools'
// OnExtraDockClickListener. Item views carry their type as tag.
package com.zaltador.bjsdk_mainland_new.app

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvivel.foundation.tools.BaseSdkTools

class BJMGFSdk private constructor() {

    var activity: Activity? = null

    val dockManager = DockManager()

    companion object {
        private val default = BJMGFSdk()

        fun getDefault(): BJMGFSdk = default
    }
}

class DockManager internal constructor() {

    val dock = Dock()

    fun createDock(activity: Activity, context: Context) {
        dock.attach(activity, context)
    }

    fun openDock() {
        dock.view?.visibility = View.VISIBLE
    }

    fun closeDock() {
        dock.drawer.closeDirectDrawer()
        dock.view?.visibility = View.GONE
    }

    fun removeDock() {
        dock.detach()
    }
}

class Dock internal constructor() {

    val drawer = Drawer()

    var view: LinearLayout? = null
        private set

    internal fun attach(activity: Activity, context: Context) {
        detach()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        root.visibility = View.GONE
        val ball = TextView(context)
        ball.text = "●"
        ball.setOnClickListener { drawer.toggle() }
        root.addView(ball)
        root.addView(drawer.build(context))
        activity.addContentView(
            root,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.START or Gravity.CENTER_VERTICAL
            )
        )
        view = root
    }

    internal fun detach() {
        view?.let { (it.parent as? ViewGroup)?.removeView(it) }
        view = null
        drawer.view = null
    }

    /** Shows or hides the VIP badge. */
    fun notifyVip(show: Boolean) {
        drawer.vipBadgeShown = show
    }
}

class Drawer internal constructor() {

    internal var view: LinearLayout? = null

    private var vipBadge: View? = null

    internal var vipBadgeShown = false
        set(value) {
            field = value
            vipBadge?.visibility = if (value) View.VISIBLE else View.GONE
        }

    internal fun build(context: Context): View {
        val drawerView = LinearLayout(context)
        drawerView.orientation = LinearLayout.HORIZONTAL
        drawerView.visibility = View.GONE
        for ((type, label) in ITEMS) {
            val item = TextView(context)
            item.text = label
            item.tag = type
            item.setOnClickListener { BaseSdkTools.getInstance().onExtraDockClickListener?.onClick(type) }
            drawerView.addView(item)
            if (type == TYPE_VIP) {
                val badge = TextView(context)
                badge.text = "●"
                badge.setTextColor(Color.RED)
                vipBadge = badge
                vipBadgeShown = vipBadgeShown
                drawerView.addView(badge)
            }
        }
        view = drawerView
        return drawerView
    }

    internal fun toggle() {
        view?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
    }

    /** Closes the drawer at once, without animation. */
    fun closeDirectDrawer() {
        view?.visibility = View.GONE
    }

    companion object {
        private const val TYPE_VIP = 9
        private val ITEMS = listOf(0 to "个人中心", 1 to "客服", TYPE_VIP to "VIP", 12 to "扫一扫")
    }
}
