/*
 * Keeps a newest-first speed test history of at most 20 entries, stored as one Gson JSON string
 * under a single AppConfigStore key. addRecord reads the list through loadRecords, changes it, and
 * writes the whole list back.
 */
package app.speedtest.ui

import app.config.AppConfigStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object SpeedHistoryManager {
    /**
     * 添加记录
     */
    fun addRecord(bean: SpeedRecord) {
        // 先获取已有的记录列表
        val list = loadRecords()
        // At 20 entries the last one, the oldest, is dropped first, so 20 stays 20 after the add.
        if (list.size >= 20) { // 如果记录数达到20则删除最后一条
            list.removeAt(list.size - 1)
            list.add(0, bean) // 添加新记录在第一个
        } else {
            list.add(0, bean) // 添加新记录在第一个
        }
        // 序列化后保存
        val json = Gson().toJson(list)
        AppConfigStore.putString("net_speed_history_list", json)
    }

    fun clearRecords() {
        // 直接存储空字符串来清空记录
        AppConfigStore.putString("net_speed_history_list", "")
    }

    /**
     * 加载网速历史记录
     */
    fun loadRecords(): MutableList<SpeedRecord> {
        val json = AppConfigStore.getString("net_speed_history_list")
        // Missing or empty JSON, including after clearRecords, gives a new empty list.
        if (json == null || json.isEmpty()) return ArrayList<SpeedRecord>()

        val list = Gson().fromJson<MutableList<SpeedRecord>?>(
            json,
            object : TypeToken<MutableList<SpeedRecord>>() {}.type
        )
        // Callers always get a non-null mutable list that addRecord can edit in place.
        return if (list != null && !list.isEmpty()) list else ArrayList<SpeedRecord>()
    }
}
