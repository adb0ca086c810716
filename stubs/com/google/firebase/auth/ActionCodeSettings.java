/*
 * Keeps only the continue URL; the Firebase builder has further options.
 */
package com.google.firebase.auth;

/**
 * Stand-in for com.google.firebase.auth.ActionCodeSettings (Firebase Authentication) and its Builder.
 */
public class ActionCodeSettings {

    final String url;

    private ActionCodeSettings(String url) {
        this.url = url;
    }

    public static class Builder {

        private String url;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ActionCodeSettings build() {
            return new ActionCodeSettings(url);
        }
    }
}
