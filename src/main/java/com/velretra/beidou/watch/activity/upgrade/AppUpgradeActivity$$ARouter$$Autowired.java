/*
 * Fills in the upgradeAppInfo field of an AppUpgradeActivity when ARouter injects it. inject looks
 * up the registered SerializationService and uses it to parse the PARAM_APPINFO string extra of
 * the launching intent into an AppInfo. The target must be an AppUpgradeActivity, or the cast
 * throws.
 */
package com.velretra.beidou.watch.activity.upgrade;

import android.util.Log;
import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velretra.beidou.watch.data.model.AppInfo;

public class AppUpgradeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AppUpgradeActivity substitute = (AppUpgradeActivity)target;
    // Without a registered SerializationService the field is not assigned and only an error is
    // logged, so the activity's initData falls back to asking the server.
    if (null != serializationService) {
      substitute.upgradeAppInfo = serializationService.parseObject(substitute.getIntent().getStringExtra("PARAM_APPINFO"), new TypeWrapper<AppInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'upgradeAppInfo' in class 'AppUpgradeActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
