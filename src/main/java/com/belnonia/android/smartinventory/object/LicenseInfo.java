package com.belnonia.android.smartinventory.object;

public class LicenseInfo {
    
    public enum LicenseType {
        APACHE, MIT, OTHER
    }

    private LicenseType licenseType;
    private int titleRes, copyrightRes;
    private String fileName;

    public LicenseInfo(int titleRes, int copyrightRes, LicenseType licenseType) {
        this.titleRes = titleRes;
        this.copyrightRes = copyrightRes;
        this.licenseType = licenseType;

        // Only APACHE gets the file name "licenseApache" from this constructor; MIT and OTHER
        // leave fileName null.
        if (licenseType == LicenseType.APACHE) {
            fileName = "licenseApache";
        }
    }

    public LicenseInfo(int titleRes, String fileName, LicenseType licenseType) {
        this.titleRes = titleRes;
        this.fileName = fileName;
        this.licenseType = licenseType;
    }

    public int getCopyrightRes() {
        return copyrightRes;
    }

    public String getFileName() {
        return fileName;
    }

    public LicenseType getLicenseType() {
        return licenseType;
    }

    public int getTitleRes() {
        return titleRes;
    }
}
