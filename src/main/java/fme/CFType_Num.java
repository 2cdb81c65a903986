/*
 * Whole number without sign, with thousands separators; zero shows as an empty field.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Num extends CFTypeNumber {
    CFType_Num() {
        FMT = new DecimalFormat("#,##0");
        min = 0;
        max = Double.MAX_VALUE;
        zero = false;
    }
}
