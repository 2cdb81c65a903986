/*
 * Page of the indicators of achievement: the two-row table CBData.IndicRealiz.
 */
package fme;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class Frame_Indic extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    private JScrollPane jScrollPane_IndicRealiz;
    private JTable_Tip jTable_IndicRealiz = novaTabela();

    public Frame_Indic() {
        super("INDICADORES DE REALIZAÇÃO");
        JPanel p = bloco("Indicadores de Realização", 120);
        // The table sits at y 40 with height 65, inside a block of height 120, which is room for
        // its header and two rows.
        jScrollPane_IndicRealiz = tabela(p, jTable_IndicRealiz, 40, 65);
    }
    public JTable_Tip getJTable_IndicRealiz() { return jTable_IndicRealiz; }
    public JScrollPane getJScrollPane_IndicRealiz() { return jScrollPane_IndicRealiz; }
    public void clear_page() { CBData.IndicRealiz.Clear(); }
    /**
     * add_grp discards a null or empty result, so a page without errors adds nothing to grp.
     */
    void validar(CHValid_Grp grp) { grp.add_grp(CBData.IndicRealiz.validar(null)); }
}
