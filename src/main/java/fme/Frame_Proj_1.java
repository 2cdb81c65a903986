/*
 * Page of the project's operation types: the list of CBData.Tipologia with a tick per row, sized
 * to its rows by repaint_panels.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Proj_1 extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    private JPanel jPanel_Tipologia;
    private JScrollPane jScrollPane_Tipologia;
    private JTable_Tip jTable_Tipologia = novaTabela();

    public Frame_Proj_1() {
        super("DADOS DO PROJETO");
        jPanel_Tipologia = bloco("Tipologia da Operação", 200);
        jScrollPane_Tipologia = tabela(jPanel_Tipologia, jTable_Tipologia, 40, 150);
    }
    public JTable_Tip getJTable_Tipologia() { return jTable_Tipologia; }
    public JScrollPane getJScrollPane_Tipologia() { return jScrollPane_Tipologia; }

    /** Fits the table to n rows of height_aux pixels in all, and the page to the table. */
    void repaint_panels(int n, int height_aux) {
        Rectangle r = jScrollPane_Tipologia.getBounds();
        int dif = height_aux + n + (int) jTable_Tipologia.getTableHeader().getPreferredSize().getHeight() + 3 - r.height;
        r.height += dif;
        jScrollPane_Tipologia.setBounds(r);
        r = jPanel_Tipologia.getBounds();
        r.height += dif;
        jPanel_Tipologia.setBounds(r);
        h += dif;
        setSize(getSize());
        setPreferredSize(getSize());
        repaint();
    }
    public void clear_page() { CBData.Tipologia.Clear(); }
    void validar(CHValid_Grp grp) { grp.add_grp(CBData.Tipologia.validar(null)); }
}
