package app.ui

import android.app.Activity
import android.graphics.Color
import android.view.View

/**
 * Lays out a screen under the status bar: the status bar's colour and icon style, and the screen's own
 * action-bar layout (`layoutActionbar`) padded below the status bar.
 */
object ToolbarHelper {

    /** Status bar of [activity], then its action-bar layout [actionBar] when there is one. */
    fun setup(activity: Activity, actionBar: View?) {
        setupStatusBar(activity, true, null)
        setupActionBar(activity, actionBar)
    }

    /** Pads [actionBar] by the status bar's height, so its content stays below the bar. */
    fun setupActionBar(activity: Activity, actionBar: View?) {
        if (actionBar == null) return
        // Looks up the platform's status bar height by resource name. A missing resource (id 0)
        // gives no top padding.
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val top = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        // Replaces the layout's own top padding and keeps the other three sides.
        actionBar.setPadding(actionBar.paddingLeft, top, actionBar.paddingRight, actionBar.paddingBottom)
    }

    /** Sets the status bar to [color] (transparent when null), with dark icons when [light]. */
    fun setupStatusBar(activity: Activity, light: Boolean, color: Int?) {
        val window = activity.window
        window.statusBarColor = color ?: Color.TRANSPARENT
        // Adds to the existing flags. LAYOUT_FULLSCREEN draws content under the status bar, which
        // is why the action bar needs the padding.
        val flags = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.decorView.systemUiVisibility =
            if (light) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}
