/*
 * An immutable contact search result: the name, the phone number, the contact's Uri and its
 * thumbnail as a plain string. The constructor sets every field once, and the getters only read
 * them back.
 */
package com.ralrefen.openlauncher.model;

import android.net.Uri;

/**
 * A contact found by the home search.
 */
public class ContactItem {
    private final String name;
    private final String phoneNumber;
    private final Uri uriPerson;
    private final String uriThumbnail;

    public ContactItem(String name, String phoneNumber, Uri uriPerson, String uriThumbnail) {
        this.name = name;
        this.phoneNumber = phoneNumber;
        this.uriPerson = uriPerson;
        this.uriThumbnail = uriThumbnail;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public Uri getUriPerson() {
        return uriPerson;
    }

    public String getUriThumbnail() {
        return uriThumbnail;
    }
}
