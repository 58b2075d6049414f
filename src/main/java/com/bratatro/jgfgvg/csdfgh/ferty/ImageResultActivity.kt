/*
 * Shows a picked photo beside up to five cartoon-style versions and lets the user save the
 * selected one. initView reads the "type" and "imageUri" extras, shows the photo, and wires each
 * style tile so that, inside the ad call's callback, it sets styleIndex and calls
 * displayStyleImage. displayStyleImage shows the cached bitmap for that index, or calls
 * generateCartoon when there is none; generateCartoon compresses the photo, sends it through
 * CartoonApi and passes the returned string to setStyleBitmap. styleIndex is the state every step
 * reads, so it must be set before displayStyleImage or saveStyleImage runs. Saving writes a file,
 * broadcasts a media scan and, for styles 1 to 5, also prepends the path to the stored "templates"
 * list.
 */
package com.bratatro.jgfgvg.csdfgh.ferty

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads.permission.loadDefaultRewardAd
import app.ads.permission.loadFullScreenAd
import app.common.utils.ClickUtils
import app.config.AppConfigStore
import app.common.utils.StatusBarUtils
import app.common.utils.ToastUtils
import app.feature.cartoon.support.CartoonApi
import app.feature.cartoon.support.FileUtils
import app.feature.cartoon.support.GenerateFailDialog
import app.feature.cartoon.support.ImageDataCodec
import app.feature.cartoon.support.StyleCallback
import app.wifi.core.LoadingDialog
import com.bumptech.glide.Glide
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R
import compress.image.core.ImageCallback
import compress.image.core.ImageRequestBuilder
import java.io.File
import com.yn.wifi.tigerking.`R$mipmap` as Mipmap

class ImageResultActivity : BaseActivity() {
    
    /**
     * Selected tile: 0 is the original photo and 1 to 5 are cartoon styles. generateCartoon,
     * setStyleBitmap, saveStyleImage and updateStyleSelection all branch on it.
     */
    var styleIndex: Int = 0
    /**
     * Created on first use by showLoading and reused for every later generation. setLoadingState
     * dismisses it.
     */
    private var loadingDialog: LoadingDialog? = null
    /**
     * Value of the "imageUri" extra. It is the Glide source for the preview, the input to
     * FileUtils.getPath for generation, and what FileUtils.readAsBase64 reads when the original is
     * saved.
     */
    private var imageUri: String? = null
    
    // 各风格生成的图片
    private var styleBitmap2: Bitmap? = null
    /**
     * Each slot stays null until setStyleBitmap decodes a result for its index. While a slot is
     * null, choosing that style starts a request, and saving it only shows the failure toast.
     */
    private var styleBitmap5: Bitmap? = null
    private var styleBitmap4: Bitmap? = null
    private var styleBitmap1: Bitmap? = null
    private var styleBitmap3: Bitmap? = null
    
    /**
     * Read from the "type" extra with a default of 1. Nothing else shown here reads it.
     */
    var type = 1
    override fun getLayoutId(): Int {
        return R.layout.activity_image_result
    }
    
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(this, findViewById<RelativeLayout>(R.id.rl))
        
        type = intent.getIntExtra("type",1)
        imageUri = intent?.getStringExtra("imageUri")
        // The same photo fills both the large preview and the original-photo tile, and the tile
        // shows a placeholder while it loads.
        Glide.with(this).load(imageUri).into(findViewById<ImageView>(R.id.iv_picture))
        Glide.with(this).load(imageUri).placeholder(Mipmap.camera_default_pic).into(findViewById(R.id.iv_yuantu))
        /// 默认的原图
        styleIndex = 0
        // At start only the marker for index 0 is visible, and no style is generated until a tile
        // is tapped.
        updateStyleSelection()
        
        // 保存
        ClickUtils.setOnClick(findViewById<TextView>(R.id.tv_save), object : ClickUtils.OnClickListener {
            override fun onClick() {
                // Saving runs inside the full-screen ad call's callback, so it happens only when
                // that function invokes the block.
                loadFullScreenAd {
                    saveStyleImage()
                }
            }
        })
        findViewById<ImageView>(R.id.iv_close).setOnClickListener{
            finish()
        }
        
        // 原图
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_yutu), object : ClickUtils.OnClickListener {
            override fun onClick() {
                // Each tile sets styleIndex before calling displayStyleImage, because that method
                // and any generation it starts read styleIndex.
                loadDefaultRewardAd{
                    styleIndex = 0
                    displayStyleImage()
                }
            }
        })
        
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_rmf), object : ClickUtils.OnClickListener {
            override fun onClick() {
                loadDefaultRewardAd{
                    styleIndex = 1
                    displayStyleImage()
                }
            }
        })
        
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_qtrmf), object : ClickUtils.OnClickListener {
            override fun onClick() {
                loadDefaultRewardAd{
                    styleIndex = 2
                    displayStyleImage()
                }
            }
        })
        
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_qtgmf), object : ClickUtils.OnClickListener {
            override fun onClick() {
                loadDefaultRewardAd{
                    styleIndex = 3
                    displayStyleImage()
                }
            }
        })
        
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_fgmh), object : ClickUtils.OnClickListener {
            override fun onClick() {
                loadDefaultRewardAd{
                    styleIndex = 4
                    displayStyleImage()
                }
            }
        })
        
        ClickUtils.setOnClick(findViewById<RelativeLayout>(R.id.rl_mengm), object : ClickUtils.OnClickListener {
            override fun onClick() {
                loadDefaultRewardAd{
                   styleIndex = 5
                   displayStyleImage()
                }
            }
        })
    }
    
    override fun initData() {}
    
    /**
     * 重置图片
     */
    private fun resetPicture() {
        // Moves the selection marker to the current styleIndex before the preview is replaced.
        updateStyleSelection()
        Glide.with(this).load("").into(findViewById<ImageView>(R.id.iv_picture))
    }
    
    /**
     * 关闭加载框
     * @param success 为 false 时先弹出失败提示框
     */
    fun setLoadingState(success: Boolean) {
        // On failure the error dialog is shown first. The loading dialog is then dismissed only if
        // it exists and is showing.
        if (!success) {
            GenerateFailDialog(this).show()
        }
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }
    
    ///显示加载
    private fun showLoading(){
        // Keeps one dialog instance. Both branches show it, and the first one also creates it with
        // the LoadingDialog style.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(this, R.style.LoadingDialog)
            loadingDialog?.show()
        }else{
            loadingDialog?.show()
        }
    }
    
    
    // 卡通图片
    private fun generateCartoon() {
        // The loader appears before the style is mapped, so the early return below has to close it
        // through setLoadingState(false).
        showLoading()
        var style = ""
        // Maps styleIndex to the style name sent to CartoonApi; for example, index 3 gives
        // "hkcartoon". Index 0, or any value outside 1 to 5, leaves style empty.
        when (styleIndex) {
            1 -> {
                // jpcartoon_head
                style = "jpcartoon_head"
            }
            2 -> {
                style = "jpcartoon"
            }
            3 -> {
                style = "hkcartoon"
            }
            4 -> {
                style = "classic_cartoon"
            }
            5 ->{
                style = "tccartoon"
            }
        }
        // With no style, the failure dialog appears and no compression or request takes place.
        if (style.isNullOrEmpty()) {
            setLoadingState(false)
            return
        }
        val imagePath = FileUtils.getPath(imageUri)
        val imageRequestBuilder = ImageRequestBuilder.with(this, imagePath)
        // Compression runs first, and its output file, not the original, is what gets encoded and
        // sent.
        imageRequestBuilder.setQuality(4)
        imageRequestBuilder.start(object : ImageCallback() {
            override fun onStart() {
            
            }
    
            override fun onSuccess(file: File?) {
                // The compressed file is read as Base64 and passed through ImageDataCodec.encode
                // before the request is made.
                val content = ImageDataCodec.encode(FileUtils.readAsBase64(file?.absolutePath))
                // style is captured when the request is built, and the other arguments are
                // constants here.
                CartoonApi().generate(1, content, "", style, -1, "", object : StyleCallback() {
                    override fun error() {
                        // Dialog and view work from these callbacks is posted to the UI thread
                        // with runOnUiThread.
                        runOnUiThread { setLoadingState(false) }
                    }
                    override fun onSuccess(url: String) {
                        runOnUiThread {
                            // The loader closes before the returned string is decoded and shown.
                            setLoadingState(true)
                           // setStyleBitmap picks the cache slot from styleIndex at the moment it
                           // runs, not from the style the request used.
                           setStyleBitmap(url)
                        }
                    }
                })
            }
        
            // A compression failure ends the same way as a request failure: the failure dialog is
            // shown and the loader is dismissed.
            override fun onError(e: Throwable) {
                runOnUiThread { setLoadingState(false) }
            }
        })
    }
    private fun updateStyleSelection(){
        // Exactly one of the six markers is visible when styleIndex is in 0 to 5. Any other value
        // hides all six.
        findViewById<View>(R.id.view_select_0).visibility = if (styleIndex == 0) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_select_1).visibility = if (styleIndex == 1) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_select_2).visibility = if (styleIndex == 2) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_select_3).visibility = if (styleIndex == 3) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_select_4).visibility = if (styleIndex == 4) View.VISIBLE else View.GONE
        findViewById<View>(R.id.view_select_5).visibility = if (styleIndex == 5) View.VISIBLE else View.GONE
    }
    private fun setStyleBitmap(url:String) {
        // Decodes the returned string with ImageDataCodec.decode, turns the Base64 into a bitmap,
        // caches it in the slot for styleIndex and shows it. Index 0 or any other value does
        // nothing.
        when(styleIndex){
            1 -> {
                styleBitmap1 = FileUtils.base64ToBitmap(ImageDataCodec.decode(url));
                Glide.with(this).load(styleBitmap1).into(findViewById<ImageView>(R.id.iv_picture))
            }
            2 ->{
                styleBitmap2 = FileUtils.base64ToBitmap(ImageDataCodec.decode(url));
                Glide.with(this).load(styleBitmap2).into(findViewById<ImageView>(R.id.iv_picture))
            }
            3 ->{
                styleBitmap3 = FileUtils.base64ToBitmap(ImageDataCodec.decode(url));
                Glide.with(this).load(styleBitmap3).into(findViewById<ImageView>(R.id.iv_picture))
            }

            4 ->{
                styleBitmap4 = FileUtils.base64ToBitmap(ImageDataCodec.decode(url));
                Glide.with(this).load(styleBitmap4).into(findViewById<ImageView>(R.id.iv_picture))
            }

            5 ->{
                styleBitmap5 = FileUtils.base64ToBitmap(ImageDataCodec.decode(url));
                Glide.with(this).load(styleBitmap5).into(findViewById<ImageView>(R.id.iv_picture))
            }

        }

    }
    private fun saveStyleImage() {
        // Index 0 saves straight away and finishes. Indexes 1 to 5 pass their cached bitmap, which
        // may be null, to saveBitmapToTemplates. Other values do nothing.
        when(styleIndex){
            // 原图只保存到相册，不加入模板
            0 -> {
                // The original is read again from imageUri as Base64 and decoded into a bitmap
                // before FileUtils.saveBitmap writes it.
                val path = FileUtils.saveBitmap(FileUtils.base64ToBitmap(FileUtils.readAsBase64(imageUri)), this)
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)))
                ToastUtils.show("保存完成")
                finish()
            }
            1 -> {
               saveBitmapToTemplates(styleBitmap1)
            }
            2 ->{
                saveBitmapToTemplates(styleBitmap2)
            }

            3 ->{
                saveBitmapToTemplates(styleBitmap3)
            }

            4 ->{
                saveBitmapToTemplates(styleBitmap4)
            }
            5 ->{
                saveBitmapToTemplates(styleBitmap5)
            }

        }
    }

    private fun displayStyleImage() {
        // resetPicture runs first so the markers follow styleIndex before the preview is replaced.
        resetPicture()
        when(styleIndex){
            0 ->{
                Glide.with(this).load(imageUri).into(findViewById<ImageView>(R.id.iv_picture))
            }
            1 ->{
                // A null slot means this style has no result yet, so a request is made. Otherwise
                // the cached bitmap is shown without calling CartoonApi.
                if(styleBitmap1 == null){
                   generateCartoon()
                }else{
                    Glide.with(this).load(styleBitmap1).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }
            2 ->{
                if(styleBitmap2 == null){
                    generateCartoon()
                }else{
                    Glide.with(this).load(styleBitmap2).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }
            3 ->{
                if(styleBitmap3 == null){
                    generateCartoon()
                }else{
                    Glide.with(this).load(styleBitmap3).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }
            4 ->{
                if(styleBitmap4 == null){
                    generateCartoon()
                }else{
                    Glide.with(this).load(styleBitmap4).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }
            5 ->{
                if(styleBitmap5 == null){
                    generateCartoon()
                }else{
                    Glide.with(this).load(styleBitmap5).into(findViewById<ImageView>(R.id.iv_picture))
                }
            }

        }

    }
    
    /**
     * 保存到自己的模板
     */
    private fun saveBitmapToTemplates(bitmap: Bitmap?) {
        try {
            // A null bitmap means no generation has succeeded for that style. It only shows the
            // retry toast and keeps the screen open.
            if (null != bitmap) {
                val path = FileUtils.saveBitmap(bitmap, this)
                // 其次把文件插入到系统图库
                sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)))
    
                // New paths go in at index 0, so the stored list runs newest first; for example,
                // ["a","b"] becomes [path,"a","b"]. A missing or empty list is replaced by a new
                // one that holds only this path.
                var templates = AppConfigStore.getList("templates")
                if (templates != null && templates.size > 0) {
                    templates.add(0, path!!)
              } else {
                  templates = mutableListOf()
                  templates.add(path!!);
              }
                // The whole list is written back under "templates" on every save, and the screen
                // closes only after that.
                AppConfigStore.putList("templates", templates)
                ToastUtils.show("保存完成")
                finish()
            } else {
                ToastUtils.show("图像合成失败，请重新合成")
            }
        } catch (e: Exception) {
            // Any exception from writing the file or storing the list is caught, printed and shown
            // as a save-failure toast, and the activity stays open.
            e.printStackTrace()
            ToastUtils.show("保存失败")
        }
    }
    
}
