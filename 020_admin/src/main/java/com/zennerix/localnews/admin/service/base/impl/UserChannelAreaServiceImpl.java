/*
 * Spring service bean for UserChannelAreaService that declares no members of its own.
 */
package com.zennerix.localnews.admin.service.base.impl;

import com.zennerix.localnews.admin.service.base.UserChannelAreaService;

import org.springframework.stereotype.Service;

@Service
public class UserChannelAreaServiceImpl implements UserChannelAreaService {
}
