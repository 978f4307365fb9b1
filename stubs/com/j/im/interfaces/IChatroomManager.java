// Stand-in for the JIM (Juggle IM) SDK's chat room manager interface (com.j.im.interfaces).
package com.j.im.interfaces;

public interface IChatroomManager {
    void joinChatroom(String chatroomId, int prevMessageCount, boolean isAutoCreate);

    void quitChatroom(String chatroomId);

    void addListener(String key, IChatroomListener listener);

    void removeListener(String key);

    interface IChatroomListener {
        void onChatroomJoin(String chatroomId);

        void onChatroomQuit(String chatroomId);

        void onChatroomJoinFail(String chatroomId, int errorCode);

        void onChatroomQuitFail(String chatroomId, int errorCode);

        void onChatroomKick(String chatroomId);

        void onChatroomDestroy(String chatroomId);
    }
}
