// Stand-in for Freshchat (com.freshchat.consumer.sdk), a support-chat product the registry does not
// serve: which conversations to show.
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ConversationOptions {
    private final List<String> tags = new ArrayList<>();
    private String filteredViewTitle;

    public ConversationOptions filterByTags(Collection<String> tags, String filteredViewTitle) {
        this.tags.clear();
        this.tags.addAll(tags);
        this.filteredViewTitle = filteredViewTitle;
        return this;
    }

    @Override
    public String toString() {
        return "ConversationOptions{tags=" + tags + ", title=" + filteredViewTitle + "}";
    }
}
