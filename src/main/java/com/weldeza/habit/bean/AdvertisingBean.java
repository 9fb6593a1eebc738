/*
 * The reply of getAdvertising: which ad network serves the asked place, 1 Pangolin, 2 QQ union.
 * Boxed, because a caller unboxes it with intValue().
 */
package com.weldeza.habit.bean;

public class AdvertisingBean {
    private Integer adPlatform;

    public Integer getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(Integer adPlatform) {
        this.adPlatform = adPlatform;
    }
}
