package com.zennerix.localnews.activity.common.constant;

public enum TaskTypeEnum {
    ;
}
