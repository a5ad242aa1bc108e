/*
 * Immutable name and phone-number pair, built by DataUtils.getContact and listed one per line by
 * Fragment_1.
 */
package com.evvilix.sipinkanyu;

/**
 * 联系人
 */
public class Contact {

    public final String name;
    public final String number;

    public Contact(String name, String number) {
        this.name = name;
        this.number = number;
    }
}
