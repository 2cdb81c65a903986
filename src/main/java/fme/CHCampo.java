/*
 * One named field of a CBRegisto. v holds the kept value ("" when empty); vld, when set, checks
 * typed text and gives the form shown on screen. This base has no component of its own: it holds
 * values that other pages or the application file set. The subclasses bind a Swing component and
 * read it back in extract.
 */
package fme;

class CHCampo {
    String tag;
    String v = "";
    CFType vld;
    CBRegisto reg;

    CHCampo(String _tag, CFType _vld, CBRegisto _reg) {
        tag = _tag;
        vld = _vld;
        reg = _reg;
    }

    boolean isEmpty() { return v == null || v.length() == 0; }
    String getStringValue() { return v; }
    double valueAsDouble() { return _lib.to_double(v); }

    /** Sets the kept value and shows it. */
    void setStringValue(String s) {
        v = s == null ? "" : s;
        show();
    }
    void clear() { setStringValue(""); }

    /** Reads the component into v, with messages when interact; false when its text is refused. */
    boolean extract(boolean interact) { return true; }
    void extract() { extract(false); }
    /** Shows v on the component. */
    void show() { }

    /** Checks the component as the user leaves it, then tells the data set. */
    void vldOnline() {
        if (!extract(true)) return;
        show();
        if (reg != null) reg.on_update(tag);
    }
    /** Text of the screen form for the kept value s. */
    String texto(String s) {
        if (vld == null) return s;
        vld.setString(s);
        return vld.getText();
    }
    /** Kept value of typed text t, or null when vld refuses it. */
    String valor(String t, boolean interact) {
        if (vld == null) return t;
        if (!vld.setText(t, interact)) return null;
        return vld.getString();
    }
    javax.swing.JComponent getComponent() { return null; }
}
