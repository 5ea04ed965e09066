/*
 * Enum declaring no constants, so only null can hold this type.
 */
package com.zennerix.localnews.admin.enums;


public enum ApproveResultEnum {
}
