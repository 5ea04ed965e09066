/*
 * Paged team-member query by id and nick name.
 */
package com.zennerix.localnews.merchant.security.facade.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * The builder fills only id and nickName, so PageParam's paging values have to be set outside it.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class MemberTeamParam extends PageParam {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String nickName;

}
