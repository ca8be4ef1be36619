// Stand-in for the foundation SDK's passport bean: the signed-in user, filled by fastjson from JS.
package com.jalvivel.foundation.bean;

public class PassPort {

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
