/*
 * Percentage from 0 to 100 with two decimals; zero shows as an empty field.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Perc extends CFTypeNumber {
    CFType_Perc() {
        FMT = new DecimalFormat("#0.00");
        min = 0;
        max = 100;
        zero = false;
    }
}
