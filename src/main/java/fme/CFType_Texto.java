/*
 * Text field type checked against a regular expression; empty text is always accepted. The kept
 * value is the text as typed, without surrounding blanks.
 */
package fme;

class CFType_Texto extends CFType {
    String regex;
    String msg;

    CFType_Texto(String _regex, String _msg) {
        regex = _regex;
        msg = _msg;
    }
    boolean setText(String _t, boolean interact) {
        _t = _t.trim();
        if (_t.length() > 0 && !_t.matches(regex)) {
            erro(msg, interact);
            return false;
        }
        s = _t;
        return true;
    }
}
