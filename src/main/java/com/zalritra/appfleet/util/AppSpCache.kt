/*
 * Static facade over one shared SpHelper for the channel id and the new-version flag. Every read
 * and write goes through accessor, which stays a no-op until initSp has created the helper.
 */
package com.zalritra.appfleet.util

/**
 * 应用基础信息本地缓存
 */
object AppSpCache {

    @JvmField
    val accessor = AppSpAccessor()
    /**
     * This stays null until initSp runs. Before that, every put is skipped and every get returns
     * null rather than its default.
     */
    private var sp: SpHelper? = null

    @JvmStatic
    fun initSp() {
        accessor.initSp()
    }

    @JvmStatic
    fun setChannelId(channelId: String?) {
        accessor.setChannelId(channelId)
    }

    @JvmStatic
    fun setHasNewVersion(hasNewVersion: Boolean) {
        accessor.setHasNewVersion(hasNewVersion)
    }

    @JvmStatic
    fun getChannelId(): String? {
        return accessor.getChannelId()
    }

    @JvmStatic
    fun getHasNewVersion(): Boolean? {
        return accessor.getHasNewVersion()
    }

    class AppSpAccessor {

        fun initSp() {
            // Checks for null so repeated calls keep the first helper instead of creating a new
            // one.
            if (sp == null) {
                sp = SpHelper("app_sp_name")
            }
        }

        fun setFirstStartApp(firstStartApp: Boolean?) {
            // This setter is reachable only through accessor, since the facade above does not wrap
            // it.
            sp?.put("isFirstStartApp", firstStartApp)
        }

        fun getChannelId(): String? {
            return sp?.get("channel_id", "")
        }

        fun setChannelId(channelId: String?) {
            sp?.put("channel_id", channelId)
        }

        fun getHasNewVersion(): Boolean? {
            // Returns false when the key is absent, or null if initSp was never called.
            return sp?.get("app_has_new_version_key", false)
        }

        fun setHasNewVersion(hasNewVersion: Boolean) {
            sp?.put("app_has_new_version_key", hasNewVersion)
        }
    }
}
