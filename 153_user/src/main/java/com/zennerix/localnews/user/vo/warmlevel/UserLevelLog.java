/*
 * Empty Lombok data class; with no fields, any two instances compare equal.
 */
package com.zennerix.localnews.user.vo.warmlevel;

import lombok.Data;

@Data
public class UserLevelLog {
}
