/*
 * Carries only a display name and a flag saying it was set; the Firebase builder also sets a photo
 * URI.
 */
package com.google.firebase.auth;

/**
 * Stand-in for com.google.firebase.auth.UserProfileChangeRequest (Firebase Authentication): the profile
 * change FirebaseUser.updateProfile applies.
 */
public class UserProfileChangeRequest {

    final String displayName;

    final boolean displayNameSet;

    private UserProfileChangeRequest(String displayName, boolean displayNameSet) {
        this.displayName = displayName;
        this.displayNameSet = displayNameSet;
    }

    public static class Builder {

        private String displayName;

        private boolean displayNameSet;

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            this.displayNameSet = true;
            return this;
        }

        public UserProfileChangeRequest build() {
            return new UserProfileChangeRequest(displayName, displayNameSet);
        }
    }
}
