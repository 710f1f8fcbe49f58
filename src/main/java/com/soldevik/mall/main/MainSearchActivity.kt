/*
 * Search screen that loads the user's saved search history into a grid and lets the user search by
 * typing or by tapping a history entry. It can also clear the history. Every search first posts
 * the whole history to the server through MainSaveSearchHistorytTask, merged with the new keyword.
 * Only that task's success callback opens GoodsListActivity with the keyword. The token read in
 * onCreate is the key sent with every history request. historyList is the same list instance the
 * adapter displays, so it is refreshed in place.
 */
package com.soldevik.mall.main

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.toast.ToastUtils
import com.garvenia.baselibrary.app.AppHelp
import com.garvenia.baselibrary.constant.AppDataUtil
import com.garvenia.baselibrary.http.RetrofitClient
import com.garvenia.baselibrary.http.RxScheduler
import com.garvenia.baselibrary.utils.AppLogUtil
import com.soldevik.activity.li.task.main.MainSaveSearchHistorytTask
import com.soldevik.activity.other.GoodsListActivity
import com.soldevik.applibrary.api.RetrofitInterface
import com.soldevik.mall.R
import com.soldevik.mall.adapter.MainSearchAdapter
import com.soldevik.mall.base.BaseActivity
import kotlinx.android.synthetic.main.act_main_search.*

class MainSearchActivity : BaseActivity(), TextView.OnEditorActionListener, View.OnClickListener,
    MainSearchAdapter.OnHistoryItemClickListener {

    // Assigned in initListView, which must run before initListener registers the item click
    // listener on it.
    private lateinit var historyAdapter: MainSearchAdapter
    // Shared with historyAdapter and changed in place rather than reassigned, so the adapter keeps
    // showing this instance.
    private var historyList: MutableList<String> = ArrayList()
    var key: String = ""
    var client: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing token becomes an empty string, so the requests always receive a non-null key.
        key = AppDataUtil.getToken() ?: ""
        client = "Android"
    }

    override fun initContentView() {
        setContentView(R.layout.act_main_search)
    }

    override fun initView() {
        // Order matters here because initListener uses historyAdapter, which initListView creates.
        initListView()
        initListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after coming back from the goods
        // list, so the field is emptied and the history reloaded each time.
        search_et.setText("")
        requestSearchHistory()
        AppHelp.openSoftInput(this, search_et, IS_SHOW_SOFT_INPUT, 500)
    }

    override fun initListener() {
        back_iv.setOnClickListener(this)
        clean_tv.setOnClickListener(this)
        search_et.setOnEditorActionListener(this)
        historyAdapter.setOnHistoryItemClickListener(this)
    }

    private fun initListView() {
        historyAdapter = MainSearchAdapter(historyList)
        val chipLayoutManager = GridLayoutManager(mContext, HISTORY_ITEM_NUM)
        history_rv.layoutManager = chipLayoutManager
        history_rv.adapter = historyAdapter
    }

    private fun requestSearchHistory() {
        RetrofitClient.getInstance().getRetrofit().create(RetrofitInterface::class.java)
            .onGetSearchHistory(key)
            .compose(RxScheduler.Flo_io_main())
            .subscribe({ bean ->
                if (bean.error_code.equals(0)) {
                    val history = bean.datas.history
                    // A null history from the server empties the list instead of leaving the
                    // previous entries on screen.
                    if (history == null) {
                        historyList.clear()
                    } else {
                        historyList.clear()
                        historyList.addAll(history)
                    }
                    // Needed because historyList was changed directly and the adapter is not told
                    // otherwise.
                    historyAdapter.notifyDataSetChanged()
                } else {
                    ToastUtils.show(bean.message)
                }
            }, { e ->
                AppLogUtil.e(e.message)
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.back_iv -> {
                finish()
            }
            R.id.clean_tv -> {
                //清除历史
                cleanHistory()
            }
        }
    }

    /**
     * 保存历史记录
     */
    private fun saveHistory(saveData: String) {
        // The payload is the current history plus saveData, so the server stores the full updated
        // list rather than one entry.
        object : MainSaveSearchHistorytTask(
            key,
            client,
            formatHistoryData(historyList, saveData)
        ) {
            override fun doPostSuccess() {
                goNext(saveData)
            }
        }.onPostExecute()
    }

    /**
     * 清除历史
     */
    private fun cleanHistory() {
        // An empty string is posted to stand for no history, and the grid is emptied only after
        // the server accepts it.
        object : MainSaveSearchHistorytTask(
            key,
            client,
            ""
        ) {
            override fun doPostSuccess() {
                historyAdapter.replaceData(ArrayList())
            }
        }.onPostExecute()
    }

    private fun goNext(saveData: String) {
        val intent = Intent(this, GoodsListActivity::class.java)
        intent.putExtra("keyword", saveData)
        startActivity(intent)
    }

    // Duplicates collapse in the set, so datas of "shoes" and "bag" with content "bag" yields just
    // those two quoted entries, joined by a comma, in the set's iteration order. Because content
    // is always added, the set is never empty, and the substring always strips exactly one
    // trailing comma before the closing bracket.
    private fun formatHistoryData(datas: List<String>, content: String): String {
        val set: MutableSet<String> = ArraySet()
        set.addAll(datas)
        set.add(content)
        val strBuilder = StringBuilder()
        strBuilder.append("[")
        for (str in set) {
            strBuilder.append("\"").append(str).append("\"").append(",")
        }
        val result = strBuilder.toString()
        val subResult = result.substring(0, result.length - 1)
        return "$subResult]"
    }

    private fun search(keyword: String) {
        // Blank input is ignored, so neither a save nor navigation happens.
        if (keyword != "") {
            saveHistory(keyword)
        }
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search(v?.text.toString())
        }
        return false
    }

    // Tapping a history entry takes the same save-then-navigate path, and the set in
    // formatHistoryData keeps the entry from being stored twice.
    override fun onClick(itemData: String) {
        search(itemData)
    }

    companion object {
        /**
         * Passed to AppHelp.openSoftInput in onResume together with a delay of 500.
         */
        private const val IS_SHOW_SOFT_INPUT = true
        //历史记录显示列数
        private const val HISTORY_ITEM_NUM = 4
    }

}
