package com.torravia.camera.photo.entity;

/** The policy server's answer: code 200 with the page, or another code where it has none. */
public class PolicyInfoModel {
    private int code;
    private Page obj;

    public int getCode() {
        return code;
    }

    public Page getObj() {
        return obj;
    }

    public static class Page {
        private String pageUrl;

        public String getPageUrl() {
            return pageUrl;
        }
    }
}
