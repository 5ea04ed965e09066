/*
 * Carries a user's WeChat id, picture and name, all typed as Object.
 */
package com.zennerix.localnews.user.param;

import lombok.Data;

@Data
public class RecordWechatParam {
    private Object userId;
    private Object wechatUid;
    private Object wechatImg;
    private Object wechatName;
}
