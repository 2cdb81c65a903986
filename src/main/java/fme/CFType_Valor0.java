/*
 * Money value without sign, two decimals; zero shows as 0,00.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Valor0 extends CFTypeNumber {
    CFType_Valor0() {
        FMT = new DecimalFormat("#,##0.00");
        min = 0;
        max = Double.MAX_VALUE;
        zero = true;
    }
}
