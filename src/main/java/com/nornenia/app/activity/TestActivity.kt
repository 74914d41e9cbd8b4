/*
 * Runs a test screen that shows a full-width float window pinned to the top of the screen and lets
 * three seek bars reshape the panel inside it: its width, its height with matching corner radius,
 * and its margin. showFloatWindow builds that window, asking for overlay permission through a
 * fragment when it is not held. It also registers a battery receiver, keeping it in
 * batteryReceiver so the next call and onDestroy can unregister it. Two content pickers return
 * image URIs that are decoded into the float window's left and right image views, and the
 * companion object exposes the private actions as static functions.
 */
package com.nornenia.app.activity

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import battery.BatteryMonitor
import com.nornenia.app.R
import com.nornenia.app.base.BaseActivity
import com.nornenia.app.databinding.ActivityTestBinding
import com.google.android.material.card.MaterialCardView
import com.gyf.immersionbar.ImmersionBar
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.data.FloatConfig
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnFloatCallbacks
import fragment.PermissionFragment
import lifecycle.ActivityTracker
import permission.PermissionCallback
import permission.PermissionRequester
import permission.PermissionUtils
import toast.ToastUtils
import util.DialogHelper
import common.FileUtils
import java.lang.ref.Reference
import java.util.ArrayList
import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar

/**
 * Every seek bar listener and image setter looks the float view up again on each call and returns
 * quietly when it is null, so none of them has any effect until a float window exists.
 */
class TestActivity : BaseActivity<ActivityTestBinding>() {

    /** The battery receiver registered by the last press, unregistered before the next one and at destroy. */
    private var batteryReceiver: BroadcastReceiver? = null

    /**
     * 打开悬浮窗
     * @param view [View]
     */
    private fun showFloatWindow(view: View) {
        // EasyFloat.Builder is given an Activity whenever one can be found, because the overlay
        // permission path below can only add its PermissionFragment to an Activity and otherwise
        // fails creation.
        val context: Context = this.context
        // Declared without a value because each branch below assigns it exactly once.
        val builder: EasyFloat.Builder
        if (context is Activity) {
            builder = EasyFloat.Builder(context)
        } else {
            // 不是 Activity 时优先使用栈顶的 Activity
            val reference: Reference<*>? = ActivityTracker.topActivity
            // The tracked top Activity sits behind a Reference whose get() can return null, in
            // which case the plain context is used instead.
            val activity = reference?.get() as Activity?
            builder = EasyFloat.Builder(activity ?: context)
        }
        // Every setting is written into this config before the permission check below, because
        // both createWindow and the permission fragment work from the same builder.
        val config: FloatConfig = builder.config
        config.layoutId = R.layout.layout_float_toast
        // The view handed back after inflation goes to noOp, so the layout gets no extra setup
        // here.
        config.setInvokeView { v -> noOp(v) }
        config.immersionStatusBar = true
        config.showPattern = ShowPattern.ALL_TIME
        config.sidePattern = SidePattern.RESULT_HORIZONTAL
        config.floatTag = "test"
        config.dragEnable = false
        config.hasEditText = false
        // Top gravity with a zero offset, full width and wrap-content height keep the window as a
        // strip flush with the top edge.
        config.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        config.offsetPair = Pair(0, 0)
        config.widthMatch = true
        config.heightMatch = false
        config.floatAnimator = null
        config.displayHeight = com.lzf.easyfloat.utils.DefaultDisplayHeight()
        config.callbacks = object : OnFloatCallbacks {}
        if (config.layoutId == null && config.layoutView == null) {
            builder.onCreateFailed("No layout exception. You need to set up the layout file.")
        } else if (config.showPattern != ShowPattern.CURRENT_ACTIVITY) {
            // ALL_TIME is not CURRENT_ACTIVITY, so this branch runs, and the window needs the
            // system overlay permission first.
            val builderContext: Context = builder.context
            // 没有悬浮窗权限时先通过 Fragment 申请
            if (!com.lzf.easyfloat.permission.PermissionUtils.checkPermission(builderContext)) {
                if (builderContext is Activity) {
                    // The fragment is created with no arguments, so the builder reaches it through
                    // this static field and must be set before the transaction commits.
                    PermissionFragment.builder = builder
                    // commitAllowingStateLoss lets the commit go ahead even after the Activity has
                    // saved its state, where a plain commit would throw.
                    builderContext.fragmentManager.beginTransaction()
                        .add(PermissionFragment(), builderContext.localClassName)
                        .commitAllowingStateLoss()
                } else {
                    builder.onCreateFailed("Context exception. Request Permission need to pass in a activity context.")
                }
            } else {
                // The permission is already held, so the window is created at once without a
                // fragment.
                builder.createWindow()
            }
        } else {
            builder.createWindow()
        }

        // 监听电池状态变化
        // If the monitor exposes no receiver, nothing is registered and no battery events arrive.
        val batteryMonitor = BatteryMonitor(context)
        // The listener overrides nothing, so every battery callback runs the interface's default
        // behaviour.
        batteryMonitor.listener = object : BatteryMonitor.BatteryListener {}
        val receiver = batteryMonitor.receiver
        if (receiver != null) {
            // The filter covers battery level changes, low and okay alerts, and power cable
            // connection and disconnection.
            val filter = IntentFilter()
            filter.addAction("android.intent.action.BATTERY_CHANGED")
            filter.addAction("android.intent.action.BATTERY_LOW")
            filter.addAction("android.intent.action.BATTERY_OKAY")
            filter.addAction("android.intent.action.ACTION_POWER_CONNECTED")
            filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED")
            // Unregistering the previous receiver first means a second call replaces the first
            // receiver instead of leaving two registered.
            batteryReceiver?.let { context.unregisterReceiver(it) }
            context.registerReceiver(receiver, filter)
            batteryReceiver = receiver
        }
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so the receiver does not outlive the screen; nothing
        // happens if showFloatWindow never registered one.
        batteryReceiver?.let { context.unregisterReceiver(it) }
        super.onDestroy()
    }

    private fun navigateBack(view: View) {
        onBackPressed()
    }

    /**
     * Accepts the inflated float view and does nothing with it.
     */
    private fun noOp(view: View) {
    }

    /**
     * Sets up the bar styling, the toolbar and titles, the three seek bars and the two image
     * pickers.
     */
    override fun initActivity(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.titleBar(binding.toolbar)
        immersionBar.statusBarColor(android.R.color.transparent)
        immersionBar.transparentNavigationBar()
        // 33 = UI_MODE_NIGHT_YES | UI_MODE_TYPE_NORMAL
        immersionBar.statusBarDarkFont(resources.configuration.uiMode != 33)
        immersionBar.navigationBarDarkIcon(resources.configuration.uiMode != 33)
        // The ImmersionBar settings above only take effect once init is called, so it has to come
        // last.
        immersionBar.init()

        setSupportActionBar(binding.toolbar)
        binding.ctl.title = "模拟刘海屏"
        binding.ctl.subtitle = "假装是个刘海屏"
        binding.toolbar.setNavigationOnClickListener(ActivityClickListener5(13, this))
        binding.button1.setOnClickListener(HomeMenuClickListener(10, this))
        binding.button2.setOnClickListener(ToolsClickListener(10, this))
        binding.seekbar1.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnProgressChangeListener {
            // Progress is read as dp and converted to pixels, so a progress of 120 makes the panel
            // 120 dp wide.
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                val v = EasyFloat.getFloatView()
                if (v != null) {
                    // The transition is started before the layout params change, so the new size
                    // animates instead of jumping.
                    TransitionManager.beginDelayedTransition(
                        v as ViewGroup,
                        AutoTransition()
                    )
                    // The cast requires the panel's parent to be a LinearLayoutCompat, since a
                    // view's layout params are created by its parent.
                    var layoutParams = v.findViewById<View>(R.id.panel).layoutParams as
                            LinearLayoutCompat.LayoutParams
                    layoutParams.width =
                        DialogHelper.dp2px(context, seekBar.progress)
                    // Assigning the params back makes the panel request a new layout with the new
                    // size.
                    v.findViewById<View>(R.id.panel).layoutParams = layoutParams
                }
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
            }
        })
        binding.seekbar2.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                val v = EasyFloat.getFloatView()
                if (v != null) {
                    TransitionManager.beginDelayedTransition(
                        v as ViewGroup,
                        AutoTransition()
                    )
                    var layoutParams = v.findViewById<View>(R.id.panel).layoutParams as
                            LinearLayoutCompat.LayoutParams
                    layoutParams.height =
                        DialogHelper.dp2px(context, seekBar.progress)
                    v.findViewById<View>(R.id.panel).layoutParams = layoutParams
                    // The corner radius is half the height on every corner, so the panel is always
                    // pill-shaped: a progress of 40 gives a panel 40 dp tall with 20 dp corners.
                    DialogHelper.setCornerRadius(
                        context, v.findViewById<MaterialCardView>(R.id.panel),
                        DialogHelper.dp2px(context, seekBar.progress) / 2,
                        DialogHelper.dp2px(context, seekBar.progress) / 2,
                        DialogHelper.dp2px(context, seekBar.progress) / 2,
                        DialogHelper.dp2px(context, seekBar.progress) / 2
                    )
                }
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
            }
        })
        binding.seekbar3.setOnProgressChangeListener(object :
            DiscreteSeekBar.OnProgressChangeListener {
            override fun onProgressChanged(seekBar: DiscreteSeekBar, value: Int, fromUser: Boolean) {
                val v = EasyFloat.getFloatView()
                if (v != null) {
                    TransitionManager.beginDelayedTransition(
                        v as ViewGroup,
                        AutoTransition()
                    )
                    var layoutParams = v.findViewById<View>(R.id.panel).layoutParams as
                            LinearLayoutCompat.LayoutParams
                    // The same dp value is applied to all four sides, so a progress of 8 leaves an
                    // 8 dp gap all round the panel.
                    layoutParams.setMargins(
                        DialogHelper.dp2px(context, seekBar.progress),
                        DialogHelper.dp2px(context, seekBar.progress),
                        DialogHelper.dp2px(context, seekBar.progress),
                        DialogHelper.dp2px(context, seekBar.progress)
                    )
                    v.findViewById<View>(R.id.panel).layoutParams = layoutParams
                }
            }

            override fun onStartTrackingTouch(seekBar: DiscreteSeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: DiscreteSeekBar) {
            }
        })

        // Launchers must be registered before the Activity reaches STARTED, which is why both are
        // created here in initActivity and not inside the click handlers.
        val getLeftDrawableUri = registerForActivityResult(ActivityResultContracts.GetContent(),
            DispatchCallback(7, this) as ActivityResultCallback<Uri?>)
        binding.left.setOnClickListener(LauncherClickListener(getLeftDrawableUri, 1))
        val getRightDrawableUri = registerForActivityResult(ActivityResultContracts.GetContent(),
            ViewCallback(0, this) as ActivityResultCallback<Uri?>)
        binding.right.setOnClickListener(LauncherClickListener3(getRightDrawableUri, 1))
    }

    /**
     * The request asks for the overlay permission alone.
     */
    private var permissions =
        arrayOf<String>(Manifest.permission.SYSTEM_ALERT_WINDOW)

    private fun requestOverlayPermission(v: View) {
        val requester = PermissionRequester(this)
        requester.permission(permissions)
        requester.request(object : PermissionCallback {
            override fun onGranted(grantedList: ArrayList<*>, all: Boolean) {
                // The toast appears only when every requested permission was granted, and a
                // partial grant shows nothing.
                if (all) {
                    ToastUtils.makeText(this@TestActivity, "获取权限成功").show()
                }
            }

            override fun onDenied(deniedList: ArrayList<*>, never: Boolean) {
                // A denial that can still be asked again does nothing; only a permanent denial
                // opens the settings page.
                if (never) {
                    // 被永久拒绝时跳转到权限设置页
                    val context: Context = this@TestActivity.context
                    val handler: Handler = PermissionUtils.handler
                    var current: Context? = context
                    var activity: Activity? = null
                    // Unwraps ContextWrapper layers until an Activity is found, and stops at null
                    // when the chain ends without one.
                    while (current != null) {
                        if (current is Activity) {
                            activity = current
                            break
                        }
                        current = if (current is ContextWrapper) current.baseContext else null
                    }
                    if (activity != null) {
                        // Starting it for a result sends the return from the settings page back to
                        // this Activity's onActivityResult under that request code.
                        activity.startActivityForResult(
                            PermissionUtils.getSettingsIntent(activity, deniedList),
                            1025
                        )
                        return
                    }
                    val intent: Intent = PermissionUtils.getSettingsIntent(context, deniedList)
                    // The flag is required to start an Activity from a context that is not an
                    // Activity.
                    if (context !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }
        })
    }

    /**
     * A null uri from a cancelled picker and a missing float window both end the call without any
     * change.
     */
    private fun setLeftImage(uri: Uri?) {
        if (uri != null) {
            val v = EasyFloat.getFloatView()
            if (v != null) {
                // The decoded bitmap is copied into a mutable ARGB_8888 bitmap before it is shown
                // in the float window. A file that is not a picture decodes to null.
                val bitmap: Bitmap = BitmapFactory.decodeFile(FileUtils.getPathFromUri(context, uri))
                    ?.copy(Bitmap.Config.ARGB_8888, true)
                    ?: return ToastUtils.makeText(context, "图片读取失败").show()
                v.findViewById<AppCompatImageView>(R.id.left).setImageBitmap(bitmap)
            }
        }

    }

    private fun setRightImage(uri: Uri?) {
        if (uri != null) {
            val v = EasyFloat.getFloatView()
            if (v != null) {
                // Same decode and copy as setLeftImage, shown in the right image view; a file that
                // does not decode shows the failure toast instead.
                val bitmap: Bitmap = BitmapFactory.decodeFile(FileUtils.getPathFromUri(context, uri))
                    ?.copy(Bitmap.Config.ARGB_8888, true)
                    ?: return ToastUtils.makeText(context, "图片读取失败").show()
                v.findViewById<AppCompatImageView>(R.id.right).setImageBitmap(bitmap)
            }
        }

    }

    /**
     * Static entry points that forward to the private members, so code outside the class can reach
     * them by passing the activity or launcher explicitly.
     */
    companion object {
        @JvmStatic
        fun navigateBack(activity: TestActivity, v: View) = activity.navigateBack(v)

        @JvmStatic
        fun requestOverlayPermission(activity: TestActivity, v: View) = activity.requestOverlayPermission(v)

        @JvmStatic
        fun onToolsClick(activity: TestActivity, v: View) = activity.showFloatWindow(v)

        @JvmStatic
        fun launchLeftPicker(picker: ActivityResultLauncher<String>, v: View) {
            picker.launch("image/*")
        }

        @JvmStatic
        fun launchRightPicker(picker: ActivityResultLauncher<String>, v: View) {
            picker.launch("image/*")
        }

        @JvmStatic
        fun onPickImageClick(picker: ActivityResultLauncher<String>, v: View) = launchRightPicker(picker, v)

        @JvmStatic
        fun setLeftImage(activity: TestActivity, uri: Uri?) = activity.setLeftImage(uri)

        @JvmStatic
        fun setRightImage(activity: TestActivity, uri: Uri?) = activity.setRightImage(uri)
    }
}
