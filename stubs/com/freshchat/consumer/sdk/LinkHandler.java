// Stand-in for Freshchat (com.freshchat.consumer.sdk), a support-chat product the registry does not
// serve: the app's handler for links tapped in the chat; true when it handled the link.
package com.freshchat.consumer.sdk;

import android.os.Bundle;

public interface LinkHandler {
    boolean handleLink(String url, Bundle bundle);
}
