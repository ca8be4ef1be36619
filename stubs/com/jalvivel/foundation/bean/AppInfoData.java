// Stand-in for the foundation SDK's app info: holds the protocol list (user agreement, privacy
// policy) the host SDK received for this app.
package com.jalvivel.foundation.bean;

import java.util.ArrayList;
import java.util.List;

public class AppInfoData {

    private static List<Protocol> protocolList = new ArrayList<>();

    public static List<Protocol> getProtocolList() {
        return protocolList;
    }

    public static void setProtocolList(List<Protocol> list) {
        protocolList = list;
    }

    public static class Protocol {
        private String name;
        private String url;

        public Protocol(String name, String url) {
            this.name = name;
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
