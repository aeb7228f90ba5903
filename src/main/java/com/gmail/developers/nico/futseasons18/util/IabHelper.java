package com.gmail.developers.nico.futseasons18.util;

/**
 * Left over from the old in-app billing helper: a few screens still declare a field of this type,
 * but nothing uses it. Billing goes through com.android.billingclient.
 */
public class IabHelper {
}
