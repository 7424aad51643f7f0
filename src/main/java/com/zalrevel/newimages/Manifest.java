/*
 * Holds, as a constant, the custom permission string for cloud-to-device messages.
 */
package com.zalrevel.newimages;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.mango9x.newimages.permission.C2D_MESSAGE";
    }
}
