/*
 * Year of four digits, from 1900 to 2100.
 */
package fme;

import java.text.DecimalFormat;

class CFType_Ano extends CFTypeNumber {
    CFType_Ano() {
        FMT = new DecimalFormat("0000");
        min = 1900;
        max = 2100;
        zero = false;
    }
}
