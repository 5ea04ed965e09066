/*
 * Carries only PageParam's paging; equals and hashCode compare those inherited fields.
 */
package com.zennerix.localnews.admin.param;

import com.zennerix.newidea.component.vo.PageParam;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AppVersionParam extends PageParam {
}
