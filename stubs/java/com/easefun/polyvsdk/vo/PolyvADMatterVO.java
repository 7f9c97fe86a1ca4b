// Stand-in for the Polyv VOD SDK's PolyvADMatterVO (an advertisement): the stand-in player shows
// no advertisements, so none is ever made; only the member the app reads is here.
package com.easefun.polyvsdk.vo;

public class PolyvADMatterVO {
    private String addrUrl;

    public String getAddrUrl() {
        return addrUrl;
    }
}
