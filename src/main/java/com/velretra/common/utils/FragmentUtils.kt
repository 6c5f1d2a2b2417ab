package com.velretra.common.utils

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object FragmentUtils {

    /**
     * 开启fragment（添加到fragmentstack）
     * @param activity
     * @param fragment
     * @param container
     */
    fun startFragment(activity: FragmentActivity?, fragment: Fragment, container: Int) {
        if (activity == null) {
            return
        }
        val fm = activity.supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(container, fragment)
        // The entry is named after the fragment's simple class name, so isFragmentShowing needs
        // that same name.
        transaction.addToBackStack(fragment::class.simpleName)
        transaction.commit()
    }

    /**
     * 退出fragment
     * @param activity
     */
    fun finishFragment(activity: FragmentActivity?) {
        if (activity == null) {
            return
        }
        activity.supportFragmentManager.popBackStack()
    }

    /**
     * 判断fragmentstack是否为空
     * @param activity
     * @return
     */
    fun isFragmentStackEmpty(activity: FragmentActivity?): Boolean {
        // With no activity, the stack counts as empty.
        if (activity == null) {
            return true
        }
        val fm = activity.supportFragmentManager
        return if (fm.backStackEntryCount == 0) {
            true
        } else {
            false
        }
    }

    /**
     * 判断fragmentstack中第一个记录是否为指定名称
     * @param activity
     * @param fragmentName
     * @return
     */
    fun isFragmentShowing(activity: FragmentActivity?, fragmentName: String): Boolean {
        if (activity == null) {
            return false
        }
        val fm = activity.supportFragmentManager
        if (fm.backStackEntryCount == 0) {
            return false
        }
        val top = fm.backStackEntryCount - 1
        Log.i("FragmentUtils", "${fm.getBackStackEntryAt(top).name}")
        // The last index is the back stack entry on top, so this checks what was
        // pushed most recently.
        if (fm.getBackStackEntryAt(top).name == fragmentName) {
            return true
        }
        return false
    }

}
