package com.velretra.beidou.watch.activity.contacts;

import com.alibaba.android.arouter.facade.template.ISyringe;

/** Hands the route's PARAM_DEVICE_INDEX and PARAM_FREQUENT_CONTACTS_SIZE to ContactsActivity, as arouter-compiler would. */
public class ContactsActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ContactsActivity substitute = (ContactsActivity)target;
    substitute.index = substitute.getIntent().getIntExtra("PARAM_DEVICE_INDEX", substitute.index);
    substitute.selectedSize = substitute.getIntent().getIntExtra("PARAM_FREQUENT_CONTACTS_SIZE", substitute.selectedSize);
  }
}
