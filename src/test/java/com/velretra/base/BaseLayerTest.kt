/*
 * Two Robolectric tests of the base layer, run under KApplication. One checks that a confirm
 * dialog opened by a BaseActivity page passes the pressed button to its listener. The other checks
 * that KMessageCenter delivers posted messages by tag, hands a sticky message to a subscriber that
 * registers later, and stops delivering after unregister. Both call idle() after each action and
 * before reading results, so work queued on the main looper has run.
 */
package com.velretra.base

import android.app.Dialog
import android.os.Looper
import android.widget.Button
import com.velretra.base.databinding.DialogNoteBaseBinding
import com.velretra.base.view.dialog.KDialogHelper
import com.velretra.base.view.dialog.OnDialogButtonClickListener
import com.velretra.common.message.KMessageCenter
import com.velretra.common.message.KSubscriber
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** A page built on BaseActivity that asks for confirmation as soon as it is shown. */
class ConfirmPage : BaseActivity<DialogNoteBaseBinding>() {
    /**
     * Holds each button code the listener is given, in order. The test expects exactly one entry.
     */
    val clicks = ArrayList<Int>()
    override fun initView() {
        KDialogHelper.showConfirmDialog(this, message = "Delete?", listener = object : OnDialogButtonClickListener {
            override fun onClick(dialog: Dialog, button: Int, data: String) {
                clicks.add(button)
            }
        })
    }
    override fun initData() {}
}

/**
 * A subscriber whose onFortyOne is marked for tag 41 only. got keeps every payload it receives, in
 * arrival order.
 */
class Receiver {
    val got = ArrayList<Any?>()
    @KSubscriber(tag = 41)
    private fun onFortyOne(data: Any?) { got.add(data) }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = KApplication::class)
class BaseLayerTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun confirmDialogButtonReachesListener() {
        // setup() takes the activity through creation to resumed. ConfirmPage opens its dialog
        // from initView.
        val page = Robolectric.buildActivity(ConfirmPage::class.java).setup().get()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Button>(R.id.dialogButtonRight).performClick()
        idle()
        assertEquals(listOf(KDialogHelper.BUTTON_RIGHT), page.clicks)
    }

    @Test
    fun messagesReachSubscribersByTagAndStickyOnesLateSubscribers() {
        // early registers before anything is posted. The tag 42 message must not reach it, so got
        // holds only "a".
        val early = Receiver()
        KMessageCenter.getDefault().register(early)
        KMessageCenter.buildMessage().setTag(41).setData("a").post()
        KMessageCenter.buildMessage().setTag(42).setData("other").post()
        idle()
        assertEquals(listOf<Any?>("a"), early.got)

        // The sticky message is posted before late exists, yet late still receives true when it
        // registers.
        KMessageCenter.buildMessage<Boolean>().setTag(41).setData(true).postSticky()
        val late = Receiver()
        KMessageCenter.default.register(late)
        idle()
        assertEquals(listOf<Any?>(true), late.got)

        // early was still registered when true was posted, so its list is "a", true. After
        // unregister, "b" must not be added.
        KMessageCenter.default.unregister(early)
        KMessageCenter.buildMessage().setTag(41).setData("b").post()
        idle()
        assertEquals(listOf<Any?>("a", true), early.got)
    }
}
