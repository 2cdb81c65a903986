/*
 * A choice made with check boxes: the i-th component added stands for the i-th option, and v is
 * the option of the one selected ("" when none). dummy, when set, is the hidden box of the same
 * button group that is selected to leave the visible ones unselected.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

class CHCampo_Opt extends CHCampo {
    String[] options = {};
    Vector comps = new Vector();
    JCheckBox dummy;

    CHCampo_Opt(String _tag, CBRegisto _reg) {
        super(_tag, null, _reg);
    }
    CHCampo_Opt(String _tag, String[] _options, CBRegisto _reg) {
        this(_tag, _reg);
        options = _options;
    }
    CHCampo_Opt(String _tag, String option, CBRegisto _reg, AbstractButton c) {
        this(_tag, new String[]{option}, _reg);
        addComponent(c);
    }
    void setOptions(String... _options) {
        options = _options;
    }
    void addComponent(AbstractButton c) {
        comps.add(c);
        c.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                extract();
                if (reg != null) reg.on_update(tag);
            }
        });
    }
    boolean extract(boolean interact) {
        v = "";
        for (int i = 0; i < comps.size(); i++)
            if (((AbstractButton) comps.get(i)).isSelected()) v = options[i];
        return true;
    }
    void show() {
        boolean any = false;
        for (int i = 0; i < comps.size(); i++) {
            boolean sel = options[i].equals(v);
            ((AbstractButton) comps.get(i)).setSelected(sel);
            any |= sel;
        }
        if (!any && dummy != null) dummy.setSelected(true);
    }
    javax.swing.JComponent getComponent() { return comps.isEmpty() ? null : (AbstractButton) comps.get(0); }
}
