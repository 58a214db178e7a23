// Stand-in for Applozic ConversationUIService (Applozic UI kit not served): the extras that open a one-to-one chat.
package com.applozic.mobicomkit.uiwidgets.conversation;

public class ConversationUIService {
    public static final String USER_ID = "userId";
    public static final String DISPLAY_NAME = "displayName";
    public static final String TAKE_ORDER = "takeOrder";
}
