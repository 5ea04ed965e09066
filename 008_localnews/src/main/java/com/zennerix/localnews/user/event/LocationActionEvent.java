/*
 * Describes a user's change of location and is fixed to the LOCATION action. It records the new
 * code and name plus the previous code. Instances come only from of(), and the hand-written
 * setters return this so all fields can be set in one chained call.
 */
package com.zennerix.localnews.user.event;

import com.zennerix.localnews.user.enums.UserActionEnum;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改用户地域的事件
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class LocationActionEvent extends UserActionEvent {

    /** 用户行为类型 */
    private final UserActionEnum action = UserActionEnum.LOCATION;
    /** 地域信息 */
    private String locationCode;
    /** 地域名称 */
    private String locationName;
    /** 数据改变之前的地域 */
    private String oldLocationCode;

    private LocationActionEvent() {
        // 私有构造函数
    }

    public static LocationActionEvent of() {
        return new LocationActionEvent();
    }

    /**
     * Lombok does not generate its own setter because a method with this name already exists, so
     * this chaining form is the only one.
     */
    public LocationActionEvent setLocationCode(String locationCode) {
        this.locationCode = locationCode;
        return this;
    }

    public LocationActionEvent setLocationName(String locationName) {
        this.locationName = locationName;
        return this;
    }

    public LocationActionEvent setOldLocationCode(String oldLocationCode) {
        this.oldLocationCode = oldLocationCode;
        return this;
    }
}
