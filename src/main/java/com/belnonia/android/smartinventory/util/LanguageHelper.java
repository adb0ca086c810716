/*
 * Maps between the app's language choice and language codes, and applies a choice through Lingver.
 * The choice is stored in settings as an index into the preferred_language_array_codes resource. A
 * negative stored index means nothing is saved, so the default locale's language is used.
 * Out-of-range indexes fall back to the first code in the array.
 */
package com.belnonia.android.smartinventory.util;

import android.content.Context;

import com.belnonia.android.smartinventory.MainApp;
import com.belnonia.android.smartinventory.R;

import com.yariksoffice.lingver.Lingver;

import java.util.Locale;

public class LanguageHelper {

    public static int getLanguageIndex(Context context) {
        // If the current code matches no entry, index 0 is returned. For example, a device
        // language absent from the array selects the first entry.
        final String savedLanguage = getCurrentLanguage().toLowerCase();
        String[] langCodes = context.getResources().getStringArray(R.array.preferred_language_array_codes);
        for (int i = 0; i < langCodes.length; i++) {
            if (savedLanguage.equals(langCodes[i])) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Applies the language with the given index in the preferred language codes.
     *
     * @param context - context to apply the language to
     * @param newLang - index of the language to change to
     */
    public static void setLanguage(Context context, int newLang) {
        Lingver.getInstance().setLocale(context, getLanguageCode(newLang));
    }

    public static String getCurrentLanguage() {
        // A null saved code, which comes from a negative stored index, selects the system
        // language.
        return getSavedLanguageCode() == null ? getSystemLanguage() : getSavedLanguageCode();
    }

    private static String getSavedLanguageCode() {
        int savedLang = MainApp.getInstance().getSettings().getPreferredApplicationLanguage();
        return savedLang < 0 ? null : getLanguageCode(savedLang);
    }

    static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }

    static String getLanguageCode(int lang) {
        String[] langArray = MainApp.getInstance().getResources().getStringArray(R.array.preferred_language_array_codes);
        // For example, index 5 with a four-entry array returns the first code, so callers always
        // get some entry of the array.
        if (lang >= 0 && lang < langArray.length) {
            return langArray[lang];
        } else {
            return langArray[0];
        }
    }
}
