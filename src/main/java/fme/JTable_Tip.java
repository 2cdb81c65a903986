/*
 * A page's JTable that shows a cell's whole text as a tool tip when it is longer than tip_len
 * characters, and can put a button beside it that pastes rows copied from a spreadsheet.
 */
package fme;

import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;

class JTable_Tip extends JTable {
    private static final long serialVersionUID = 1L;
    int tip_len;
    CBTabela tab;

    JTable_Tip(int _tip_len, int width) {
        tip_len = _tip_len;
        setSize(width, getHeight());
        getTableHeader().setReorderingAllowed(false);
    }
    public String getToolTipText(MouseEvent e) {
        int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
        if (r < 0 || c < 0) return null;
        Object v = getValueAt(r, c);
        String s = v == null ? "" : v.toString();
        return s.length() > tip_len ? s : null;
    }
    /** Adds to panel, at x, y, a button of font size size that pastes the clipboard over the table. */
    void addExcelButton(JPanel panel, int x, int y, int size) {
        JButton b = new JButton("XLS");
        b.setFont(fmeComum.letra_pequena.deriveFont((float) size - 4));
        b.setMargin(new Insets(0, 0, 0, 0));
        b.setToolTipText("Colar linhas copiadas de uma folha de cálculo");
        b.setBounds(new Rectangle(x, y, 30, 22));
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (tab != null) tab.on_paste_data2();
            }
        });
        panel.add(b, null);
    }
}
