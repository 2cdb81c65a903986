/*
 * A field chosen from a lookup table (CTabelas) in a JComboBox: the combo shows the descriptions
 * and v keeps the code of the one chosen.
 */
package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

class CHCampo_Combo extends CHCampo {
    JComboBox jcomp;
    CTabela tab;

    CHCampo_Combo(String _tag, String tabela, JComboBox j, CBRegisto _reg) {
        super(_tag, null, _reg);
        jcomp = j;
        tab = CTabelas.getTabByName(tabela);
        tab._populateComboBox(j);
        j.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                extract();
                if (reg != null && !CBData.reading_xml) reg.on_update(tag);
            }
        });
    }
    boolean extract(boolean interact) {
        Object o = jcomp.getSelectedItem();
        String c = o == null || o.toString().length() == 0 ? null : tab.lookup(tab.dCol, o.toString(), tab.cCol);
        v = c == null ? "" : c;
        return true;
    }
    void show() {
        String d = v.length() == 0 ? null : tab.lookup(tab.cCol, v, tab.dCol);
        jcomp.setSelectedItem(d == null ? "" : d);
    }
    javax.swing.JComponent getComponent() { return jcomp; }
}
