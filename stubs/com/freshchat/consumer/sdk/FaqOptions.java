// Stand-in for Freshchat (com.freshchat.consumer.sdk), a support-chat product the registry does not
// serve: which FAQs to show and how.
package com.freshchat.consumer.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The options are only stored, since the stub opens no FAQ screen; they show up only through
 * toString in the requests Freshchat records.
 */
public class FaqOptions {
    public enum FilterType {
        CATEGORY,
        ARTICLE
    }

    private boolean categoriesAsGrid;
    private boolean contactUsOnAppBar;
    private boolean contactUsOnFaqScreens;
    private boolean contactUsOnFaqNotHelpful;
    private final List<String> tags = new ArrayList<>();
    private String filteredViewTitle;
    private FilterType filterType;

    public FaqOptions showFaqCategoriesAsGrid(boolean show) {
        categoriesAsGrid = show;
        return this;
    }

    public FaqOptions showContactUsOnAppBar(boolean show) {
        contactUsOnAppBar = show;
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean show) {
        contactUsOnFaqScreens = show;
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean show) {
        contactUsOnFaqNotHelpful = show;
        return this;
    }

    public FaqOptions filterByTags(Collection<String> tags, String filteredViewTitle, FilterType type) {
        this.tags.clear();
        this.tags.addAll(tags);
        this.filteredViewTitle = filteredViewTitle;
        this.filterType = type;
        return this;
    }

    @Override
    public String toString() {
        return "FaqOptions{tags=" + tags + ", title=" + filteredViewTitle + ", filterType=" + filterType
                + ", grid=" + categoriesAsGrid + ", contactUsOnAppBar=" + contactUsOnAppBar
                + ", contactUsOnFaqScreens=" + contactUsOnFaqScreens
                + ", contactUsOnFaqNotHelpful=" + contactUsOnFaqNotHelpful + "}";
    }
}
