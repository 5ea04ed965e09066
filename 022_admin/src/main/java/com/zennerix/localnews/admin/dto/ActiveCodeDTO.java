/*
 * Carries an activation code paired with a card number, with Lombok generating accessors,
 * equality, a builder and constructors.
 */
package com.zennerix.localnews.admin.dto;

import com.zennerix.newidea.component.vo.BaseBean;
import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class ActiveCodeDTO extends BaseBean {

    private String activeCode;

    private String cardNo;

}
