package com.zennerix.localnews.user.model.dto;

import lombok.Data;

@Data
public class UserCoverListDTO {
}
