/*
 * Static fields share the machine code and last query state app-wide.
 */
package com.evvilix.sipinkanyu;

public class User {

    public static String mCode;
    public static int state;

}
