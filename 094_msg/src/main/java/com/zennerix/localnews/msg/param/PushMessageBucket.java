/*
 * Groups a push message id with target user ids and index/total counters; code outside the package
 * constructs it through builder() or the no-args constructor.
 */
package com.zennerix.localnews.msg.param;

import com.zennerix.newidea.component.vo.BasicParam;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.util.List;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@EqualsAndHashCode(callSuper = true)
public class PushMessageBucket extends BasicParam {

    private Long pushMsgId;

    private List<Long> targetUserIds;

    private Integer index;

    private Integer total;
}
