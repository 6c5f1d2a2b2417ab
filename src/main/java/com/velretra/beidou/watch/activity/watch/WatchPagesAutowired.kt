/*
 * Each injector casts its target to one page and copies one route extra into a field. Device pages
 * get PARAM_DEVICE_INDEX in index, and the search page gets PARAM_SEARCH_TYPE in choiceType. The
 * field's current value is passed as the fallback, so a page opened without the extra keeps its
 * initializer. SportSetting700Activity uses the index copied here to pick its device from the
 * bound list.
 */
package com.velretra.beidou.watch.activity.watch

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter locates each injector by its class name: it copies the route's extras into the page's
// fields, and a missing extra keeps the field's current value.

class `DeviceDetailsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        // The cast throws ClassCastException if the injector is handed any other object.
        val substitute = target as DeviceDetailsActivity
        // Example: an extra of 2 sets index to 2. With no extra, getIntExtra returns the passed
        // default, which is the current index.
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `FirmwareUpgradeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as FirmwareUpgradeActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `SourceUpgradeActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SourceUpgradeActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `WatchSystemUpdateActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as WatchSystemUpdateActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `WatchSkinListNewActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as WatchSkinListNewActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `WatchSkinHistoryActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as WatchSkinHistoryActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `MessageSettingActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as MessageSettingActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `SecondaryScreenActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SecondaryScreenActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `GnssActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as GnssActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

/**
 * SportSetting700Activity starts at index -1, so without the extra it keeps -1 and finds no
 * device.
 */
class `SportSetting700Activity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SportSetting700Activity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `AppListActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AppListActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

/**
 * The pattern is the same as on the other pages: only PARAM_DEVICE_INDEX is read, so any other
 * extra on the route is ignored here.
 */
class `RecorderActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as RecorderActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `MenuManagerActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as MenuManagerActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `SearchDeviceActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SearchDeviceActivity
        // getStringExtra yields null for a missing extra, and the elvis then keeps the current
        // choiceType. A present but empty string still replaces it.
        substitute.choiceType = substitute.intent.getStringExtra("PARAM_SEARCH_TYPE") ?: substitute.choiceType
    }
}
