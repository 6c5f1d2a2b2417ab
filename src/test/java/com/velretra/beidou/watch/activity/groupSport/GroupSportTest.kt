package com.velretra.beidou.watch.activity.groupSport

import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.activity.base.SplashActivity
import com.velretra.beidou.watch.model.WebSocketManager
import com.velretra.beidou.watch.robo.AppHost
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * E8 group sport: a member joins the captain's group on this phone and both are in its lobby; the
 * captain's phone is a socket client of the backend stand-in, as its app would be.
 */
@RunWith(RobolectricTestRunner::class)
class GroupSportTest {

    @After
    fun tearDown() {
        WebSocketManager.getInstance().disconnect()
        AppHost.finishAll()
    }

    @Test
    fun membersSeeEachOthersStatusOverTheSocketAndTheCaptainEndsTheGroupForAll() {
        AppHost.server
        // the captain, on another phone: signed in, group created, in the lobby with the socket open
        AppHost.post("sms/dispatch", null, "phone" to "13800001521", "type" to "login")
        val token = AppHost.post("user/loginBySmsCode", null, "phone" to "13800001521",
            "smsCode" to AppHost.server.lastSmsCode("13800001521")).getJSONObject("info").getString("token")
        AppHost.post("user/userInfo/update", token, "userName" to "Captain")
        val captainId = AppHost.post("user/userInfo/query", token).getJSONObject("info").getString("userId")
        val endDate = LocalDate.now().plusDays(3).toString()
        val group = AppHost.post("groupRoom/create", token, "groupName" to "Lake ride", "endDate" to endDate).getJSONObject("info")
        val groupId = group.getIntValue("groupId")
        // a second member, on a third phone, has joined too
        AppHost.post("sms/dispatch", null, "phone" to "13800001523", "type" to "login")
        val otherToken = AppHost.post("user/loginBySmsCode", null, "phone" to "13800001523",
            "smsCode" to AppHost.server.lastSmsCode("13800001523")).getJSONObject("info").getString("token")
        val otherId = AppHost.post("user/userInfo/query", otherToken).getJSONObject("info").getString("userId")
        AppHost.post("groupRoom/join", otherToken, "inviteCode" to group.getString("inviteCode"))
        fun message(type: Int, vararg fields: Pair<String, Any>) = JSON.toJSONString(mapOf("groupId" to groupId, "msgType" to type,
            "sendTime" to System.currentTimeMillis(), "senderInfo" to mapOf("userId" to captainId, "userName" to "Captain"), *fields))
        val heard = LinkedBlockingQueue<JSONObject>()
        val captain = OkHttpClient().newWebSocket(Request.Builder().url(AppHost.server.socketUrl() + "$groupId/$captainId").build(),
            object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    webSocket.send(message(7, "socketStatus" to 1))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    heard.add(JSON.parseObject(text))
                }
            })

        // the member, on this phone: from the app's start to the group page, joining by the invitation code
        val memberId = AppHost.signIn("13800001522", *AppHost.completeProfile).userId
        AppHost.launch(SplashActivity::class.java)
        AppHost.settle(3000)
        ARouter.getInstance().build("/app/activity/group/add").navigation() // as the watch tools open it
        AppHost.settle(1500)
        AppHost.current!!.findViewById<View>(R.id.btn_add_team).performClick()
        AppHost.settle(300)
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.dialogEdit).setText(group.getString("inviteCode"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.dialogButtonRight).performClick()
        AppHost.settle(3000)

        val lobby = AppHost.current as StartGroupSportActivity
        assertEquals("Ends on $endDate", lobby.binding.tvTip.text.toString())
        fun member(id: String) = lobby.adapter.data.single { it.userId == id }
        assertEquals(1, member(captainId).socketStatus)
        // the member's status reaches the captain over the socket
        val status = heard.poll(5, TimeUnit.SECONDS)!!
        assertEquals(7, status.getIntValue("msgType"))
        assertEquals(memberId, status.getJSONObject("senderInfo").getString("userId"))
        assertEquals(1, status.getIntValue("socketStatus"))
        // and the captain's reaches the member: the captain's watch is now connected
        captain.send(message(6, "deviceStatus" to 1))
        AppHost.settle(1500)
        assertEquals(1, member(captainId).deviceStatus)

        // the second member quits and says so (5, quit): only that member is marked, the group goes on
        AppHost.post("groupRoom/quit", otherToken, "groupId" to groupId.toString())
        val other = OkHttpClient().newWebSocket(Request.Builder().url(AppHost.server.socketUrl() + "$groupId/$otherId").build(),
            object : WebSocketListener() {})
        other.send(JSON.toJSONString(mapOf("groupId" to groupId, "msgType" to 1, "senderInfo" to mapOf("userId" to otherId), "activityStatus" to 5)))
        AppHost.settle(1500)
        assertEquals(5, member(otherId).activityStatus)
        assertEquals(1, lobby.adapter.groupListInfo!!.groupInfo!!.status)
        other.close(1000, null)

        // the captain ends the group
        AppHost.post("groupRoom/quit", token, "groupId" to groupId.toString())
        captain.send(message(1, "activityStatus" to 5))
        AppHost.settle(1500)
        assertEquals(3, lobby.adapter.groupListInfo!!.groupInfo!!.status)
        assertTrue(AppHost.server.records("group").none { it.getIntValue("groupId") == groupId })
        captain.close(1000, null)
    }
}
