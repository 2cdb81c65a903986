/*
 * Small helpers shared by every page and data set: number parsing and formatting in the form kept
 * in memory and in the XML file ("1234.5"), XML encoding of one value, and the parts of a page
 * caption ("Pág. 3 - Título").
 */
package fme;

import java.math.BigDecimal;
import java.text.DecimalFormat;

class _lib {

    /** Number of a kept value; empty or invalid text gives 0. */
    static double to_double(String s) {
        if (s == null) return 0;
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }
    static int to_int(String s) {
        return (int) to_double(s);
    }
    static int numUnNull(String s) {
        return s == null ? 0 : to_int(s);
    }
    /** Kept form of a number: no exponent, no trailing zeros, "12" for 12.0. */
    static String to_string(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) return "";
        return new BigDecimal(Double.toString(d)).stripTrailingZeros().toPlainString();
    }
    /** Rounds half up to two decimals, as money is kept. */
    static double round(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) return d;
        return new BigDecimal(Double.toString(d)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /** Money on screen and in messages: "1,234.50" in the machine's own format. */
    static String to_format(double d) {
        return new DecimalFormat("#,##0.00").format(d);
    }
    static boolean is_digitsOnly(String s) {
        return s.matches("[0-9]+");
    }
    /** A whole number, with an optional sign and the given grouping separator. */
    static boolean is_number(String s, char grouping) {
        return s.trim().matches("[-+]?[0-9" + java.util.regex.Pattern.quote("" + grouping) + "]*[0-9]");
    }

    static String xml_encode(String tag, String v) {
        if (v == null || v.length() == 0) return "<" + tag + "/>\n";
        StringBuffer s = new StringBuffer();
        for (int i = 0; i < v.length(); i++) {
            char c = v.charAt(i);
            if (c == '<') s.append("&lt;");
            else if (c == '>') s.append("&gt;");
            else if (c == '&') s.append("&amp;");
            else if (c == '"') s.append("&quot;");
            else if (c < 32 && c != '\n' && c != '\t' && c != '\r') continue;
            else s.append(c);
        }
        return "<" + tag + ">" + s + "</" + tag + ">\n";
    }

    /** "Pág. 3" of "Pág. 3 - Título". */
    static String get_pagina(String caption) {
        int i = caption.indexOf(" - ");
        return i < 0 ? "" : caption.substring(0, i);
    }
    /** "Título" of "Pág. 3 - Título". */
    static String get_titulo(String caption) {
        int i = caption.indexOf(" - ");
        return i < 0 ? caption : caption.substring(i + 3);
    }
}
