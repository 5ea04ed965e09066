// Stand-in for the maker's framework class BaseService: base of services, gives them a logger.
package com.zennerix.newidea.component.service;

import com.zennerix.newidea.component.uuid.config.SequenceHolder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class BaseService {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    /** Next unique long id from the shared id sequence. */
    protected Long nextId() {
        return SequenceHolder.nextLongId();
    }

    /** Same sequence as nextId(). */
    protected Long nextSequence() {
        return SequenceHolder.nextLongId();
    }
}
