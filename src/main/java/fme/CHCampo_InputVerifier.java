/*
 * Checks a text field as the user leaves it, through the CHCampo bound to it; a refused text keeps
 * the focus in the field.
 */
package fme;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class CHCampo_InputVerifier extends InputVerifier {
    public boolean verify(JComponent input) {
        Object c = input.getClientProperty(CHCampo.class);
        if (!(c instanceof CHCampo)) return true;
        CHCampo campo = (CHCampo) c;
        String old = campo.v;
        if (!campo.extract(true)) return false;
        campo.show();
        if (!old.equals(campo.v) && campo.reg != null) campo.reg.on_update(campo.tag);
        return true;
    }
}
