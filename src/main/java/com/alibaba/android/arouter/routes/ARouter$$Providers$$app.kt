package com.alibaba.android.arouter.routes

import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProviderGroup

/**
 * Provider table of the app module, as arouter-compiler would generate it: the app declares no
 * IProvider services of its own, so it is empty (ARouter's own services come from arouter-api).
 */
class `ARouter$$Providers$$app` : IProviderGroup {
    override fun loadInto(providers: MutableMap<String, RouteMeta>) {
    }
}
