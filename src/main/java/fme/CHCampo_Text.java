/*
 * A field shown in a JTextField. Leaving the field checks it through CHCampo_InputVerifier and
 * passes the change to the data set's on_update.
 */
package fme;

import javax.swing.JTextField;

class CHCampo_Text extends CHCampo {
    JTextField jcomp;

    CHCampo_Text(String _tag, JTextField j, CFType _vld, CBRegisto _reg) {
        super(_tag, _vld, _reg);
        jcomp = j;
        j.putClientProperty(CHCampo.class, this);
        j.setInputVerifier(CFLib.CHInputVerifier);
    }
    CHCampo_Text(String _tag, JTextField j, CFType _vld) {
        this(_tag, j, _vld, null);
    }
    boolean extract(boolean interact) {
        String x = valor(jcomp.getText(), interact);
        if (x == null) return false;
        v = x;
        return true;
    }
    void show() { jcomp.setText(texto(v)); }
    javax.swing.JComponent getComponent() { return jcomp; }
}
