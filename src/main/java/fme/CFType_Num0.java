/*
 * Whole number without sign, with thousands separators; zero shows as 0.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Num0 extends CFTypeNumber {
    CFType_Num0() {
        FMT = new DecimalFormat("#,##0");
        min = 0;
        max = Double.MAX_VALUE;
        zero = true;
    }
}
