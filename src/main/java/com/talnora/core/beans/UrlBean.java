/*
 * Immutable pair of the preferred and spare invite-server addresses, as EfunDynamicUrl reads them;
 * either is empty when nothing was stored.
 */
package com.talnora.core.beans;

public class UrlBean {

    private String efunFbPreferredUrl;
    private String efunFbSpareUrl;

    public UrlBean(String efunFbPreferredUrl, String efunFbSpareUrl) {
        this.efunFbPreferredUrl = efunFbPreferredUrl;
        this.efunFbSpareUrl = efunFbSpareUrl;
    }

    public String getEfunFbPreferredUrl() {
        return efunFbPreferredUrl;
    }

    public String getEfunFbSpareUrl() {
        return efunFbSpareUrl;
    }
}
