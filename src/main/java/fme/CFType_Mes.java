/*
 * Month number, from 1 to 12.
 */
package fme;

import java.text.DecimalFormat;

/**
 * Months outside 1 to 12 are refused, and so are decimals, since the pattern has none.
 */
class CFType_Mes extends CFTypeNumber {
    CFType_Mes() {
        FMT = new DecimalFormat("#0");
        min = 1;
        max = 12;
        zero = false;
    }
}
