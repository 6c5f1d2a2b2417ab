/*
 * Shows the current user's stored push messages in a list, lets the user delete them, and opens a
 * message's detail screen on tap. Loading and clearing do the database work in an IO coroutine,
 * then switch to the main thread to refresh the adapter and show an empty view when nothing is
 * left. list holds the messages on screen and is replaced on each load.
 */
package com.velretra.beidou.watch.activity.user

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager

import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.adapter.MessageAdapter
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.databinding.ActivityMessageBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 消息记录
 */
class MessageActivity:BaseHeaderActivity<ActivityMessageBinding>(){
    val msgAdapter = MessageAdapter()

    var list: MutableList<GetuiPersonal> = mutableListOf()
    override fun initView() {
        super.initView()
        setTitle(getString(R.string.title_message))
        setRightDrawableVisibility(View.GONE)
        setRightViewVisibility(View.VISIBLE)
        setRightText(getString(R.string.delete_message))
        setRightTextColor(getColor(R.color.app_light_red))
        with(binding.recyclerMessage){
            layoutManager = LinearLayoutManager(context)
            adapter = msgAdapter
        }
        setRightClickListener {
            launchIO {
                AppDatabase.pushMessageDao.clear()
                withContext(Dispatchers.Main){
                    list.clear()
                    msgAdapter.setList(list)
                    msgAdapter.notifyDataSetChanged()
                    msgAdapter.setEmptyView(R.layout.view_no_message)
                }
            }
        }

        msgAdapter.setOnItemClickListener { _, _, position ->
            msgAdapter.data[position].read = true
            msgAdapter.notifyItemChanged(position)
            val intent = Intent(this, MsgContentActivity::class.java)
            intent.putExtra("msgId", msgAdapter.data[position].id)
            startActivity(intent)
        }
    }

    override fun initData() {
        launchIO {
            // With no stored user, a default UserInfo supplies the userId used for the query.
            val userInfo = AppDatabase.userInfoDao.getCurrentUserInfo() ?: UserInfo()
            list = AppDatabase.pushMessageDao.getAllData(userInfo.userId)
            withContext(Dispatchers.Main) {
                msgAdapter.setList(list)
                msgAdapter.notifyDataSetChanged()
                if(msgAdapter.data.isEmpty()){
                    msgAdapter.setEmptyView(R.layout.view_no_message)
                }
            }
        }
    }
}
