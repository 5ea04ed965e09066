/*
 * Sets the Integer enable flag on the red packet with the given id.
 */
package com.zennerix.localnews.im.param.activity;

import lombok.Data;

@Data
public class ChangeRedPackageStatusParam {
    private Long id;

    private Integer enable;

}
