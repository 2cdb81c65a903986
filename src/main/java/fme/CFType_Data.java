/*
 * Date as "aaaa-mm-dd", checked against the calendar, so "2021-02-30" is refused.
 */
package fme;

import java.text.SimpleDateFormat;
import java.util.Date;

class CFType_Data extends CFType_Texto {
    CFType_Data() { super("[12][0-9]{3}-[0-9]{2}-[0-9]{2}", "Data inválida (aaaa-mm-dd)."); }

    boolean setText(String _t, boolean interact) {
        if (!super.setText(_t, interact)) return false;
        if (s.length() > 0 && parse_date(s) == null) {
            erro(msg, interact);
            return false;
        }
        return true;
    }
    /** The date of "aaaa-mm-dd" text, or null when it is not a real date. */
    Date parse_date(String t) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        try { return t.matches(regex) ? f.parse(t) : null; } catch (Exception e) { return null; }
    }
}
