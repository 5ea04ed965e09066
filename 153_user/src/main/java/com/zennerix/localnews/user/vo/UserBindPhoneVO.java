/*
 * Answer to a phone binding check; status starts at 1 and msg at null until they are set.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserBindPhoneVO {
    /** 1 可以绑定 */
    private Integer status = 1;
    private String msg;
}
