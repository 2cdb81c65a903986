/*
 * Numeric field type: the text on screen follows FMT, the kept value is a plain number with a dot
 * ("1234.5"). Typed text must be a whole number in FMT's form, within min and max; zero is shown
 * as an empty field unless zero is set. A pattern without decimals takes whole numbers only.
 */
package fme;

import java.text.DecimalFormat;
import java.text.ParsePosition;

class CFTypeNumber extends CFType {
    DecimalFormat FMT = new DecimalFormat("#,##0.##");
    Number v = null;
    double min = -Double.MAX_VALUE;
    double max = Double.MAX_VALUE;
    boolean zero = false;

    boolean setText(String _t, boolean interact) {
        v = null;
        _t = _t.trim();
        if (_t.length() == 0) return true;
        ParsePosition pp = new ParsePosition(0);
        FMT.setParseIntegerOnly(FMT.getMaximumFractionDigits() == 0);
        Number x = FMT.parse(_t, pp);
        if (x == null || pp.getIndex() != _t.length()) {
            erro("Valor incorreto.", interact);
            return false;
        }
        if (x.doubleValue() < min || x.doubleValue() > max) {
            erro("Valor fora dos limites.", interact);
            return false;
        }
        v = x;
        return true;
    }
    boolean setString(String s) {
        v = s.length() == 0 ? null : (Number) Double.valueOf(_lib.to_double(s));
        return true;
    }
    String getString() {
        return v == null ? "" : _lib.to_string(v.doubleValue());
    }
    String getText() {
        if (v == null || (v.doubleValue() == 0 && !zero)) return "";
        return FMT.format(v);
    }
}
