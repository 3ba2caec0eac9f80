package com.syrarex.condial.app.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

public class ContractsUtil {

	/**
	 * Walks every contact and reads its phone numbers. Without the READ_CONTACTS permission the
	 * query throws SecurityException.
	 */
	public static void getContacts(Context context) {

		Uri uri = ContactsContract.Contacts.CONTENT_URI;
		String[] projection = new String[] { "_id", "display_name" };
		Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
		String[] contact = new String[cursor != null ? cursor.getCount() : 0];
		if (cursor != null && cursor.moveToFirst()) {
			do {
				// Catching per contact means a failing row skips only that contact.
				try {
					Long contactID = cursor.getLong(0);
					String contactName = cursor.getString(1);
					uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
					String[] projection1 = { "data1" };
					String selection = "contact_id" + "=" + contactID;
					Cursor numbers = context.getContentResolver().query(uri, projection1, selection, null, null);
					try {
						if (numbers != null && numbers.moveToFirst()) {
							do {
								// Keeps digits only, so "+1 (555) 010-0000" becomes "15550100000".
								String number = numbers.getString(0).replaceAll("[^0-9]", ""); // 电话号码
							} while (numbers.moveToNext());
						}
					} finally {
						if (numbers != null) {
							numbers.close();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} while (cursor.moveToNext());
		}
		if (cursor != null) {
			cursor.close();
		}
	}
}
