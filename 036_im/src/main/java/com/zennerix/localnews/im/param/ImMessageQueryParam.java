/*
 * Message search filter by sender, receiver, content text and a start-to-end time range.
 */
package com.zennerix.localnews.im.param;

import java.util.Date;
import lombok.Data;

@Data
public class ImMessageQueryParam {

    private Long sender;

    private Long receiver;

    private String content;

    private Date startTime;

    private Date endTime;
}
