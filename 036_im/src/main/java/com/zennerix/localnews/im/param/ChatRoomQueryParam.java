/*
 * Paged chat room query that filters by room id, area code and user id, and bounds results by a
 * start and end time.
 */
package com.zennerix.localnews.im.param;

import java.util.Date;
import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class ChatRoomQueryParam extends PageParam {

    private String chatRoomId;

    private String areaCode;

    private Long userId;

    private Date startTime;

    private Date endTime;
}
