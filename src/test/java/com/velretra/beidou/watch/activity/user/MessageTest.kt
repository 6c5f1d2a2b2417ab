/*
 * Checks the inbox reached from the mine tab's bell. The message is put straight into the Room
 * push-message table for the signed-in user while the mine tab opens, so the inbox has one unread
 * entry. One test opens that entry and checks its text and its read flag in Room. The other
 * presses the delete button and checks that both the adapter and the table are empty.
 */
package com.velretra.beidou.watch.activity.user

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.beidou.watch.database.AppDatabase
import com.velretra.beidou.watch.fragment.main.openMine
import com.velretra.beidou.watch.robo.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** C3: the inbox (from the mine tab's bell) lists the user's messages; opening one shows it and marks it read. */
@RunWith(RobolectricTestRunner::class)
class MessageTest {

    @After
    fun tearDown() = AppHost.finishAll()

    /**
     * Set by openInbox's callback and used later to query that user's messages in Room.
     */
    private var userId = ""

    /** The inbox of a user who has one unread message. */
    private fun openInbox(phone: String, id: Int): MessageActivity {
        // The block gets the signed-in user's id; inside apply, userId is the message's own field.
        val mine = openMine(phone) { uid ->
            userId = uid
            val msg = GetuiPersonal().apply { this.id = id; userId = uid; title = "Welcome"; content = "Your watch is ready"; type = "text" }
            runBlocking { AppDatabase.getPushMessageDao().insert(msg) }
        }
        mine.findViewById<View>(R.id.iv_mine_msg).performClick()
        AppHost.settle(1500)
        return AppHost.current as MessageActivity
    }

    @Test
    fun openingAMessageShowsItAndMarksItRead() {
        val list = openInbox("13800083001", 83001).findViewById<RecyclerView>(R.id.recycler_message)
        // A measure and a layout of 1000 × 2000 create the row views, so the view holder at
        // position 0 exists.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppHost.settle(1500)
        val page = AppHost.current as MsgContentActivity
        assertEquals("Your watch is ready", page.findViewById<TextView>(R.id.contentTextView).text.toString())
        // The same id that was inserted must now come back with isRead set.
        assertTrue(runBlocking { AppDatabase.getPushMessageDao().getData(userId, 83001) }!!.isRead)
    }

    @Test
    fun deletingEmptiesTheInbox() {
        val page = openInbox("13800083002", 83002)
        page.findViewById<View>(R.id.rightButton).performClick()
        AppHost.settle(1000)
        // The list on screen and the stored messages are both empty after the delete.
        assertEquals(0, page.msgAdapter.data.size)
        assertEquals(0, runBlocking { AppDatabase.getPushMessageDao().getAllData(userId) }.size)
    }
}
