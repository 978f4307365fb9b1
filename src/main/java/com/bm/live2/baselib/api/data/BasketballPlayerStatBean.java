package com.bm.live2.baselib.api.data;

import java.io.Serializable;

/**
 * The leading players of a basketball match for each team: top scorer (Scr), rebounder (Rbnd)
 * and assister (Assist), each with the figure, player id, name and picture.
 */
public class BasketballPlayerStatBean implements Serializable {
    private String hostScr, hostScrId, hostScrName, hostScrPic;
    private String hostRbnd, hostRbndId, hostRbndName, hostRbndPic;
    private String hostAssist, hostAssistId, hostAssistName, hostAssistPic;
    private String guestScr, guestScrId, guestScrName, guestScrPic;
    private String guestRbnd, guestRbndId, guestRbndName, guestRbndPic;
    private String guestAssist, guestAssistId, guestAssistName, guestAssistPic;

    public String getHostScr() { return hostScr; }
    public String getHostScrId() { return hostScrId; }
    public String getHostScrName() { return hostScrName; }
    public String getHostScrPic() { return hostScrPic; }
    public String getHostRbnd() { return hostRbnd; }
    public String getHostRbndId() { return hostRbndId; }
    public String getHostRbndName() { return hostRbndName; }
    public String getHostRbndPic() { return hostRbndPic; }
    public String getHostAssist() { return hostAssist; }
    public String getHostAssistId() { return hostAssistId; }
    public String getHostAssistName() { return hostAssistName; }
    public String getHostAssistPic() { return hostAssistPic; }
    public String getGuestScr() { return guestScr; }
    public String getGuestScrId() { return guestScrId; }
    public String getGuestScrName() { return guestScrName; }
    public String getGuestScrPic() { return guestScrPic; }
    public String getGuestRbnd() { return guestRbnd; }
    public String getGuestRbndId() { return guestRbndId; }
    public String getGuestRbndName() { return guestRbndName; }
    public String getGuestRbndPic() { return guestRbndPic; }
    public String getGuestAssist() { return guestAssist; }
    public String getGuestAssistId() { return guestAssistId; }
    public String getGuestAssistName() { return guestAssistName; }
    public String getGuestAssistPic() { return guestAssistPic; }
}
