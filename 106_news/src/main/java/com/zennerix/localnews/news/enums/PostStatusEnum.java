/*
 * Post status codes stored as Integer, with lookup both ways. equalsCode compares null-safely, and
 * getByCode scans every value and returns null for an unknown or null code, so callers must check
 * the result.
 */
package com.zennerix.localnews.news.enums;

import java.util.Objects;

/**
 * 帖子状态(1:正常显示 2:审核中 3:审核拒绝 4:用户删除 5:仅楼主可见 6:本地圈屏蔽 7:运营删除 8:审核拒绝并退款)
 */
public enum PostStatusEnum {
    NORMAL(1),
    APPROVING(2),
    REJECTED(3),
    USER_DELETE(4),
    SELF(5),
    BLOCKED(6),
    OPERATOR_DELETE(7),
    REJECTED_AND_REFUND(8);

    private final Integer code;

    PostStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    public boolean equalsCode(Integer code) {
        return Objects.equals(this.code, code);
    }

    public static PostStatusEnum getByCode(Integer code) {
        for (PostStatusEnum value : values()) {
            if (value.equalsCode(code)) {
                return value;
            }
        }
        return null;
    }
}
