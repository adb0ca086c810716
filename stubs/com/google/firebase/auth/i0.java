package com.google.firebase.auth;

/**
 * Stand-in for com.google.firebase.auth.ActionCodeSettings (Firebase Authentication) under its minified name
 * i0; its builder is i0.a.
 */
public class i0 {

    final String url;

    private i0(String url) {
        this.url = url;
    }

    public static class a {

        private String url;

        public a setUrl(String url) {
            this.url = url;
            return this;
        }

        public i0 build() {
            return new i0(url);
        }
    }
}
