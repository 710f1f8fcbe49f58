// Backend stand-in (see MallServer): an answer that is a web page (text/html) rather than the JSON envelope, for the
// pages the app opens in its web view.
package com.soldevik.backend;

public final class Page {
    final String html;

    public Page(String title, String bodyHtml) {
        this.html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + bodyHtml + "</body></html>";
    }
}
