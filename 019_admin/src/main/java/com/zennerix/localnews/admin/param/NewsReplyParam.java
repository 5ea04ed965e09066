/*
 * Pairs a newsId with the PageParam fields; @Accessors(chain = true) makes each Lombok setter
 * return this, so setter calls can be chained.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.localnews.common.vo.INewsIdSharding;
import com.zennerix.newidea.component.vo.PageParam;
import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Getter
@Setter
@Accessors(chain = true)
public class NewsReplyParam extends PageParam implements INewsIdSharding {

    private Long newsId;
}
