// Stand-in for the maker's user facade type VirtualUserDTO: one virtual user, by its user id.
package com.zennerix.foundation.user.facade.dto;

import lombok.Data;

@Data
public class VirtualUserDTO {

    private Long userId;
}
