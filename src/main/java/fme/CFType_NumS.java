/*
 * Whole number that may be negative, with thousands separators; zero shows as an empty field.
 */
package fme;

import java.text.DecimalFormat;

class CFType_NumS extends CFTypeNumber {
    CFType_NumS() {
        FMT = new DecimalFormat("#,##0");
        min = -Double.MAX_VALUE;
        max = Double.MAX_VALUE;
        zero = false;
    }
}
