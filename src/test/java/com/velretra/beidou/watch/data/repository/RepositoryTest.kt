/*
 * Checks that the repositories reach the test backend and return the app's models. One sport
 * record is uploaded for a signed-in user and read back through the month summary, the detail and
 * the latest-seven calls. A refused SMS request is checked for its result code and the server's
 * remark. Each test first reads AppHost.server and then runs initApp, and AppHost.finishAll ends
 * it.
 */
package com.velretra.beidou.watch.data.repository

import com.velretra.beidou.watch.App
import com.velretra.beidou.watch.data.model.SportData
import com.velretra.beidou.watch.robo.AppHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** D4: repository calls go through the app's RetrofitUtils to the backend and come back as the app's models. */
@RunWith(RobolectricTestRunner::class)
class RepositoryTest {

    @Before
    fun setUp() {
        // The value is discarded, so only the access matters, and it happens before initApp.
        AppHost.server
        App.application.initApp()
    }

    @After
    fun tearDown() = AppHost.finishAll()

    @Test
    fun uploadedSportComesBackInMonthDetailAndLatest() = runBlocking {
        AppHost.signIn("13900000401")
        val repo = SportDataRepository.getInstance()
        val sport = SportData().apply {
            activityIndex = 7; sportType = "1"; watchName = "TA900"; startSportTime = "2026-11-03 07:00:00"
            endSportTime = "2026-11-03 07:30:00"; actTime = 1800; calories = 210; distance = 5000
        }
        val up = repo.uploadSportData(sport)
        assertTrue(up.isSuccess)

        // With exactly one record in the month, each total equals that record's own value: 1
        // session, 210 calories and 1800 seconds.
        val month = repo.getSportMonth("2026-11-01", "1").info!!
        assertEquals(1, month.frequencyTotal)
        assertEquals(210, month.calorieTotal)
        assertEquals(1800, month.durationTotal)
        val item = month.data!!.single()
        assertEquals("2026-11-03 07:00:00", item.startSportTime)
        assertEquals(5000, item.distance)

        // The detail is looked up by the id the server assigned, which is only known from the
        // month list.
        val detail = repo.getSportDetail(item.id, "1", item.startSportTime).info!!
        assertEquals(7, detail.activityIndex) // sent and read back as "index"
        assertEquals("TA900", detail.watchName)

        val latest = repo.getLatest7SportData().info!!
        // Only one record was uploaded, so the latest-seven list must hold that single id and
        // nothing else.
        assertEquals(listOf(item.id), latest.map { it.id })
    }

    @Test
    fun refusedRequestKeepsTheServersRemark() = runBlocking {
        val answer = UserRepository.getInstance().requestSMSCode("12", "login")
        assertFalse(answer.isSuccess)
        // A refusal comes back as result 0 with isSuccess false, and the remark is passed through
        // unchanged.
        assertEquals(0, answer.result)
        assertEquals("invalid phone number", answer.remark)
    }
}
