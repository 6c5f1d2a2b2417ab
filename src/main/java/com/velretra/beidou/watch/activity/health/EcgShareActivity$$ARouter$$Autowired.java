package com.velretra.beidou.watch.activity.health;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** Hands the route's ecg_id to EcgShareActivity, as arouter-compiler would. */
public class EcgShareActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    EcgShareActivity substitute = (EcgShareActivity)target;
    substitute.id_2 = substitute.getIntent().getIntExtra("ecg_id", substitute.id_2);
  }
}
