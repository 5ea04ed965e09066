/*
 * Empty Lombok data holder for a talent upgrade, with no fields or paging.
 */
package com.zennerix.localnews.admin.param.talent;

import lombok.Data;

@Data
public class UpgradeTalentParam {
}
