/*
 * Page of the income statement: the table CBData.DR_SNC, the growth assumptions of
 * CBData.IndicPress, and their justification (CBData.IndicPressTxt). The accounts of each table
 * are shown as row headers beside its year columns.
 */
package fme;

import javax.swing.AbstractListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;

public class Frame_DR_SNC extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    private JScrollPane jScrollPane_DR_SNC;
    private JTable_Tip jTable_DR_SNC = novaTabela();
    private JScrollPane jScrollPane_IndicPress;
    private JTable_Tip jTable_IdentPress = novaTabela();
    public JLabel jLabel_Count = new JLabel();
    private JTextArea jTextArea_Fundam;

    public Frame_DR_SNC() {
        super("DEMONSTRAÇÃO DE RESULTADOS");
        JPanel p = bloco("Demonstração de Resultados", 630);
        jScrollPane_DR_SNC = tabela(p, jTable_DR_SNC, 40, 580);
        // The row header is attached after tabela has built the scroll pane, because rubricas puts
        // the list into s and needs t's row height.
        rubricas(jScrollPane_DR_SNC, jTable_DR_SNC, "DR_SNC");
        p = bloco("Indicação dos pressupostos (variação anual, %)", 150);
        jScrollPane_IndicPress = tabela(p, jTable_IdentPress, 40, 100);
        rubricas(jScrollPane_IndicPress, jTable_IdentPress, "IndicPress");
        p = bloco("Justifique por rubrica os pressupostos", 230);
        jTextArea_Fundam = texto(p, 45, 170, jLabel_Count, "texto");
    }
    /** Row header of the accounts (conta_d) of the data set tab, read as the list is drawn. */
    void rubricas(JScrollPane s, JTable t, final String tab) {
        JList l = new JList(new AbstractListModel() {
            private static final long serialVersionUID = 1L;
            // Any name other than "DR_SNC" selects CBData.IndicPress, so the two calls in the
            // constructor cover both tables.
            CBTabela tab() { return tab.equals("DR_SNC") ? (CBTabela) CBData.DR_SNC : CBData.IndicPress; }
            // Both lists check CBData.DR_SNC for null, so each list reports 0 rows until that data
            // set exists, whichever table it shows.
            public int getSize() { return CBData.DR_SNC == null ? 0 : tab().dados.size(); }
            // Row i of the list is column "conta_d" of row i of the data set, so header and table
            // rows pair up by index.
            public Object getElementAt(int i) { return tab().getColValue("conta_d", i); }
        });
        // The list's cells take the table's row height at this moment, so each account lines up
        // with its row of year values; a later change of row height is not followed.
        l.setFixedCellHeight(t.getRowHeight());
        l.setFixedCellWidth(330);
        l.setFont(fmeComum.letra);
        // The header uses the page background, so it reads as labels rather than as a second
        // table.
        l.setBackground(getBackground());
        s.setRowHeaderView(l);
    }
    public JTable_Tip getJTable_DR_SNC() { return jTable_DR_SNC; }
    public JScrollPane getJScrollPane_DR_SNC() { return jScrollPane_DR_SNC; }
    public JTable_Tip getJTable_IdentPress() { return jTable_IdentPress; }
    public JScrollPane getJScrollPane_IndicPress() { return jScrollPane_IndicPress; }
    public JTextArea getJTextArea_Fundam() { return jTextArea_Fundam; }
    void on_texto(String campo) { CBData.IndicPressTxt.on_update(campo); }
    public void clear_page() {
        CBData.DR_SNC.Clear();
        CBData.IndicPress.Clear();
        CBData.IndicPressTxt.Clear();
    }
    /**
     * Groups are added in this order, so the error list shows the income statement, then the
     * assumptions, then their justification; add_grp skips any that is empty.
     */
    void validar(CHValid_Grp grp) {
        grp.add_grp(CBData.DR_SNC.validar(null, ""));
        grp.add_grp(CBData.IndicPress.validar(null, ""));
        grp.add_grp(CBData.IndicPressTxt.validar(null));
    }
}
