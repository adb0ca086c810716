/*
 * Checked exception whose constructor carries a fixed duplicate-on-cloud message.
 */
package com.belnonia.android.smartinventory.exception;

public class DuplicateDataException extends Exception {

	public DuplicateDataException() {
		super("Duplicate Data on Cloud Detected");
	}
	
}
