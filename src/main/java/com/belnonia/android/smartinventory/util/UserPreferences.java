/*
 * Declares the app's stored settings as a StoreBox interface. Each getter and setter pair names
 * one key with KeyByString, and the library supplies the implementation that reads and writes that
 * key. Values cover scanner and camera behaviour, list display options, sort choices, default
 * quantities, language and night mode, device details, and the reward state used by
 * RewardedVideoManager. Getters with a DefaultValue annotation use the fallback given by that
 * annotation when the key has never been written; the rest rely on the library's own fallback.
 * Method names need not match their keys, so the key string is what ties a getter to its setter.
 */
package com.belnonia.android.smartinventory.util;

import java.util.Date;

import net.orange_box.storebox.annotations.method.DefaultValue;
import net.orange_box.storebox.annotations.method.KeyByString;

public interface UserPreferences {
    /**
     * The two operation-mode flags share one DefaultValue, while EditMode and the gallery flags
     * below share a different one, so each group starts out with the same value.
     */
    @DefaultValue(2131034115)
    @KeyByString("ScannerModeOperationMode")
    boolean isScannerModeOperationMode();

    /**
     * A setter writes under the same key string as its getter; renaming either string would leave
     * values saved under the old key unread.
     */
    @KeyByString("ScannerModeOperationMode")
    void setScannerModeOperationMode(boolean flag);

    @DefaultValue(2131034115)
    @KeyByString("ToolbarCameraOperationMode")
    boolean isToolbarCameraOperationMode();

    @KeyByString("ToolbarCameraOperationMode")
    void setToolbarCameraOperationMode(boolean flag);

    @DefaultValue(2131034116)
    @KeyByString("EditMode")
    boolean isEditMode();

    @KeyByString("EditMode")
    void setEditMode(boolean flag);

    @DefaultValue(2131034116)
    @KeyByString("ShowImageCrop")
    boolean isShowImageCrop();

    @KeyByString("ShowImageCrop")
    void setShowImageCrop(boolean flag);

    @DefaultValue(2131034116)
    @KeyByString("PhotoGalleryBroadcast")
    boolean isPhotoGalleryBroadcast();

    @KeyByString("PhotoGalleryBroadcast")
    void setPhotoGalleryBroadcast(boolean flag);

    @DefaultValue(2131034116)
    @KeyByString("QRImageGalleryBroadcast")
    boolean isQRImageGalleryBroadcast();

    @KeyByString("QRImageGalleryBroadcast")
    void setQRImageGalleryBroadcast(boolean flag);

    /**
     * No DefaultValue here, so an unset key falls back to the library default rather than an
     * annotated one.
     */
    @KeyByString("IsOpenedBefore")
    boolean isOpenedBefore();

    @KeyByString("IsOpenedBefore")
    void setOpenedBefore(boolean flag);

    @DefaultValue(2131034116)
    @KeyByString("ShowWhatIsNewDialog")
    boolean isShowWhatIsNewDialog();

    /**
     * The setter spells WhatsNew while the getter spells WhatIsNew; both use the
     * ShowWhatIsNewDialog key, so they still address one value.
     */
    @KeyByString("ShowWhatIsNewDialog")
    void setShowWhatsNewDialog(boolean flag);

    /**
     * These four reward flags work with the watch date below: RewardedVideoManager sets exactly
     * one of them after an ad and clears all of them once the reward expires.
     */
    @DefaultValue(2131034115)
    @KeyByString("RewardedImport")
    boolean isRewardedImport();

    @KeyByString("RewardedImport")
    void setRewardedImport(boolean flag);

    @DefaultValue(2131034115)
    @KeyByString("RewardedExport")
    boolean isRewardedExport();

    @KeyByString("RewardedExport")
    void setRewardedExport(boolean flag);

    @DefaultValue(2131034115)
    @KeyByString("RewardedHideAdverts")
    boolean isRewardedHideAdverts();

    @KeyByString("RewardedHideAdverts")
    void setRewardedHideAdverts(boolean flag);

    @DefaultValue(2131034115)
    @KeyByString("RewardedSummaryInfo")
    boolean isRewardedSummaryInfo();

    @KeyByString("RewardedSummaryInfo")
    void setRewardedSummaryInfo(boolean flag);

    /**
     * A null date means no reward is running: RewardedVideoManager writes null to clear it and
     * computes no expiry when it reads null.
     */
    @KeyByString("RewardedVideoWatchDate")
    Date getRewardedVideoWatchDate();

    @KeyByString("RewardedVideoWatchDate")
    void setRewardedVideoWatchDate(Date date);

    @DefaultValue(2131034115)
    @KeyByString("IsAutoBackupOn")
    boolean isAutoBackupOn();

    @KeyByString("IsAutoBackupOn")
    void setAutoBackupOn(boolean flag);

    @DefaultValue(2131034116)
    @KeyByString("SetBarcodeValueToName")
    boolean isSetBarcodeValueToName();

    /**
     * The setter is named setBarcodeValueToName but is stored under SetBarcodeValueToName, paired
     * with isSetBarcodeValueToName.
     */
    @KeyByString("SetBarcodeValueToName")
    void setBarcodeValueToName(boolean flag);

    @DefaultValue(2131034115)
    @KeyByString("SendQuantityEmail")
    boolean isSendQuantityEmail();

    @KeyByString("SendQuantityEmail")
    void setSendQuantityEmail(boolean flag);

    @KeyByString("UseAmericanDateFormat")
    boolean isUseAmericanDateFormat();

    @KeyByString("UseAmericanDateFormat")
    void setUseAmericanDateFormat(boolean flag);

    @DefaultValue(2131034116)
    @KeyByString("AddTextToBarcode")
    boolean isAddTextToBarcode();

    @KeyByString("AddTextToBarcode")
    void setAddTextToBarcode(boolean flag);

    /**
     * Has no DefaultValue; like the device strings below, an unset key gives the library's default
     * for a String.
     */
    @KeyByString("PushToken")
    String getPushToken();

    @KeyByString("PushToken")
    void setPushToken(String str);

    /**
     * Sort option and order are stored as ints; both order keys share one DefaultValue, while the
     * two option keys each have their own.
     */
    @DefaultValue(2131361818)
    @KeyByString("SortRelationFieldOption")
    int getSortRelationFieldOption();

    @KeyByString("SortRelationFieldOption")
    void setSortRelationFieldOption(int relationFieldOption);

    @DefaultValue(2131361817)
    @KeyByString("SortRelationFieldOrder")
    int getSortRelationFieldOrder();

    @KeyByString("SortRelationFieldOrder")
    void setSortRelationFieldOrder(int relationFieldOrder);

    @DefaultValue(2131361816)
    @KeyByString("SortFieldOption")
    int getSortFieldOption();

    @KeyByString("SortFieldOption")
    void setSortFieldOption(int fieldOption);

    @DefaultValue(2131361817)
    @KeyByString("SortFieldOrder")
    int getSortFieldOrder();

    @KeyByString("SortFieldOrder")
    void setSortFieldOrder(int fieldOrder);

    /**
     * Amount of change, default quantity and critical quantity are floats, so fractional values
     * can be stored.
     */
    @DefaultValue(2131165296)
    @KeyByString("DefaultAmountOfChange")
    float getDefaultAmountOfChange();

    @KeyByString("DefaultAmountOfChange")
    void setDefaultAmountOfChange(float amount);

    @DefaultValue(2131165303)
    @KeyByString("DefaultQuantityValue")
    float getDefaultQuantityValue();

    @KeyByString("DefaultQuantityValue")
    void setDefaultQuantityValue(float quantity);

    /**
     * A boolean, separate from the float DefaultCriticalValueQuantity stored under its own key;
     * changing one never touches the other.
     */
    @DefaultValue(2131034115)
    @KeyByString("DefaultCriticalValue")
    boolean isDefaultCriticalValue();

    @KeyByString("DefaultCriticalValue")
    void setDefaultCriticalValue(boolean status);

    @DefaultValue(2131165297)
    @KeyByString("DefaultCriticalValueQuantity")
    float getDefaultCriticalValueQuantity();

    @KeyByString("DefaultCriticalValueQuantity")
    void setDefaultCriticalValueQuantity(float quantity);

    /**
     * Night mode and both language choices are ints that share one DefaultValue.
     */
    @DefaultValue(2131361820)
    @KeyByString("NightMode")
    int getNightMode();

    @KeyByString("NightMode")
    void setNightMode(int nightMode);

    @DefaultValue(2131361820)
    @KeyByString("PreferredApplicationLanguage")
    int getPreferredApplicationLanguage();

    @KeyByString("PreferredApplicationLanguage")
    void setPreferredApplicationLanguage(int preferredApplicationLanguage);

    @DefaultValue(2131361820)
    @KeyByString("PreferredCommunicationLanguage")
    int getPreferredCommunicationLanguage();

    @KeyByString("PreferredCommunicationLanguage")
    void setPreferredCommunicationLanguage(int preferredCommunicationLanguage);

    @DefaultValue(2131361795)
    @KeyByString("OutputBarcodeType")
    int getOutputBarcodeType();

    @KeyByString("OutputBarcodeType")
    void setOutputBarcodeType(int outputBarcodeType);

    @DefaultValue(2131034115)
    @KeyByString("ShowQuantityOpInTheList")
    boolean isShowQuantityOpInTheList();

    @KeyByString("ShowQuantityOpInTheList")
    void setShowQuantityOpInTheList(boolean showQuantityOpInTheList);

    @DefaultValue(2131034115)
    @KeyByString("ShowQuantityAnnotations")
    boolean isShowQuantityAnnotations();

    @KeyByString("ShowQuantityAnnotations")
    void setShowQuantityAnnotations(boolean showQuantityAnnotations);

    @DefaultValue(2131034115)
    @KeyByString("ShowBarcodeValueInTheList")
    boolean isShowBarcodeValueInTheList();

    @KeyByString("ShowBarcodeValueInTheList")
    void setShowBarcodeValueInTheList(boolean showBarcodeValueInTheList);

    @DefaultValue(2131034115)
    @KeyByString("ShowUpdateDateInTheList")
    boolean isShowUpdateDateInTheList();

    @KeyByString("ShowUpdateDateInTheList")
    void setShowUpdateDateInTheList(boolean showUpdateDateInTheList);

    @DefaultValue(2131034116)
    @KeyByString("ShowCreateDateInTheList")
    boolean isShowCreateDateInTheList();

    @KeyByString("ShowCreateDateInTheList")
    void setShowCreateDateInTheList(boolean showCreateDateInTheList);

    @DefaultValue(2131034115)
    @KeyByString("ShowItemDetailInScannerMode")
    boolean isShowItemDetailInScannerMode();

    @KeyByString("ShowItemDetailInScannerMode")
    void setShowItemDetailInScannerMode(boolean showItemDetailInScannerMode);

    @DefaultValue(2131034115)
    @KeyByString("ShowDescriptionInTheList")
    boolean isShowDescriptionInTheList();

    @KeyByString("ShowDescriptionInTheList")
    void setShowDescriptionInTheList(boolean showDescriptionInTheList);

    /**
     * The setter is named setGoogleDriveEnabled but writes the UploadToGoogleDrive key read by
     * isUploadToGoogleDrive.
     */
    @DefaultValue(2131034115)
    @KeyByString("UploadToGoogleDrive")
    boolean isUploadToGoogleDrive();

    @KeyByString("UploadToGoogleDrive")
    void setGoogleDriveEnabled(boolean uploadToGoogleDrive);

    /**
     * A counter stored as an int; the setter overwrites it, so incrementing means reading, adding
     * and writing back.
     */
    @DefaultValue(2131361814)
    @KeyByString("UpdateDialogShowLaterCount")
    int getUpdateDialogShowLaterCount();

    @KeyByString("UpdateDialogShowLaterCount")
    void setUpdateDialogShowLaterCount(int updateDialogShowLaterCount);

    @DefaultValue(2131034116)
    @KeyByString("ShowRatingDialog")
    boolean isShowRatingDialog();

    @KeyByString("ShowRatingDialog")
    void setShowRatingDialog(boolean showRatingDialog);

    /**
     * Device manufacturer, model and name are plain strings with no DefaultValue.
     */
    @KeyByString("DeviceManufacturer")
    String getDeviceManufacturer();

    @KeyByString("DeviceManufacturer")
    void setDeviceManufacturer(String deviceManufacturer);

    @KeyByString("DeviceModel")
    String getDeviceModel();

    @KeyByString("DeviceModel")
    void setDeviceModel(String deviceModel);

    @KeyByString("DeviceName")
    String getDeviceName();

    @KeyByString("DeviceName")
    void setDeviceName(String deviceName);

    @DefaultValue(2131034115)
    @KeyByString("UseFrontCameraOnScan")
    boolean isUseFrontCameraOnScan();

    @KeyByString("UseFrontCameraOnScan")
    void setUseFrontCameraOnScan(boolean useFrontCameraOnScan);

    @DefaultValue(2131034116)
    @KeyByString("VibrateOnBarcodeScan")
    boolean isVibrateOnBarcodeScan();

    @KeyByString("VibrateOnBarcodeScan")
    void setVibrateOnBarcodeScan(boolean vibrateOnBarcodeScan);

    /**
     * No DefaultValue, unlike the vibrate flag above it.
     */
    @KeyByString("PlaySoundOnBarcodeScan")
    boolean isPlaySoundOnBarcodeScan();

    @KeyByString("PlaySoundOnBarcodeScan")
    void setPlaySoundOnBarcodeScan(boolean playSoundOnBarcodeScan);

    @KeyByString("IsSeeRussianSearchWarningBefore")
    boolean isSeeRussianSearchWarningBefore();

    @KeyByString("IsSeeRussianSearchWarningBefore")
    void setSeeRussianSearchWarningBefore(boolean seeRussianSearchWarningBefore);

    /**
     * Only a setter is declared for the PremiumEnabled key.
     */
    @KeyByString("PremiumEnabled")
    void setPremiumEnabled(boolean premiumEnabled);
}
