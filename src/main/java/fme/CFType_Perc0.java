/*
 * Percentage from 0 to 100 with up to two decimals; zero shows as 0.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Perc0 extends CFTypeNumber {
    CFType_Perc0() {
        FMT = new DecimalFormat("#0.##");
        min = 0;
        max = 100;
        zero = true;
    }
}
