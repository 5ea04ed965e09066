/*
 * Turns a group on or off by its group id and a Boolean flag.
 */
package com.zennerix.localnews.im.param.group;

import lombok.Data;

@Data
public class ChangeEnableParam {
    private Long groupId;

    private Boolean enable;

}
