// Realm's generated accessor interface of the model User; the model implements it.
package io.realm;

/**
 * Fourteen scalar columns and no links, four booleans and ten Strings, so a User references no
 * other Realm object.
 */
public interface UserRealmProxyInterface {
    /**
     * Getter and setter names keep the field's is prefix, so the column is named isSubscriber,
     * while the model's public setter is setSubscriber.
     */
    public boolean realmGet$isSubscriber();
    public void realmSet$isSubscriber(boolean value);
    public boolean realmGet$isOneTimePayment();
    public void realmSet$isOneTimePayment(boolean value);
    public boolean realmGet$isActiveSubscriber();
    public void realmSet$isActiveSubscriber(boolean value);
    /**
     * The transaction group and the subs group each hold the same five Strings in the same order:
     * productId, orderId, purchaseTime, purchaseToken and signature.
     */
    public String realmGet$transactionProductId();
    public void realmSet$transactionProductId(String value);
    public String realmGet$transactionOrderId();
    public void realmSet$transactionOrderId(String value);
    public String realmGet$transactionPurchaseTime();
    public void realmSet$transactionPurchaseTime(String value);
    public String realmGet$transactionPurchaseToken();
    public void realmSet$transactionPurchaseToken(String value);
    public String realmGet$transactionSignature();
    public void realmSet$transactionSignature(String value);
    public String realmGet$subsProductId();
    public void realmSet$subsProductId(String value);
    public String realmGet$subsOrderId();
    public void realmSet$subsOrderId(String value);
    public String realmGet$subsPurchaseTime();
    public void realmSet$subsPurchaseTime(String value);
    public String realmGet$subsPurchaseToken();
    public void realmSet$subsPurchaseToken(String value);
    public String realmGet$subsSignature();
    public void realmSet$subsSignature(String value);
    /**
     * subsAutoRenewing is the one flag without an is prefix.
     */
    public boolean realmGet$subsAutoRenewing();
    public void realmSet$subsAutoRenewing(boolean value);
}
