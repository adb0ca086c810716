package com.belnonia.android.smartinventory.util;

import io.realm.f0;
import io.realm.i_2;
import io.realm.j_2;
import io.realm.n0;

import java.util.Date;

public class DatabaseMigration implements f0 {
    /**
     * Steps are chained ifs, and each ends by incrementing oldVersion, so one call applies every
     * step from the stored version onward, in order. From version 3 it runs steps 3 through 11. A
     * new step needs the version 11 block to end with oldVersion++ like the others.
     */
    @Override
    public void a(i_2 realm, long oldVersion, long newVersion) {
        n0 schema = realm.l();
        // Tag is created first because the Item and Group changes below look it up with
        // schema.b("Tag") for their tags links.
        if (oldVersion == 0) {
            schema
                    .a("Tag")
                    .a("id",            String.class, j_2.PRIMARY_KEY)
                    .a("name",          String.class)
                    .a("description",   String.class)
                    .a("isFavorite",    boolean.class)
                    .a("openCount",     int.class)
                    .a("createDate",    Date.class)
                    .a("updateDate",    Date.class);

            schema.b("Item")
                    .a("description",   String.class)
                    .a("intID",         int.class)
                    .a("isFavorite",    boolean.class)
                    .a("openCount",     int.class)
                    .a("tags",          schema.b("Tag"));

            schema.b("Group")
                    .a("description",   String.class)
                    .a("intID",         int.class)
                    .a("isFavorite",    boolean.class)
                    .a("openCount",     int.class)
                    .a("tags",          schema.b("Tag"));
            oldVersion++;
        }
        if (oldVersion == 1) {
            schema.a("User")
                    .a("isProUser", boolean.class);
            oldVersion++;
        }
        if (oldVersion == 2) {
            schema.b("Item")
                    .a("idRef", String.class);
            schema.b("Group")
                    .a("idRef", String.class);
            schema.b("Tag")
                    .a("idRef", String.class);
            oldVersion++;
            
        }
        // amount_tmp is declared float and filled from each object's existing amount before the
        // chain touches amount again, and it ends under the name amount. Keep that order.
        if (oldVersion == 3) {
            schema.b("Item")
                    .a("amount_tmp", float.class)
                    .a(obj -> obj.a("amount_tmp", obj.b("amount")))
                    .e("amount")
                    .a("amount_tmp", "amount");
            oldVersion++;

        }
        if(oldVersion == 4) {
            schema
                    .a("CustomArea")
                    .a("id",    String.class, j_2.PRIMARY_KEY)
                    .a("key",   String.class)
                    .a("value", String.class);

            // CustomArea is created just above, before the three types link to it. Step 8 later
            // extends it and links it from the history types.
            schema.b("Item").a("customAreas", schema.b("CustomArea"));
            schema.b("Group").a("customAreas", schema.b("CustomArea"));
            schema.b("Tag").a("customAreas", schema.b("CustomArea"));

            oldVersion++;
        }
        if(oldVersion == 5) {
            schema.b("Item")
                    .a("warningAmountLevel", float.class)
                    .a("amountWarningSet", boolean.class);

            oldVersion++;
        }
        // intID, added in step 0, is handled here for Item and Group; no later step mentions it.
        if(oldVersion == 6) {
            schema.b("Item")
                    .e("intID");
            schema.b("Group")
                    .e("intID");
            oldVersion++;
        }
        if(oldVersion == 7) {
            schema.b("Item")
                    .a("photoPath", String.class);
            schema.b("Group")
                    .a("photoPath", String.class);
            schema.b("Tag")
                    .a("photoPath", String.class);
            oldVersion++;
        }
        // QuantityHistory and ActionHistory are created before Item, Group and Tag link to them.
        if(oldVersion == 8) {

            schema
                    .a("QuantityHistory")
                    .a("id",            String.class, j_2.PRIMARY_KEY)
                    .a("newAmount",     float.class)
                    .a("changeDate",    Date.class)
                    .a("customAreas",   schema.b("CustomArea"));

            schema
                    .a("ActionHistory")
                    .a("id",                String.class, j_2.PRIMARY_KEY)
                    .a("operationCode",     int.class)
                    .a("operationDetail",   String.class)
                    .a("changeDate",        Date.class)
                    .a("customAreas",       schema.b("CustomArea"));

            schema.b("Item")
                    .a("quantityHistories", schema.b("QuantityHistory"))
                    .a("actionHistories",   schema.b("ActionHistory"));

            schema.b("Group")
                    .a("actionHistories",   schema.b("ActionHistory"));

            schema.b("Tag")
                    .a("actionHistories",   schema.b("ActionHistory"));

            schema.b("CustomArea")
                    .a("customAreaType", int.class);

            oldVersion++;
        }
        if(oldVersion == 9) {

            schema.a("ObjectAction")
                    .a("id",            String.class, j_2.PRIMARY_KEY)
                    .a("objectId",      String.class)
                    .a("objectAction",  int.class)
                    .a("objectType",    int.class);

            oldVersion++;
        }
        if(oldVersion == 10) {
            // Each user's isProUser value is copied into isOneTimePayment before the chain handles
            // isProUser, so the value reaches the new field.
            schema.b("User")
                    .a("isSubscriber",          boolean.class)
                    .a("isOneTimePayment",      boolean.class)
                    .a("isActiveSubscriber",    boolean.class)
                    .a(obj -> obj.a("isOneTimePayment", obj.a("isProUser")))
                    .e("isProUser");

            oldVersion++;
        }
        if(oldVersion == 11) {
            schema.b("Item")
                    .a("hexColor", String.class);
            schema.b("Group")
                    .a("hexColor", String.class);
            schema.b("Tag")
                    .a("hexColor", String.class);

            schema.b("User")
                    .a("transactionProductId",      String.class)
                    .a("transactionOrderId",        String.class)
                    .a("transactionPurchaseTime",   String.class)
                    .a("transactionPurchaseToken",  String.class)
                    .a("transactionSignature",      String.class)
                    .a("subsProductId",             String.class)
                    .a("subsOrderId",               String.class)
                    .a("subsPurchaseTime",          String.class)
                    .a("subsPurchaseToken",         String.class)
                    .a("subsAutoRenewing",          boolean.class)
                    .a("subsSignature",             String.class);
        }
    }
}
