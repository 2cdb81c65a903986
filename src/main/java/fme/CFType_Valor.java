/*
 * Money value without sign, two decimals; zero shows as an empty field.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Valor extends CFTypeNumber {
    CFType_Valor() {
        FMT = new DecimalFormat("#,##0.00");
        min = 0;
        max = Double.MAX_VALUE;
        zero = false;
    }
}
