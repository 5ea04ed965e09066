/*
 * Fetches a user's note list from a remote note service by passing the user ID to the injected
 * client and returning the body of its reply.
 */
package com.zennerix.localnews.im.integration;

import com.zennerix.localnews.im.dto.Note;
import com.zennerix.localnews.im.facade.NoteFeignService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NoteIntegrationService {

    /**
     * Set once by the constructor and shared by every call.
     */
    private final NoteFeignService noteFeignService;

    public List<Note> getUserNoteList(Long userId){
        // Only the body is returned; the reply's status code is not passed on to callers.
        return noteFeignService.getUserNoteList(userId).getBody();
    }

    @Autowired
    public NoteIntegrationService(NoteFeignService noteFeignService) {
        this.noteFeignService = noteFeignService;
    }
}
