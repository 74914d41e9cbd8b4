/*
 * Turns pasted share text into a playable video. The parse action pulls a link from the input,
 * picks a page parser by keyword, and resolves the link's redirects on an IO thread, delivering
 * the result on the main thread. Page markup passed to matchesParser then goes to the chosen
 * parser, whose callback plays the found video and wires the copy and save buttons. mParser and
 * videoUrl carry state between these steps, so a parse click must come before any markup check.
 * Static companion functions let other classes reach the private steps.
 */
package com.nornenia.app.activity

import android.os.Bundle
import android.view.View
import com.nornenia.app.base.BaseActivity
import com.nornenia.app.databinding.ActivityShortVideoWebBinding
import com.gyf.immersionbar.ImmersionBar
import util.DialogHelper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import util.ShareLinks
import parser.VideoPageParser
import androidx.core.view.inputmethod.ViewEventHandler
import registry.ParserRegistry
import toast.makeToast
import xyz.doikki.videocontroller.StandardVideoController
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videocontroller.component.TitleView
import xyz.doikki.videocontroller.component.VodControlView
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory

class ShortVideoWebActivity : BaseActivity<ActivityShortVideoWebBinding>() {

    private lateinit var controller: StandardVideoController
    private val compositeDisposable = CompositeDisposable()
    /**
     * Set on every parse click, and null when no checked registry keyword occurs in the link;
     * matchesParserInternal requires it to be non-null.
     */
    private var mParser: VideoPageParser? = null
    /**
     * Exposed as a plain field; it stays empty until a parser reports a video.
     */
    @JvmField var videoUrl = ""

    override fun initActivity(savedInstanceState: Bundle?) {
        // Dark bar icons unless uiMode is exactly 33 (night mode, normal UI type)
        ImmersionBar.with(this).apply {
            titleBar(binding.toolbar)
            statusBarColor(android.R.color.transparent)
            transparentNavigationBar()
            statusBarDarkFont(resources.configuration.uiMode != 33)
            navigationBarDarkIcon(resources.configuration.uiMode != 33)
            init()
        }
        setSupportActionBar(binding.toolbar)
        binding.ctl.title = "抖音/快手去水印"
        binding.ctl.subtitle = "解析下载抖音/快手无水印视频"
        binding.toolbar.setNavigationOnClickListener(NavigationClickListener(8, this))

        // The controller gets all its components before it is attached to the view.
        binding.videoview.setPlayerFactory(ExoMediaPlayerFactory.create())
        controller = StandardVideoController(this)
        controller.addControlComponent(TitleView(this))
        controller.addControlComponent(CompleteView(this))
        controller.addControlComponent(ErrorView(this))
        controller.addControlComponent(PrepareView(this))
        controller.addControlComponent(GestureView(this))
        controller.addControlComponent(VodControlView(this))
        binding.videoview.setVideoController(controller)

        binding.webView.setHtmlCallback(WebCallback(1, this))
        binding.textInputLayout.setEndIconOnClickListener(ActivityClickListener4(12, this))
    }

    override fun onPause() {
        super.onPause()
        binding.videoview.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoview.resume()
    }

    /**
     * In full screen the press is ignored here, super is not called, and the activity stays open.
     */
    override fun onBackPressed() {
        if (!binding.videoview.isFullScreen) {
            finish()
        }
    }

    private fun onParseClickInternal(v: View) {
        if (!binding.textInputEditText.text.isNullOrEmpty()) {
            DialogHelper.showLoading(this)
            val url = ShareLinks.extractLink(binding.textInputEditText.text.toString())
            // Use the first registered parser whose keyword occurs in the input
            val entries = ParserRegistry.ENTRIES
            var parser: VideoPageParser? = null
            // Only the first four registry entries are checked, so ENTRIES must hold at least
            // four. When several keywords occur, the earliest entry wins.
            for (i in 0 until 4) {
                val entry = entries[i]
                if (url.contains(entry.keyword ?: "")) {
                    parser = entry.parser
                    break
                }
            }
            mParser = parser
            // Disposes any resolution still running, so an older result cannot arrive after a
            // newer click.
            compositeDisposable.clear()
            // subscribeOn moves the create lambda, and so the redirect lookup, onto the IO
            // scheduler even though it comes after observeOn. The resolved link is delivered on
            // the main thread.
            compositeDisposable.add(
                Flowable.create<String>({ emitter -> emitUrlInternal(url, emitter) }, BackpressureStrategy.BUFFER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(ViewEventHandler(2, this)))
        } else {
            context.makeToast("输入不能为空").show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoview.release()
        // Dropping pending subscriptions keeps a late result from reaching the destroyed views.
        compositeDisposable.clear()
    }

    private fun matchesParserInternal(url: String): Boolean {
        // The markup has arrived, so the loading dialog closes whether or not a video is found
        DialogHelper.loadingDialog?.dismiss()
        // The !! throws if the last click matched no parser. findVideo's boolean is returned
        // unchanged, and a found URL reaches onVideoFound through the callback.
        return mParser!!.findVideo(url, VideoPageParser.Callback { onVideoFound(it) })
    }

    /** Plays the video found and lets the copy and save buttons act on it. */
    private fun onVideoFound(url: String) {
        videoUrl = url
        // Releasing first stops any earlier video before the new source is set.
        binding.videoview.release()
        binding.videoview.setUrl(url)
        binding.videoview.start()
        // The buttons are wired only here, so they act only once videoUrl holds a found video.
        binding.copy.setOnClickListener(ToolClickListener(13, this))
        binding.save.setOnClickListener(ButtonClickListener(13, this))
    }

    private fun emitUrlInternal(url: String, emitter: FlowableEmitter<String>) {
        // Emits exactly one resolved link, then completes. An exception thrown here is routed by
        // Flowable.create to the subscriber's onError.
        emitter.onNext(ShareLinks.resolveRedirects(url))
        emitter.onComplete()
    }

    private fun loadUrlInternal(url: String) {
        binding.webView.loadUrl(url)
    }

    companion object {
        @JvmStatic
        fun onActionClick(activity: ShortVideoWebActivity, v: View) = activity.onParseClickInternal(v)

        @JvmStatic
        fun onNavigationClick(activity: ShortVideoWebActivity, v: View) = activity.onBackPressed()

        /**
         * The markup text goes into matchesParserInternal's url parameter.
         */
        @JvmStatic
        fun matchesParser(activity: ShortVideoWebActivity, html: String): Boolean = activity.matchesParserInternal(html)

        @JvmStatic
        fun loadUrlInWebView(activity: ShortVideoWebActivity, url: String) = activity.loadUrlInternal(url)
    }
}
