/*
 * Shows a stored list of PasswordInfo entries and lets the user add, edit, delete or copy them.
 * The list is kept as one JSON string under the key "password_list" in AppConfigStore, which Gson
 * decodes into the RecyclerView's ResultFragment adapter. Every item action and the add button run
 * only inside the callback passed to loadInterstitialAd. Adding and editing open
 * PasswordEditActivity with request code 999, and its return triggers a fresh read of the stored
 * JSON. initView must create the adapter before loadPasswords runs, because loadPasswords
 * dereferences it with !!.
 */
package com.bratatro.jgfgvg.wifi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.permission.loadBannerAd
import app.ads.permission.loadInterstitialAd
import app.common.dialog.DeleteConfirmDialog
import app.list.adapter.ResultFragment
import app.common.utils.ClickUtils
import app.common.utils.StatusBarUtils
import app.config.AppConfigStore
import com.data.model.PasswordInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bratatro.jgfgvg.base.BaseActivity
import com.yn.wifi.tigerking.R

class PasswordListActivity : BaseActivity() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The list is reloaded for any result code, including a cancelled edit, so the screen
        // always matches whatever PasswordEditActivity left in storage.
        if (requestCode == 999) {
            loadPasswords()
        }
    }

    /**
     * Stays null until initView assigns it, so any call that reaches loadPasswords before then
     * throws.
     */
    private var adapter: ResultFragment? = null

    /**
     * Rewrites the stored JSON without the entry whose id matches the given item, then redraws the
     * list from storage rather than editing the adapter directly.
     */
    private fun removePassword(passwordInfo: PasswordInfo) {
        // 1. 获取当前密码列表
        val jsonString = AppConfigStore.getString("password_list")
        val gson = Gson()
        val type = object : TypeToken<List<PasswordInfo>>() {}.type
        // The cast to MutableList works because Gson builds an ArrayList when it decodes into a
        // List type.
        val passwordList = gson.fromJson<List<PasswordInfo>>(jsonString, type) as MutableList<PasswordInfo>

        // 2. 通过 id 删除目标密码
        val passwordToDelete = passwordList.find { it.id == passwordInfo.id }
        // Only the first entry with a matching id is removed. If no id matches, the same list is
        // written back unchanged.
        passwordToDelete?.let {
            passwordList.remove(it)
        }

        // 3. 保存更新后的列表
        AppConfigStore.putString("password_list", gson.toJson(passwordList))

        // 4. 重新加载列表
        loadPasswords()
    }

    fun loadPasswords() {

        // 1. 获取存储的 JSON 数据
        val jsonString: String? = AppConfigStore.getString("password_list")

        // 2. 如果 JSON 为空，显示空列表
        if (jsonString.isNullOrEmpty()) {
            // A missing or empty stored string gives the adapter an empty list, which shows the
            // empty view set in initView.
            adapter!!.setNewData(ArrayList())
            return
        }

        // 3. 解析 JSON 数据
        val gson = Gson()
        val type = object : TypeToken<List<PasswordInfo>>() {}.type
        val passwordList: List<PasswordInfo> = gson.fromJson(jsonString, type)
        // 4. 检查解析后的列表是否为空
        if (passwordList.isNotEmpty()) {
            // Both branches hand the adapter a list, so an empty JSON array and a missing key look
            // the same on screen.
            adapter!!.setNewData(passwordList as MutableList<PasswordInfo>)
        } else {
            adapter!!.setNewData(ArrayList())
        }
    }


    private fun initAd() {
        loadBannerAd(findViewById<FrameLayout>(R.id.fl_a_container))

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_password_list
    }

    override fun initView(savedInstanceState: Bundle?) {
        AppConfigStore.put("isFirst1", true)
        AppConfigStore.put("isFirst", true)
        StatusBarUtils.fitStatusBar(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarUtils.setDarkMode(this, false)
        initAd()
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            this.finish()
        }
        val layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        );
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        adapter = ResultFragment(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter!!.setEmptyView(R.layout.list_empty)
        // The lambda's adapter parameter shadows the field. Position indexes its current data,
        // which is the last list passed to setNewData.
        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            val passwordInfo = adapter.data[position] as PasswordInfo
            when (view.id) {
                R.id.ll_edit -> {
                    loadInterstitialAd {
                        startActivityForResult(
                            Intent(this, PasswordEditActivity::class.java)
                                .putExtra("password_id", passwordInfo.id),
                            999
                        )
                    }

                }

                R.id.ll_delete -> {
                    loadInterstitialAd {
                        // The dialog shows the item's name, and the entry is removed only if the
                        // user confirms.
                        val deleteDialog = DeleteConfirmDialog(this, passwordInfo.name!!)
                        deleteDialog.setOnConfirm {
                            removePassword(passwordInfo)
                        }
                        deleteDialog.show()
                    }
                }

                R.id.tv_copy_account -> {
                    loadInterstitialAd {
                        val clipboard =
                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                "Label",
                                passwordInfo.name
                            )
                        )
                        // Both copy branches put one field on the clipboard as plain text, with
                        // the same label and the same toast.
                        Toast.makeText(this.application, "复制成功", Toast.LENGTH_SHORT).show()
                    }
                }

                R.id.tv_copy_password -> {
                    loadInterstitialAd {
                        val clipboard =
                            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        clipboard.setPrimaryClip(
                            ClipData.newPlainText(
                                "Label",
                                passwordInfo.password
                            )
                        )
                        Toast.makeText(this.application, "复制成功", Toast.LENGTH_SHORT).show()
                    }

                }
            }
        }
        ClickUtils.setOnClick(findViewById<TextView>(R.id.tv_password_add)) {
            loadInterstitialAd {
                // The add button passes -1 where the edit path passes the selected item's id. Both
                // use request code 999, so onActivityResult reloads the list after either one.
                startActivityForResult(
                    Intent(this, PasswordEditActivity::class.java)
                        .putExtra("password_id", -1),
                    999
                )
            }

        }
        // This first load runs only after the adapter and its empty view have been set up above.
        loadPasswords()

    }
}
