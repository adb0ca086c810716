/*
 * Stores the purchase state as plain private fields that only the realmGet$/realmSet$ accessors of
 * UserRealmProxyInterface touch. Every public getter and setter forwards to its accessor instead
 * of reading or writing the field. On a managed object, the Realm-generated proxy overrides those
 * accessors to read and write the stored row, while an unmanaged User just uses the fields. The
 * flags isSubscriber, isOneTimePayment and isActiveSubscriber are separate stored values, and
 * nothing here derives one from another or from the transaction and subscription strings.
 */
package com.belnonia.android.smartinventory.object.db;

import io.realm.RealmModel;
import io.realm.UserRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for the user's purchase state: the one-time payment and the subscription, each with
 * the details of its last purchase. It has no primary key; the app keeps a single User.
 */
public class User implements RealmModel, UserRealmProxyInterface {

    /**
     * The four booleans start false and the ten Strings start null on a new unmanaged User;
     * nothing here gives them another default.
     */
    private boolean isSubscriber;

    private boolean isOneTimePayment;

    private boolean isActiveSubscriber;

    private String transactionProductId;

    private String transactionOrderId;

    private String transactionPurchaseTime;

    private String transactionPurchaseToken;

    private String transactionSignature;

    private String subsProductId;

    private String subsOrderId;

    private String subsPurchaseTime;

    private String subsPurchaseToken;

    private String subsSignature;

    private boolean subsAutoRenewing;

    /**
     * Realm needs this public no-argument constructor to create both the model and its proxy.
     */
    public User() {
        // A Realm proxy sets up its object context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Public getters go through realmGet$ rather than the field, because on a managed User a
     * direct field read would see the Java default, not the stored value.
     */
    public String getSubsOrderId() {
        return realmGet$subsOrderId();
    }

    public String getSubsProductId() {
        return realmGet$subsProductId();
    }

    public String getSubsPurchaseTime() {
        return realmGet$subsPurchaseTime();
    }

    public String getSubsPurchaseToken() {
        return realmGet$subsPurchaseToken();
    }

    public String getSubsSignature() {
        return realmGet$subsSignature();
    }

    public String getTransactionOrderId() {
        return realmGet$transactionOrderId();
    }

    public String getTransactionProductId() {
        return realmGet$transactionProductId();
    }

    public String getTransactionPurchaseTime() {
        return realmGet$transactionPurchaseTime();
    }

    public String getTransactionPurchaseToken() {
        return realmGet$transactionPurchaseToken();
    }

    public String getTransactionSignature() {
        return realmGet$transactionSignature();
    }

    /**
     * Read independently of isSubscriber: the two flags are stored and set separately, so a caller
     * that needs them to agree has to write both.
     */
    public boolean isActiveSubscriber() {
        return realmGet$isActiveSubscriber();
    }

    public boolean isOneTimePayment() {
        return realmGet$isOneTimePayment();
    }

    public boolean isSubsAutoRenewing() {
        return realmGet$subsAutoRenewing();
    }

    public boolean isSubscriber() {
        return realmGet$isSubscriber();
    }

    /**
     * The realmGet$ accessors return the fields as they stand, which is what an unmanaged User
     * gives; a managed proxy overrides each one to read from the database instead.
     */
    @Override
    public boolean realmGet$isActiveSubscriber() {
        return isActiveSubscriber;
    }

    @Override
    public boolean realmGet$isOneTimePayment() {
        return isOneTimePayment;
    }

    @Override
    public boolean realmGet$isSubscriber() {
        return isSubscriber;
    }

    @Override
    public boolean realmGet$subsAutoRenewing() {
        return subsAutoRenewing;
    }

    @Override
    public String realmGet$subsOrderId() {
        return subsOrderId;
    }

    @Override
    public String realmGet$subsProductId() {
        return subsProductId;
    }

    @Override
    public String realmGet$subsPurchaseTime() {
        return subsPurchaseTime;
    }

    @Override
    public String realmGet$subsPurchaseToken() {
        return subsPurchaseToken;
    }

    @Override
    public String realmGet$subsSignature() {
        return subsSignature;
    }

    @Override
    public String realmGet$transactionOrderId() {
        return transactionOrderId;
    }

    @Override
    public String realmGet$transactionProductId() {
        return transactionProductId;
    }

    @Override
    public String realmGet$transactionPurchaseTime() {
        return transactionPurchaseTime;
    }

    @Override
    public String realmGet$transactionPurchaseToken() {
        return transactionPurchaseToken;
    }

    @Override
    public String realmGet$transactionSignature() {
        return transactionSignature;
    }

    /**
     * The realmSet$ accessors assign the field. On a managed proxy, the override writes to the
     * database, which Realm allows only inside a write transaction and otherwise rejects with an
     * IllegalStateException.
     */
    @Override
    public void realmSet$isActiveSubscriber(boolean isActiveSubscriber) {
        this.isActiveSubscriber = isActiveSubscriber;
    }

    @Override
    public void realmSet$isOneTimePayment(boolean isOneTimePayment) {
        this.isOneTimePayment = isOneTimePayment;
    }

    @Override
    public void realmSet$isSubscriber(boolean isSubscriber) {
        this.isSubscriber = isSubscriber;
    }

    @Override
    public void realmSet$subsAutoRenewing(boolean subsAutoRenewing) {
        this.subsAutoRenewing = subsAutoRenewing;
    }

    @Override
    public void realmSet$subsOrderId(String subsOrderId) {
        this.subsOrderId = subsOrderId;
    }

    @Override
    public void realmSet$subsProductId(String subsProductId) {
        this.subsProductId = subsProductId;
    }

    @Override
    public void realmSet$subsPurchaseTime(String subsPurchaseTime) {
        this.subsPurchaseTime = subsPurchaseTime;
    }

    @Override
    public void realmSet$subsPurchaseToken(String subsPurchaseToken) {
        this.subsPurchaseToken = subsPurchaseToken;
    }

    @Override
    public void realmSet$subsSignature(String subsSignature) {
        this.subsSignature = subsSignature;
    }

    @Override
    public void realmSet$transactionOrderId(String transactionOrderId) {
        this.transactionOrderId = transactionOrderId;
    }

    @Override
    public void realmSet$transactionProductId(String transactionProductId) {
        this.transactionProductId = transactionProductId;
    }

    @Override
    public void realmSet$transactionPurchaseTime(String transactionPurchaseTime) {
        this.transactionPurchaseTime = transactionPurchaseTime;
    }

    @Override
    public void realmSet$transactionPurchaseToken(String transactionPurchaseToken) {
        this.transactionPurchaseToken = transactionPurchaseToken;
    }

    @Override
    public void realmSet$transactionSignature(String transactionSignature) {
        this.transactionSignature = transactionSignature;
    }

    /**
     * Setter names drop the field's is prefix: setActiveSubscriber writes isActiveSubscriber,
     * setOneTimePayment writes isOneTimePayment and setSubscriber writes isSubscriber.
     */
    public void setActiveSubscriber(boolean activeSubscriber) {
        realmSet$isActiveSubscriber(activeSubscriber);
    }

    public void setOneTimePayment(boolean oneTimePayment) {
        realmSet$isOneTimePayment(oneTimePayment);
    }

    /**
     * Unlike the other flags, subsAutoRenewing has no is prefix, so its getter is
     * isSubsAutoRenewing and its setter keeps the full field name.
     */
    public void setSubsAutoRenewing(boolean subsAutoRenewing) {
        realmSet$subsAutoRenewing(subsAutoRenewing);
    }

    public void setSubsOrderId(String subsOrderId) {
        realmSet$subsOrderId(subsOrderId);
    }

    public void setSubsProductId(String subsProductId) {
        realmSet$subsProductId(subsProductId);
    }

    public void setSubsPurchaseTime(String subsPurchaseTime) {
        realmSet$subsPurchaseTime(subsPurchaseTime);
    }

    public void setSubsPurchaseToken(String subsPurchaseToken) {
        realmSet$subsPurchaseToken(subsPurchaseToken);
    }

    public void setSubsSignature(String subsSignature) {
        realmSet$subsSignature(subsSignature);
    }

    /**
     * Writes isSubscriber only, and isActiveSubscriber keeps its value, so clearing the
     * subscription here leaves the active flag as it was.
     */
    public void setSubscriber(boolean subscriber) {
        realmSet$isSubscriber(subscriber);
    }

    /**
     * The transaction* setters fill in the one-time purchase's details and leave the subs* fields
     * untouched, and the subs* setters do the reverse. Each field is written on its own, so a
     * partial update can leave a mix of old and new details.
     */
    public void setTransactionOrderId(String transactionOrderId) {
        realmSet$transactionOrderId(transactionOrderId);
    }

    public void setTransactionProductId(String transactionProductId) {
        realmSet$transactionProductId(transactionProductId);
    }

    public void setTransactionPurchaseTime(String transactionPurchaseTime) {
        realmSet$transactionPurchaseTime(transactionPurchaseTime);
    }

    public void setTransactionPurchaseToken(String transactionPurchaseToken) {
        realmSet$transactionPurchaseToken(transactionPurchaseToken);
    }

    public void setTransactionSignature(String transactionSignature) {
        realmSet$transactionSignature(transactionSignature);
    }
}
