/*
 * A free-text field shown in a JTextArea; the pages call on_update as keys are released, so the
 * data set can count the characters left.
 */
package fme;

import javax.swing.JTextArea;

class CHCampo_TextArea extends CHCampo {
    JTextArea jcomp;

    CHCampo_TextArea(String _tag, JTextArea j, CBRegisto _reg) {
        super(_tag, null, _reg);
        jcomp = j;
    }
    boolean extract(boolean interact) {
        v = jcomp.getText();
        return true;
    }
    void show() { jcomp.setText(v); jcomp.setCaretPosition(0); }
    javax.swing.JComponent getComponent() { return jcomp; }
}
