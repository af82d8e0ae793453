/*
 * Holds one user feedback report as nullable text fields plus an integer star rating. Callers fill
 * it by chaining the setters, each of which returns the same instance. Values are read back
 * through the getters, and toString renders every field as a multi-line text block.
 */
package com.dravinor.hdvideo.wallpapers.data.model

class Feedback {
    private var type: String? = null
    private var appId: String? = null
    private var mobileId: String? = null
    private var email: String? = null
    private var deviceInfo: String? = null
    private var country: String? = null
    private var fCMToken: String? = null
    private var content: String? = null

    /**
     * Stays 0 unless setStar is called. No getter exists, so only toString reads it.
     */
    private var star = 0


    fun getAppId(): String? {
        return appId
    }

    fun getContent(): String? {
        return content
    }

    fun getCountry(): String? {
        return country
    }

    fun getDeviceInfo(): String? {
        return deviceInfo
    }

    fun getEmail(): String? {
        return email
    }

    fun getFCMToken(): String? {
        return fCMToken
    }

    fun getMobileId(): String? {
        return mobileId
    }

    fun getType(): String? {
        return type
    }

    /**
     * Every setter stores its argument as given, null included, and returns this, so a whole
     * report can be built in one chained expression.
     */
    fun setAppId(appId: String?): Feedback {
        this.appId = appId
        return this
    }

    fun setContent(content: String?): Feedback {
        this.content = content
        return this
    }

    fun setCountry(country: String?): Feedback {
        this.country = country
        return this
    }

    fun setDeviceInfo(deviceInfo: String?): Feedback {
        this.deviceInfo = deviceInfo
        return this
    }

    fun setEmail(email: String?): Feedback {
        this.email = email
        return this
    }

    fun setFCMToken(fCMToken: String?): Feedback {
        this.fCMToken = fCMToken
        return this
    }

    fun setMobileId(mobileId: String?): Feedback {
        this.mobileId = mobileId
        return this
    }

    fun setStar(star: Int): Feedback {
        this.star = star
        return this
    }

    fun setType(type: String?): Feedback {
        this.type = type
        return this
    }

    /**
     * Fields print in a fixed order, each after a newline and a space. A null field prints as the
     * text null, and star prints 0 if it was never set.
     */
    override fun toString(): String {
        return "Feedback Info: type - $type" +
                "\n country - $country" +
                "\n content - $content" +
                "\n appId - $appId" +
                "\n email - $email" +
                "\n mobileId - $mobileId" +
                "\n deviceInfo - $deviceInfo" +
                "\n star - $star" +
                "\n fcmToken - $fCMToken"
    }


}
