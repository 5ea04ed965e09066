/*
 * Records a news id recommended to a user, with province, area code and time. Its setters return
 * this, so the record can be built in one chained expression.
 */
package com.zennerix.localnews.sync.vo.local;

import java.util.Date;
import lombok.Data;
import lombok.experimental.Accessors;

/**
 * A record that a news item was recommended to a user.
 */
@Data
@Accessors(chain = true)
public class NewsRecommended {

    private Long id;
    private Long newsId;
    private Long userId;
    private Long province;
    private String areaCode;
    private Date recommendTime;
}
