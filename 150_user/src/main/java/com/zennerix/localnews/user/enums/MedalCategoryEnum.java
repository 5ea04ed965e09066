/*
 * Two medal categories that carry no data beyond their constant names.
 */
package com.zennerix.localnews.user.enums;

/**
 * Medal categories.
 */
public enum MedalCategoryEnum {

    ACHIEVEMENT_MEDAL,
    CUSTOM_MEDAL;

}
