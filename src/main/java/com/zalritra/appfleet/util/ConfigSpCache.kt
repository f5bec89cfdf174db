/*
 * Holds a SpHelper created in the object's init block on first use, and ConfigAccessor reads the
 * tab config string through it, with an empty-string default.
 */
package com.zalritra.appfleet.util

/**
 * 配置信息的本地缓存
 */
object ConfigSpCache {

    @JvmField
    val accessor = ConfigAccessor()

    private var configSp: SpHelper? = null

    init {
        if (configSp == null) {
            configSp = SpHelper("config_sp_name")
        }
    }

    val sp: SpHelper?
        get() {
            return configSp
        }


    class ConfigAccessor {

        fun getTabConfigData(): String? {
            return sp?.get("tab_config_data_key", "")
        }

    }

}
