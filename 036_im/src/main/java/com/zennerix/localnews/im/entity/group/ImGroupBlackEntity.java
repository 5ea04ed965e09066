package com.zennerix.localnews.im.entity.group;

import lombok.Data;

@Data
public class ImGroupBlackEntity {
}
