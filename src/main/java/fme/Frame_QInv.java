/*
 * Page of the investments: the table CBData.QInv with its row buttons, and the justification of
 * the investments bound by CBData.QInvTxt.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Builds the investments page as two blocks, 300 and 280 px high. The row buttons and the Excel
 * button sit above the QInv table. Every row button reaches CBData.QInv through tabela, whatever
 * name it passes. Each key released in the justification area calls CBData.QInvTxt.on_update with
 * the field "texto".
 */
public class Frame_QInv extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    private JScrollPane jScrollPane_QInv;
    private JTable_Tip jTable_QInv = novaTabela();
    public JLabel jLabel_Fundam_Count = new JLabel();
    private JTextArea jTextArea_Fundam;

    public Frame_QInv() {
        super("QUADRO DE INVESTIMENTOS");
        JPanel p = bloco("Quadro de Investimentos", 300);
        botoes(p, "QInv");
        jScrollPane_QInv = tabela(p, jTable_QInv, 40, 245);
        // At width-225, left of the three row buttons that botoes places from width-185.
        jTable_QInv.addExcelButton(p, fmeApp.width - 225, 8, 14);
        p = bloco("Fundamentação dos investimentos", 280);
        jTextArea_Fundam = texto(p, 45, 220, jLabel_Fundam_Count, "texto");
    }
    public JTable_Tip getJTable_QInv() { return jTable_QInv; }
    public JScrollPane getJScrollPane_QInv() { return jScrollPane_QInv; }
    public JTextArea getJTextArea_Fundam() { return jTextArea_Fundam; }
    /**
     * Ignores nome, because "QInv" is the only table with row buttons here.
     */
    CBTabela tabela(String nome) { return CBData.QInv; }
    void on_texto(String campo) { CBData.QInvTxt.on_update(campo); }
    public void clear_page() {
        CBData.QInv.Clear();
        CBData.QInvTxt.Clear();
    }
    void validar(CHValid_Grp grp) {
        grp.add_grp(CBData.QInv.validar(null));
        grp.add_grp(CBData.QInvTxt.validar(null));
    }
}
