/*
 * Pairs a user id with an end time.
 */
package com.zennerix.localnews.im.param;

import java.util.Date;
import lombok.Data;

@Data
public class ImBlockParam {

    private Long userId;

    private Date endTime;
}
