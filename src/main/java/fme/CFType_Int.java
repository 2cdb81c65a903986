/*
 * Whole number without sign or separators, such as an order number or a count of months.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Int extends CFTypeNumber {
    CFType_Int() {
        FMT = new DecimalFormat("#0");
        min = 0;
        max = Double.MAX_VALUE;
        zero = true;
    }
}
