/*
 * Upgrades the Realm schema one version at a time through a dynamic, untyped view of the data.
 * Each if block handles a single stored version and then increments oldVersion. A database at
 * version 0 therefore falls through every block in order, while one at version 7 starts with the
 * photoPath step. Later steps rely on classes and fields made by earlier ones, such as Tag,
 * CustomArea and User.
 */
package com.belnonia.android.smartinventory.util;

import io.realm.RealmMigration;
import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmSchema;

import java.util.Date;

public class DatabaseMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Tag is created first because the Item and Group changes below look it up with
        // schema.get("Tag") for their tags links.
        if (oldVersion == 0) {
            schema
                    .create("Tag")
                    .addField("id",            String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("name",          String.class)
                    .addField("description",   String.class)
                    .addField("isFavorite",    boolean.class)
                    .addField("openCount",     int.class)
                    .addField("createDate",    Date.class)
                    .addField("updateDate",    Date.class);

            // Item already exists, so it is fetched and extended. For existing rows, the new int
            // and boolean fields start at 0 and false.
            schema.get("Item")
                    .addField("description",   String.class)
                    .addField("intID",         int.class)
                    .addField("isFavorite",    boolean.class)
                    .addField("openCount",     int.class)
                    .addRealmListField("tags",          schema.get("Tag"));

            // Group gets the same fields as Item, including its own tags list.
            schema.get("Group")
                    .addField("description",   String.class)
                    .addField("intID",         int.class)
                    .addField("isFavorite",    boolean.class)
                    .addField("openCount",     int.class)
                    .addRealmListField("tags",          schema.get("Tag"));
            oldVersion++;
        }
        if (oldVersion == 1) {
            // User has no primary key, and isProUser is replaced in the version 10 step.
            schema.create("User")
                    .addField("isProUser", boolean.class);
            oldVersion++;
        }
        if (oldVersion == 2) {
            // idRef is added to all three entity classes at once, as a nullable String.
            schema.get("Item")
                    .addField("idRef", String.class);
            schema.get("Group")
                    .addField("idRef", String.class);
            schema.get("Tag")
                    .addField("idRef", String.class);
            oldVersion++;
            
        }
        if (oldVersion == 3) {
            // The amount field goes from int to float by copying each value into a temporary float
            // field, dropping the old field and renaming the new one. The transform runs over
            // every existing Item.
            schema.get("Item")
                    .addField("amount_tmp", float.class)
                    .transform(obj -> obj.set("amount_tmp", obj.getInt("amount")))
                    .removeField("amount")
                    .renameField("amount_tmp", "amount");
            oldVersion++;

        }
        if(oldVersion == 4) {
            // CustomArea must exist before the three list links below can point at it.
            schema
                    .create("CustomArea")
                    .addField("id",    String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("key",   String.class)
                    .addField("value", String.class);

            schema.get("Item").addRealmListField("customAreas", schema.get("CustomArea"));
            schema.get("Group").addRealmListField("customAreas", schema.get("CustomArea"));
            schema.get("Tag").addRealmListField("customAreas", schema.get("CustomArea"));

            oldVersion++;
        }
        if(oldVersion == 5) {
            schema.get("Item")
                    .addField("warningAmountLevel", float.class)
                    .addField("amountWarningSet", boolean.class);

            oldVersion++;
        }
        if(oldVersion == 6) {
            // Drops intID, which the version 0 step added to Item and Group; Tag never had it.
            schema.get("Item")
                    .removeField("intID");
            schema.get("Group")
                    .removeField("intID");
            oldVersion++;
        }
        if(oldVersion == 7) {
            schema.get("Item")
                    .addField("photoPath", String.class);
            schema.get("Group")
                    .addField("photoPath", String.class);
            schema.get("Tag")
                    .addField("photoPath", String.class);
            oldVersion++;
        }
        if(oldVersion == 8) {

            // Both history classes reuse CustomArea from the version 4 step, and they are created
            // before Item, Group and Tag link to them.
            schema
                    .create("QuantityHistory")
                    .addField("id",            String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("newAmount",     float.class)
                    .addField("changeDate",    Date.class)
                    .addRealmListField("customAreas",   schema.get("CustomArea"));

            schema
                    .create("ActionHistory")
                    .addField("id",                String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("operationCode",     int.class)
                    .addField("operationDetail",   String.class)
                    .addField("changeDate",        Date.class)
                    .addRealmListField("customAreas",       schema.get("CustomArea"));

            schema.get("Item")
                    .addRealmListField("quantityHistories", schema.get("QuantityHistory"))
                    .addRealmListField("actionHistories",   schema.get("ActionHistory"));

            schema.get("Group")
                    .addRealmListField("actionHistories",   schema.get("ActionHistory"));

            schema.get("Tag")
                    .addRealmListField("actionHistories",   schema.get("ActionHistory"));

            // Existing CustomArea rows get customAreaType 0.
            schema.get("CustomArea")
                    .addField("customAreaType", int.class);

            oldVersion++;
        }
        if(oldVersion == 9) {

            // Nothing links to ObjectAction here; it stores an object id together with int action
            // and type codes.
            schema.create("ObjectAction")
                    .addField("id",            String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("objectId",      String.class)
                    .addField("objectAction",  int.class)
                    .addField("objectType",    int.class);

            oldVersion++;
        }
        if(oldVersion == 10) {
            // The old isProUser value is copied into isOneTimePayment for every User before the
            // field is removed. The two subscriber flags start as false.
            schema.get("User")
                    .addField("isSubscriber",          boolean.class)
                    .addField("isOneTimePayment",      boolean.class)
                    .addField("isActiveSubscriber",    boolean.class)
                    .transform(obj -> obj.set("isOneTimePayment", obj.getBoolean("isProUser")))
                    .removeField("isProUser");

            oldVersion++;
        }
        if(oldVersion == 11) {
            // This step does not increment oldVersion, so a block added for version 12 would not
            // run for databases coming from 11 unless an increment is placed here.
            schema.get("Item")
                    .addField("hexColor", String.class);
            schema.get("Group")
                    .addField("hexColor", String.class);
            schema.get("Tag")
                    .addField("hexColor", String.class);

            // Every purchase detail is stored as a String, the purchase times included; only
            // subsAutoRenewing is a boolean.
            schema.get("User")
                    .addField("transactionProductId",      String.class)
                    .addField("transactionOrderId",        String.class)
                    .addField("transactionPurchaseTime",   String.class)
                    .addField("transactionPurchaseToken",  String.class)
                    .addField("transactionSignature",      String.class)
                    .addField("subsProductId",             String.class)
                    .addField("subsOrderId",               String.class)
                    .addField("subsPurchaseTime",          String.class)
                    .addField("subsPurchaseToken",         String.class)
                    .addField("subsAutoRenewing",          boolean.class)
                    .addField("subsSignature",             String.class);
        }
    }
}
