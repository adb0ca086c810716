/*
 * Checked exception for purchase failures; the no-argument form puts the current user email and
 * device id into its message, and the other form names the given order id.
 */
package com.belnonia.android.smartinventory.exception;

import com.belnonia.android.smartinventory.util.AuthManager;
import com.belnonia.android.smartinventory.util.InventoryUtils;

public class PurchaseException extends Exception {

	public PurchaseException() {
		super("Wrong(Fraud) on empty purchase or subscription user: " + AuthManager.getUserEmail() + " " + InventoryUtils.getDeviceId());
	}
	
	public PurchaseException(String orderId) {
		super("No SKU found in our application: " + orderId);
	}
	
}
