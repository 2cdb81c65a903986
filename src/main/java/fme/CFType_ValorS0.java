/*
 * Value that may be negative, up to two decimals; zero shows as 0.
 */
package fme;

import java.text.DecimalFormat;

class CFType_ValorS0 extends CFTypeNumber {
    CFType_ValorS0() {
        FMT = new DecimalFormat("#,##0.##");
        min = -Double.MAX_VALUE;
        max = Double.MAX_VALUE;
        zero = true;
    }
}
