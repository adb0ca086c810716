package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.api.client.http.HttpRequestInitializer;

import java.util.Collection;

/**
 * Stand-in for com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential (Google
 * API client for Android): names the account whose Drive the Drive stand-in opens. No token is
 * fetched: there is no server.
 */
public class GoogleAccountCredential implements HttpRequestInitializer {

    private final Context context;

    private Account selectedAccount;

    private GoogleAccountCredential(Context context) {
        this.context = context;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context.getApplicationContext());
    }

    public GoogleAccountCredential setSelectedAccount(Account account) {
        selectedAccount = account;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getSelectedAccountName() {
        return selectedAccount == null ? null : selectedAccount.name;
    }
}
