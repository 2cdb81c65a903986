/*
 * Money value that may be negative, two decimals; zero shows as an empty field.
 */
package fme;

import java.text.DecimalFormat;

class CFType_ValorS extends CFTypeNumber {
    CFType_ValorS() {
        FMT = new DecimalFormat("#,##0.00");
        min = -Double.MAX_VALUE;
        max = Double.MAX_VALUE;
        zero = false;
    }
}
