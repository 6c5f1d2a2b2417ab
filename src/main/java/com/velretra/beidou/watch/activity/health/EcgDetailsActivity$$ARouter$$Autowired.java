package com.velretra.beidou.watch.activity.health;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** Hands the route's ecg_id to EcgDetailsActivity, as arouter-compiler would. */
public class EcgDetailsActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    EcgDetailsActivity substitute = (EcgDetailsActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("ecg_id", substitute.id);
  }
}
