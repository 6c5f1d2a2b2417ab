package com.velretra.beidou.watch.activity.contacts;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** Hands the route's PARAM_DEVICE_INDEX to ContactsFrequentActivity, as arouter-compiler would. */
public class ContactsFrequentActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ContactsFrequentActivity substitute = (ContactsFrequentActivity)target;
    substitute.index = substitute.getIntent().getIntExtra("PARAM_DEVICE_INDEX", substitute.index);
  }
}
