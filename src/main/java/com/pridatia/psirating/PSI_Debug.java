/*
 * Accepts any object and discards it, since the method body is empty.
 */
package com.pridatia.psirating;

public final class PSI_Debug {
private PSI_Debug(){}

    public static void out(Object param){
    }

}
