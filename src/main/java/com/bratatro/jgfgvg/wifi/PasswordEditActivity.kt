/*
 * Edits the password list kept as JSON in AppConfigStore. On open it parses the whole list and
 * fills the fields when an entry has the given id. On save it replaces that entry or appends a new
 * one, writes the whole list back and returns RESULT_OK.
 */
package com.bratatro.jgfgvg.wifi

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.common.utils.StatusBarUtils
import app.config.AppConfigStore
import com.bratatro.jgfgvg.base.BaseActivity
import com.data.model.PasswordInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.yn.wifi.tigerking.R

/** Adds ("password_id" -1) or edits a saved password in the stored "password_list". */
class PasswordEditActivity : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_password_edit

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.fitStatusBar(this, findViewById(R.id.rl_top))
        val id = intent.getIntExtra("password_id", -1)
        // A missing or empty stored string gives an empty list.
        val list: MutableList<PasswordInfo> = AppConfigStore.getString("password_list")?.takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, object : TypeToken<MutableList<PasswordInfo>>() {}.type) } ?: ArrayList()
        val etName = findViewById<EditText>(R.id.et_name)
        val etPassword = findViewById<EditText>(R.id.et_password)
        list.find { it.id == id }?.let {
            etName.setText(it.name)
            etPassword.setText(it.password)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_save).setOnClickListener {
            // A new entry gets one more than the highest id: ids 1 and 4 give 5, and an empty list
            // gives 1.
            val info = PasswordInfo(if (id == -1) (list.maxOfOrNull { it.id } ?: 0) + 1 else id,
                etName.text.toString(), etPassword.text.toString())
            val index = list.indexOfFirst { it.id == id }
            // An id passed in but absent from the list, for example 9, is appended under that same
            // id.
            if (index >= 0) list[index] = info else list.add(info)
            AppConfigStore.putString("password_list", Gson().toJson(list))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
