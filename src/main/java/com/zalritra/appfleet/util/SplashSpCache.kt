/*
 * Lazily creates the splash SpHelper when initSplash runs, and sp exposes it, returning null until
 * then.
 */
package com.zalritra.appfleet.util

/**
 * 开屏本地缓存
 */
object SplashSpCache {

    @JvmField
    val accessor = SplashAccessor()

    private var splashSp: SpHelper? = null

    val sp: SpHelper?
        get() {
            return splashSp
        }


    class SplashAccessor {
        fun initSp() {
            // Only creates the helper the first time, so later calls keep the same instance.
            if (sp == null) {
                splashSp = SpHelper("fleet_splash")
            }
        }

    }

    @JvmStatic
    fun initSplash(){
        accessor.initSp()
    }
}
