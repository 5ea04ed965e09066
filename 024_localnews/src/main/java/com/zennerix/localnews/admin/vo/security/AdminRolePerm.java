/*
 * Field-less Lombok data class; every instance compares equal.
 */
package com.zennerix.localnews.admin.vo.security;

import lombok.Data;

@Data
public class AdminRolePerm {
}
