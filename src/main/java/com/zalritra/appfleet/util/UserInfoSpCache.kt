/*
 * Creates the user-info SpHelper on the first initUserInfo call and exposes it through sp, which
 * returns null before that call.
 */
package com.zalritra.appfleet.util

/**
 * 用户信息本地存储
 */
object UserInfoSpCache {

    @JvmField
    val accessor: UserInfoAccessor = UserInfoAccessor()

    private var userInfoSp: SpHelper? = null

    val sp: SpHelper?
        get() {
            return userInfoSp
        }

    @JvmStatic
    fun initUserInfo() {
        accessor.initSp()
    }


    class UserInfoAccessor {

        fun initSp() {
            // The null check makes initialisation idempotent, so repeat calls reuse the existing
            // helper.
            if (sp == null) {
                userInfoSp = SpHelper("fleet_userInfo")
            }
        }


    }

}
