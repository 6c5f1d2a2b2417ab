/*
 * Exercises the Room DAOs directly, with no backend: users, watch devices, push messages and the
 * sleep, body and sport upload queues. Each test writes through a DAO or a model's save(), then
 * reads back through the DAO's queries to check which row is current, kept, replaced or gone. The
 * rows use user ids and keys that differ between tests, and AppHost.finishAll runs after each one.
 */
package com.velretra.beidou.watch.database

import com.velretra.beidou.watch.ble.model.HealthBodyData
import com.velretra.beidou.watch.data.model.SleepResultData
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.data.model.UserInfo
import com.velretra.beidou.watch.data.model.msg.GetuiPersonal
import com.velretra.beidou.watch.database.entity.BleEntity
import com.velretra.beidou.watch.robo.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D4: the app's Room database keeps the records its jobs rely on, by the DAOs' rules. */
@RunWith(RobolectricTestRunner::class)
class DaoTest {

    @After
    fun tearDown() = AppHost.finishAll()

    /**
     * The phone is built from the id, so user("501", ...) gets "1390000501".
     */
    private fun user(id: String, token: String) = UserInfo().apply { userId = id; this.token = token; userPhone = "1390000$id" }

    @Test
    fun usersSwitchLogOutAndKeepBindings() = runBlocking {
        val dao = AppDatabase.getUserInfoDao()
        // Each insertAndUpdate makes that user current, so after 501 and then 502, 502 is current.
        dao.insertAndUpdate(user("501", "t-a"))
        dao.insertAndUpdate(user("502", "t-b"))
        assertEquals("502", dao.getCurrentUserInfo()!!.userId)
        // Inserting 501 again updates its existing row with the new token and makes it current
        // once more.
        dao.insertAndUpdate(user("501", "t-a2"))
        assertEquals("t-a2", dao.getCurrentUserInfo()!!.token)

        // Binding info goes to the current user, 501; passing null for the last argument leaves
        // wechat null.
        dao.updateBindingInfo("13911112222", "qq-1", null)
        // Logout keeps the row and its bindings and only blanks the token to "".
        dao.logout()
        val current = dao.getCurrentUserInfo()!!
        assertEquals("", current.token)
        assertEquals("13911112222", current.userPhone)
        assertEquals("qq-1", current.qq)
        assertNull(current.wechat)
        dao.insertAndUpdate(user("502", "t-b")) // the other user kept its token
        assertEquals("t-b", dao.getCurrentUserInfo()!!.token)
    }

    @Test
    fun boundAndMasterDevices() = runBlocking {
        val dao = AppDatabase.getBleDeviceDao()
        // Only the first device is bound and master; the second keeps BleEntity's defaults for
        // those flags.
        dao.insert(BleEntity(userId = "u511", name = "TA900-1", address = "AA:00:00:00:05:11", hasBound = true, isMaster = true))
        dao.insert(BleEntity(userId = "u511", name = "TA600-2", address = "AA:00:00:00:05:12"))
        assertEquals("TA900-1", dao.queryBoundDevice("u511")!!.name)
        assertEquals("AA:00:00:00:05:11", dao.queryMasterDevice(true)!!.address)
        assertEquals("TA600-2", dao.queryDeviceBy("TA600-2", "AA:00:00:00:05:12")!!.name)

        // Removing the one bound master device leaves no answer for either lookup, which shows the
        // second device is neither bound nor master.
        assertEquals(1, dao.deleteDeviceBy("TA900-1"))
        assertNull(dao.queryBoundDevice("u511"))
        assertNull(dao.queryMasterDevice(true))
        // After the delete by name, one row is left for u511, and deleteAll removes it.
        assertEquals(1, dao.deleteAll("u511"))
    }

    @Test
    fun pushMessagesAreUnreadUntilMarked() = runBlocking {
        val dao = AppDatabase.getPushMessageDao()
        // Two unread messages go to u521; 5213 goes to another user and must not show up in u521's
        // queries.
        listOf(5211, 5212).forEach { msgId ->
            dao.insert(GetuiPersonal().apply { id = msgId; title = "t$msgId"; userId = "u521"; read = false })
        }
        dao.insert(GetuiPersonal().apply { id = 5213; userId = "u522" })
        // getAllData returns the higher id first, so 5212 comes before 5211.
        assertEquals(listOf(5212, 5211), dao.getAllData("u521").map { it.id })
        assertEquals(2, dao.getUnReadData("u521").size)

        val msg = dao.getData("u521", 5211)!!
        // Marking 5211 read and updating it leaves 5212 as the only unread message.
        msg.isRead = true
        dao.update(msg)
        assertEquals(listOf(5212), dao.getUnReadData("u521").map { it.id })
        // clear is not scoped to a user; it empties the table.
        dao.clear()
        assertEquals(0, dao.getAllData("u521").size)
    }

    @Test
    fun uploadQueuesHoldRecordsUntilDeleted() = runBlocking {
        val sleepDao = AppDatabase.getHealthSleepDataDao()
        // The two sleep saves for one date keep the first row: the score stays 82, not 40.
        SleepResultData().apply { date = "2026-05-31"; score = 82f }.save()
        SleepResultData().apply { date = "2026-05-31"; score = 40f }.save() // a day is kept once
        val sleep = sleepDao.getSleepData().single { it.date == "2026-05-31" }
        assertEquals(82f, sleep.score)
        sleepDao.delete(sleep)
        assertEquals(0, sleepDao.getSleepData().count { it.date == "2026-05-31" })

        val bodyDao = AppDatabase.healthBodyDataDao
        HealthBodyData().apply { date = "2026-05-31"; hrMax = 150 }.save()
        // Body data behaves the other way round from sleep data: the later save for the same date
        // wins, so hrMax is 160.
        HealthBodyData().apply { date = "2026-05-31"; hrMax = 160 }.save() // a day's newer summary replaces it
        val body = bodyDao.getAllData().single { it.date == "2026-05-31" }
        assertEquals(160, body.hrMax)
        bodyDao.delete(body)
        assertEquals(0, bodyDao.getAllData().count { it.date == "2026-05-31" })

        val sportDao = AppDatabase.getSportDataDao()
        // Sport rows are read back by the pair of timeStamp and activityType.
        sportDao.insert(SportData().apply { timeStamp = 1780000531L; activityType = 2; startSportTime = "2026-05-31 06:00:00" })
        val sport = sportDao.getAllDataByItem(1780000531L, 2).single()
        assertEquals("2026-05-31 06:00:00", sport.startSportTime)
        // The timestamp query may also return rows from other tests, so only this timestamp is
        // compared.
        assertEquals(listOf(1780000531L), sportDao.getAllDataForTimeStamp().map { it.timeStamp }.filter { it == 1780000531L })
        sportDao.delete(sport)
        assertEquals(0, sportDao.getAllData().count { it.timeStamp == 1780000531L })
    }
}
