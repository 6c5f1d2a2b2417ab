/*
 * Saves a light, dark or follow-system choice and maps it onto AppCompat's process-wide night
 * mode. init must run first because it sets the lateinit preferences. Calling setThemeMode or
 * getSavedThemeMode before init throws.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.appcompat.app.AppCompatDelegate

object ThemeManager {

    private const val PREFS_NAME = "theme_prefs"
    private const val KEY_THEME_MODE = "theme_mode"

    // 延迟初始化，只在需要时访问SharedPreferences
    private lateinit var sharedPreferences: SharedPreferences

    // 初始化方法
    fun init(context: Context) {
        sharedPreferences = context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        applySavedTheme()
    }

    // 应用保存的主题设置
    private fun applySavedTheme() {
        val savedMode = getSavedThemeMode()
        val mode = when (savedMode) {
            ThemeMode.FOLLOW_SYSTEM -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                } else {
                    AppCompatDelegate.MODE_NIGHT_NO // 低于Android 10使用默认主题
                }
            }

            ThemeMode.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
            ThemeMode.DARK -> AppCompatDelegate.MODE_NIGHT_YES
        }
        AppCompatDelegate.setDefaultNightMode(mode)
    }

    // 设置主题模式
    fun setThemeMode(mode: ThemeMode) {
        sharedPreferences.edit().putString(KEY_THEME_MODE, mode.name).apply()
        // apply() writes to disk asynchronously but updates the in-memory values at once, so
        // applySavedTheme reads the new mode.
        applySavedTheme()
    }

    // 获取保存的主题模式
    fun getSavedThemeMode(): ThemeMode {
        // With nothing saved, the mode is LIGHT. A stored string that matches no enum name makes
        // valueOf throw IllegalArgumentException, so renaming a constant breaks saved values.
        val modeName = sharedPreferences.getString(KEY_THEME_MODE, ThemeMode.LIGHT.name)
        return ThemeMode.valueOf(modeName ?: ThemeMode.LIGHT.name)
    }

    // 主题模式枚举
    enum class ThemeMode {
        FOLLOW_SYSTEM,
        LIGHT,
        DARK
    }
}
