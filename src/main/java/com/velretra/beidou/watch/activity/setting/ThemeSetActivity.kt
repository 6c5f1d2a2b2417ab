/*
 * Lets the user pick a follow-system, light or dark theme mode, and applies the choice only when
 * save is tapped. currentMode is read from ThemeManager when the activity is constructed. newMode
 * starts as a copy of it in initData and changes with the three row listeners. The chosen row is
 * marked with a 20dp icon on its right side. On save, an unchanged mode does nothing; otherwise
 * the mode is stored, the screen finishes and a theme-change event carrying true is posted through
 * KMessageCenter.
 */
package com.velretra.beidou.watch.activity.setting

import android.view.View
import com.velretra.base.BaseHeaderActivity
import com.velretra.beidou.watch.R
import com.velretra.beidou.watch.databinding.ActivityThemeSetBinding
import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter
import com.velretra.common.utils.ScreenUtils
import unnamed.ThemeManager
import unnamed.ThemeManager.ThemeMode

/**
 *  主题设置界面
 */
class ThemeSetActivity : BaseHeaderActivity<ActivityThemeSetBinding>() {
    /**
     * 用户当前选择的模式
     */
    var newMode: ThemeMode = ThemeMode.FOLLOW_SYSTEM

    /**
     * 当前已经设置的跟随模式
     */
    var currentMode: ThemeMode = ThemeManager.getSavedThemeMode()

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        // Starting from the saved mode means a save with no row tapped counts as unchanged.
        newMode = currentMode

        setTitle(getString(R.string.title_theme_set))

        setRightText(getString(R.string.save))
        setRightViewVisibility(View.VISIBLE)
        setRightDrawableVisibility(View.GONE)
        setRightClickListener {
            // Save with an unchanged selection keeps the screen open, writes nothing and posts no
            // event.
            if (newMode == currentMode) {
                return@setRightClickListener
            }

            ThemeManager.setThemeMode(newMode)
            // 结束当前界面
            finish()
            // finish() does not stop this lambda, so the event is still posted after the activity
            // is told to close.
            KMessageCenter
                .buildMessage()
                .setTag(EventMessage.EVENT_THEME_CHANGE)
                .setData(true)
                .post()
        }

        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to 20dp
        // by 20dp. The same instance is reused for whichever row is marked.
        val drawDefault = getDrawable(R.drawable.ic_device_selected)
        drawDefault?.setBounds(
            0,
            0,
            ScreenUtils.dp2px(this, 20f),
            ScreenUtils.dp2px(this, 20f)
        )

        // At startup only the saved mode's row gets the mark; the other rows keep whatever the
        // layout gives them.
        when (currentMode) {
            ThemeMode.FOLLOW_SYSTEM -> {
                binding.tvDefault.setCompoundDrawables(null, null, drawDefault, null)
            }

            ThemeMode.LIGHT -> {
                binding.tvLight.setCompoundDrawables(null, null, drawDefault, null)
            }

            ThemeMode.DARK -> {
                binding.tvDark.setCompoundDrawables(null, null, drawDefault, null)
            }
        }

        // Each row listener sets newMode, puts the mark on its own row and sets all four sides of
        // the other two rows to null, so one row stays marked.
        binding.tvDefault.setOnClickListener {
            newMode = ThemeMode.FOLLOW_SYSTEM
            binding.tvDefault.setCompoundDrawables(null, null, drawDefault, null)
            binding.tvLight.setCompoundDrawables(null, null, null, null)
            binding.tvDark.setCompoundDrawables(null, null, null, null)
        }

        binding.tvDark.setOnClickListener {
            newMode = ThemeMode.DARK
            binding.tvDefault.setCompoundDrawables(null, null, null, null)
            binding.tvLight.setCompoundDrawables(null, null, null, null)
            binding.tvDark.setCompoundDrawables(null, null, drawDefault, null)
        }

        binding.tvLight.setOnClickListener {
            newMode = ThemeMode.LIGHT
            binding.tvDefault.setCompoundDrawables(null, null, null, null)
            binding.tvLight.setCompoundDrawables(null, null, drawDefault, null)
            binding.tvDark.setCompoundDrawables(null, null, null, null)
        }
    }
}
