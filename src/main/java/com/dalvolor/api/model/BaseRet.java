package com.dalvolor.api.model;

/**
 * A parsed API reply; the raw reply text is kept beside it.
 */
public class BaseRet {
    private String html;

    /**
     * Keeps the raw reply text beside the parsed fields.
     */
    public void setHtml(String html) {
        this.html = html;
    }
}
