/*
 * Tagged holder for a user's latest dynamic. Each static builder sets type and at most one
 * payload, and leaves the others null. Readers branch on type and then read only the matching
 * field.
 */
package com.zennerix.localnews.user.dto;

import lombok.Data;

/**
 * Latest dynamic of a user in the native-user list; type tells which part is set.
 */
@Data
public class DynamicDTO {

    /**
     * The byte constants box into the Byte type field when passed to setType.
     */
    public static final byte TYPE_EMPTY = 0;

    public static final byte TYPE_NOTE = 1;

    public static final byte TYPE_POST = 2;

    public static final byte TYPE_GUIDE = 3;

    /**
     * A plain new DynamicDTO() leaves type null, which matches none of the four constants. Use the
     * builders instead.
     */
    private Byte type;

    private NoteDTO note;

    private PostDTO post;

    private GuideDTO guide;

    /**
     * The empty case has type 0 and all three payloads null, for a user with nothing to show.
     */
    public static DynamicDTO buildEmptyDynamic() {
        DynamicDTO dynamic = new DynamicDTO();
        dynamic.setType(TYPE_EMPTY);
        return dynamic;
    }

    public static DynamicDTO buildNoteDynamic(NoteDTO note) {
        DynamicDTO dynamic = new DynamicDTO();
        dynamic.setType(TYPE_NOTE);
        dynamic.setNote(note);
        return dynamic;
    }

    /**
     * For example, buildPostDynamic(p) gives type 2, post set to p, and note and guide null. A
     * null p still gets type 2.
     */
    public static DynamicDTO buildPostDynamic(PostDTO post) {
        DynamicDTO dynamic = new DynamicDTO();
        dynamic.setType(TYPE_POST);
        dynamic.setPost(post);
        return dynamic;
    }

    public static DynamicDTO buildGuideDynamic(GuideDTO guide) {
        DynamicDTO dynamic = new DynamicDTO();
        dynamic.setType(TYPE_GUIDE);
        dynamic.setGuide(guide);
        return dynamic;
    }
}
