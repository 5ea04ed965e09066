/*
 * Lombok data class that declares no fields, so it carries no state.
 */
package com.zennerix.localnews.user.model.entity.medal;

import lombok.Data;

@Data
public class UserMedalGrantInfoEntity {
}
