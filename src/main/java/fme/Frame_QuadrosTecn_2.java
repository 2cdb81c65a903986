/*
 * Page of the hiring of technical staff: the table CBData.QuadrosTecn with its row buttons, and
 * the yearly staff-cost rows of CBData.QInv_CP, made from it by the Calcular button.
 */
package fme;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Builds the technical-staff page as two 200 px blocks. The first holds the QuadrosTecn table with
 * its row buttons, and all of those buttons reach CBData.QuadrosTecn through tabela. The second
 * block has no row buttons: its rows come from CBData.QInv_CP.custos_pessoal_xml, run by the
 * Calcular button. clear_page empties both data sets, and validar adds only the QuadrosTecn group.
 */
public class Frame_QuadrosTecn_2 extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    private JScrollPane jScrollPane_QuadrosTecn_1;
    private JTable_Tip jTable_QuadrosTecn_1 = novaTabela();
    private JScrollPane jScrollPane_QInv2;
    private JTable_Tip jTable_QInv2 = novaTabela();

    public Frame_QuadrosTecn_2() {
        super("CONTRATAÇÃO DE QUADROS TÉCNICOS");
        JPanel p = bloco("Contratação de quadros técnicos", 200);
        botoes(p, "QuadrosTecn");
        jScrollPane_QuadrosTecn_1 = tabela(p, jTable_QuadrosTecn_1, 40, 150);
        p = bloco("Custos com pessoal técnico por ano (Quadro de Investimentos)", 200);
        // At width-185, the slot of the first row button, and 110 px wide, so it reaches width-75.
        JButton b = new JButton("Calcular");
        b.setFont(fmeComum.letra);
        b.setToolTipText("Gerar as linhas anuais de custos e passá-las ao Quadro de Investimentos");
        b.setBounds(new Rectangle(fmeApp.width - 185, 8, 110, 22));
        // An ActionListener, unlike the mouse adapters of the row buttons, also runs when the
        // button is pressed from the keyboard.
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) { CBData.QInv_CP.custos_pessoal_xml(); }
        });
        p.add(b, null);
        jScrollPane_QInv2 = tabela(p, jTable_QInv2, 40, 150);
    }
    public JTable_Tip getJTable_QuadrosTecn_1() { return jTable_QuadrosTecn_1; }
    public JScrollPane getJScrollPane_QuadrosTecn_1() { return jScrollPane_QuadrosTecn_1; }
    public JTable_Tip getJTable_QInv2() { return jTable_QInv2; }
    public JScrollPane getJScrollPane_QInv2() { return jScrollPane_QInv2; }
    /**
     * Ignores nome, since only the first block has row buttons.
     */
    CBTabela tabela(String nome) { return CBData.QuadrosTecn; }
    public void clear_page() {
        CBData.QuadrosTecn.Clear();
        CBData.QInv_CP.Clear();
    }
    void validar(CHValid_Grp grp) { grp.add_grp(CBData.QuadrosTecn.validar(null)); }
}
