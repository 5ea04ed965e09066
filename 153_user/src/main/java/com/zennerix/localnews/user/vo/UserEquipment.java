/*
 * A device string and its type, keyed by id; the three-argument constructor sets all three fields.
 */
package com.zennerix.localnews.user.vo;

import lombok.Data;

@Data
public class UserEquipment {
    private Long id;
    private String equipment;
    private String type;

    public UserEquipment(Long id, String equipment, String type) {
        this.id = id;
        this.equipment = equipment;
        this.type = type;
    }

    public UserEquipment() {
    }
}
