/*
 * A bare red packet id and user id pair, without the BasicParam base.
 */
package com.zennerix.localnews.im.param.activity;

import lombok.Data;

@Data
public class RedPackageDetailParam {
    private Long redPackageId;

    private Long userId;

}
