package com.google.firebase.auth;

/**
 * Stand-in for com.google.firebase.auth.ActionCodeSettings (Firebase Authentication) under its minified name
 * i0; its builder is i0.a, with a(String) setUrl(String) and a() build().
 */
public class i0 {

    final String url;

    private i0(String url) {
        this.url = url;
    }

    public static class a {

        private String url;

        public a a(String url) {
            this.url = url;
            return this;
        }

        public i0 a() {
            return new i0(url);
        }
    }
}
