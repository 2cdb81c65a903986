/*
 * A combo box whose list opens wider than the box itself (popup_width pixels, when larger), so
 * long descriptions can be read inside a narrow table column.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;

class SteppedComboBox extends JComboBox {
    private static final long serialVersionUID = 1L;
    int popup_width;
    private boolean layingOut = false;

    SteppedComboBox(int _popup_width) {
        popup_width = _popup_width;
    }
    public void doLayout() {
        try {
            layingOut = true;
            super.doLayout();
        } finally {
            layingOut = false;
        }
    }
    /** While the list is laid out, the box reports the popup's width. */
    public Dimension getSize() {
        Dimension d = super.getSize();
        if (!layingOut && popup_width > d.width) d.width = popup_width;
        return d;
    }
}
