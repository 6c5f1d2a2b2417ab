/*
 * Fills GroupInviteCodeActivity's invite code and group name from the launching intent's extras,
 * under PARAM_INVITE_CODE and PARAM_GROUP_NAME. The object passed in must be that activity, or the
 * cast throws.
 */
package com.velretra.beidou.watch.activity.groupSport

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `GroupInviteCodeActivity$$ARouter$$Autowired` : ISyringe {

    private  var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        `object`.let { it ->
            val target = it as GroupInviteCodeActivity
            // 开始注入
            target.inviteCode = if (null == target.intent.extras) target.inviteCode else target.intent.extras!!.getString("PARAM_INVITE_CODE", target.inviteCode)
            target.name = if (null == target.intent.extras) target.name else target.intent.extras!!.getString("PARAM_GROUP_NAME", target.name)
        }
    }
}
