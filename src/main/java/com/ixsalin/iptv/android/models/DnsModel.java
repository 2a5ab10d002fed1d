/*
 * Keeps a title and a URL for one DNS entry, which only the nested Builder can fill.
 */
package com.ixsalin.iptv.android.models;

/** One entry of the remote config's app_dns list. */
public class DnsModel {

    private String dns_title;
    private String url;

    public static class Builder {

        /**
         * One instance per builder: build returns this same object, so setter calls after build
         * still change the returned object.
         */
        private final DnsModel model = new DnsModel();

        public Builder withDnsTitle(String dnsTitle) {
            model.dns_title = dnsTitle;
            return this;
        }

        public Builder withUrl(String url) {
            model.url = url;
            return this;
        }

        public DnsModel build() {
            return model;
        }
    }
}
