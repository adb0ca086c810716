/*
 * Represents one row of a settings list. A row is either a header, with isTitle true and no
 * settingsType, or an entry bound to an AppConstants.Setting. The label comes from titleRes or
 * from a literal String title depending on the constructor, and the unused one stays 0 or null.
 */
package com.belnonia.android.smartinventory.object;

import com.belnonia.android.smartinventory.util.AppConstants;

public class SettingsItem {
    private boolean isTitle;
    
    private int titleRes;
    /**
     * -1 means no detail; only the three-argument constructors set another value.
     */
    private int detailRes = -1;
    
    private String title;
    private AppConstants.Setting settingsType;

    /**
     * Creates a header from a resource id: isTitle is true, settingsType is null and detailRes is
     * -1.
     */
    public SettingsItem(int titleRes) {
        this.titleRes = titleRes;
        
        this.isTitle = true;
    }

    /**
     * Creates an entry from a resource id with no detail; title stays null and isTitle stays
     * false.
     */
    public SettingsItem(int titleRes, AppConstants.Setting settingsType) {
        this.titleRes = titleRes;
        this.settingsType = settingsType;
    }

    public SettingsItem(int titleRes, AppConstants.Setting settingsType, int detailRes) {
        this.titleRes = titleRes;
        this.settingsType = settingsType;
        this.detailRes = detailRes;
    }

    /**
     * Creates a header from literal text; titleRes stays 0, so callers must pick between getTitle
     * and getTitleRes.
     */
    public SettingsItem(String title) {
        this.title = title;

        this.isTitle = true;
    }

    public SettingsItem(String title, AppConstants.Setting settingsType) {
        this.title = title;
        this.settingsType = settingsType;
    }

    public SettingsItem(String title, AppConstants.Setting settingsType, int detailRes) {
        this.title = title;
        this.settingsType = settingsType;
        this.detailRes = detailRes;
    }

    public int getDetailRes() {
        return detailRes;
    }

    public AppConstants.Setting getSettingsType() {
        return settingsType;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setDetailRes(int detailRes) {
        this.detailRes = detailRes;
    }

    public void setSettingsType(AppConstants.Setting settingsType) {
        this.settingsType = settingsType;
    }

    /**
     * Sets the header flag, not the title text. Passing true marks the row as a header while it
     * keeps any settingsType.
     */
    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }
}
