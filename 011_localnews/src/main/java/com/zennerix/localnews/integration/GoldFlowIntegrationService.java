package com.zennerix.localnews.integration;

import org.springframework.stereotype.Service;

/**
 * Spring bean with no members, so injecting it gives no behaviour.
 */
@Service
public class GoldFlowIntegrationService {

}
