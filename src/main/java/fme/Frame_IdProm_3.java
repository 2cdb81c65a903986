/*
 * Page of the promoter: its PME Líder status (CBData.PMELider) and its job posts
 * (CBData.PTrabalho, with row buttons) summed by qualification band in CBData.PTrabalhoResumo.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class Frame_IdProm_3 extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    /**
     * tabela returns this field whatever name it is given, so the row buttons of "PTrabalho" act
     * on it, and it stays null until something assigns it.
     */
    CBTabela_PTrabalho cbd_ptrabalho;
    private JCheckBox jCheckBox_PMELider_Sim = new JCheckBox("Sim");
    private JCheckBox jCheckBox_PMELider_Nao = new JCheckBox("Não");
    /**
     * This box joins the button group but is never added to the panel; selecting it leaves both
     * Sim and Não unselected, which the group gives no other way to do through its visible boxes.
     */
    public JCheckBox jCheckBox_PMELider_Clear = new JCheckBox();
    private JTextField jTextField_PMELider_Cod = new JTextField();
    private JTextField jTextField_PMELider_VN = new JTextField();
    private JScrollPane jScrollPane_PTrabalho;
    private JTable_Tip jTable_PTrabalho = novaTabela();
    private JScrollPane jScrollPane_PTrabalho_Resumo;
    private JTable_Tip jTable_PTrabalho_Resumo = novaTabela();

    public Frame_IdProm_3() {
        super("IDENTIFICAÇÃO DO PROMOTOR");
        JPanel p = bloco("PME Líder", 100);
        campo(p, "Estatuto PME Líder?", 15, 40, 200);
        jCheckBox_PMELider_Sim.setBounds(new Rectangle(220, 40, 60, 20));
        jCheckBox_PMELider_Nao.setBounds(new Rectangle(280, 40, 60, 20));
        // In a ButtonGroup at most one box is selected, so ticking Sim clears Não and the other
        // way round.
        ButtonGroup g = new ButtonGroup();
        g.add(jCheckBox_PMELider_Sim);
        g.add(jCheckBox_PMELider_Nao);
        g.add(jCheckBox_PMELider_Clear);
        p.add(jCheckBox_PMELider_Sim, null);
        p.add(jCheckBox_PMELider_Nao, null);
        campo(p, "Código PME Líder:", 15, 68, 200);
        jTextField_PMELider_Cod.setBounds(new Rectangle(220, 68, 120, 20));
        p.add(jTextField_PMELider_Cod, null);
        campo(p, "V.N. médio últimos 5 anos:", 380, 68, 200);
        jTextField_PMELider_VN.setBounds(new Rectangle(580, 68, 150, 20));
        // Right alignment suits the turnover amount typed here, as in the number columns of the
        // tables.
        jTextField_PMELider_VN.setHorizontalAlignment(JTextField.RIGHT);
        p.add(jTextField_PMELider_VN, null);
        p = bloco("Postos de Trabalho do Beneficiário", 330);
        // botoes gets the name "PTrabalho", and tabela(String) below maps any name to
        // cbd_ptrabalho.
        botoes(p, "PTrabalho");
        jScrollPane_PTrabalho = tabela(p, jTable_PTrabalho, 40, 280);
        p = bloco("Postos de Trabalho por Nível de Qualificação", 150);
        // The summary table gets no row buttons; its rows are filled by
        // CBData.PTrabalho.calc_resumo.
        jScrollPane_PTrabalho_Resumo = tabela(p, jTable_PTrabalho_Resumo, 40, 100);
    }
    /**
     * Every label has height 20 and is placed with absolute bounds, so x and yy must match the
     * field beside it, as at y 40 and 68.
     */
    void campo(JPanel p, String texto, int x, int yy, int w) {
        JLabel l = new JLabel(texto);
        l.setFont(fmeComum.letra);
        l.setBounds(new Rectangle(x, yy, w, 20));
        p.add(l, null);
    }
    public JCheckBox getJCheckBox_PMELider_Sim() { return jCheckBox_PMELider_Sim; }
    public JCheckBox getJCheckBox_PMELider_Nao() { return jCheckBox_PMELider_Nao; }
    public JTextField getJTextField_PMELider_Cod() { return jTextField_PMELider_Cod; }
    public JTextField getJTextField_PMELider_VN() { return jTextField_PMELider_VN; }
    public JTable_Tip getJTable_PTrabalho() { return jTable_PTrabalho; }
    public JScrollPane getJScrollPane_PTrabalho() { return jScrollPane_PTrabalho; }
    public JTable_Tip getJTable_PTrabalho_Resumo() { return jTable_PTrabalho_Resumo; }
    public JScrollPane getJScrollPane_PTrabalho_Resumo() { return jScrollPane_PTrabalho_Resumo; }
    CBTabela tabela(String nome) { return cbd_ptrabalho; }
    public void clear_page() {
        CBData.PMELider.Clear();
        CBData.PTrabalho.Clear();
        // The summary is recalculated after the job posts are cleared, so its totals match the now
        // empty table.
        CBData.PTrabalho.calc_resumo();
    }
    /**
     * Only PMELider and PTrabalho are validated; each group is kept only if it holds messages.
     */
    void validar(CHValid_Grp grp) {
        grp.add_grp(CBData.PMELider.validar(null, ""));
        grp.add_grp(CBData.PTrabalho.validar(null, ""));
    }
}
