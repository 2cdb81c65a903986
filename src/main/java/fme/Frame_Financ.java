/*
 * Page of the financing sources: the alternative source chosen and its justification, with the
 * characters left, bound by CBData.FinanTxt.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class Frame_Financ extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    /**
     * The combo is created empty here and is handed out through getJComboBox_Fonte.
     */
    private JComboBox jComboBox_Fonte = new JComboBox();
    public JLabel jLabel_Fundam_Count = new JLabel();
    private JTextArea jTextArea_Fundam;

    public Frame_Financ() {
        super("FONTES DE FINANCIAMENTO");
        JPanel p = bloco("Descrição das Fontes de Financiamento", 330);
        JLabel l = new JLabel("Fonte de financiamento alternativa:");
        l.setFont(fmeComum.letra);
        // The label takes x 15 to 245, which is where the combo starts, on the same row at y 40.
        l.setBounds(new Rectangle(15, 40, 230, 20));
        p.add(l, null);
        jComboBox_Fonte.setFont(fmeComum.letra);
        jComboBox_Fonte.setBounds(new Rectangle(245, 40, 350, 20));
        p.add(jComboBox_Fonte, null);
        // The text area starts at y 95, below the combo row, and edits the field "texto", which
        // on_texto passes to CBData.FinanTxt.
        jTextArea_Fundam = texto(p, 95, 220, jLabel_Fundam_Count, "texto");
    }
    public JComboBox getJComboBox_Fonte() { return jComboBox_Fonte; }
    public JTextArea getJTextArea_Fundam() { return jTextArea_Fundam; }
    void on_texto(String campo) { CBData.FinanTxt.on_update(campo); }
    /**
     * Clearing CBData.FinanTxt covers both the chosen source and the justification, since the page
     * binds no other data set.
     */
    public void clear_page() { CBData.FinanTxt.Clear(); }
    /** Both checks of FinanTxt gathered into one group. */
    void validar(CHValid_Grp grp) { grp.add_grp(CBData.FinanTxt.validar_2(CBData.FinanTxt.validar_1(null))); }
}
