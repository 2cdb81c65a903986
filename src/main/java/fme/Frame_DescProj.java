/*
 * Page of the project description: one text block per subject, each with its own limit and
 * counter, bound by CBData.DescProj as texto_1, texto_2, …
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class Frame_DescProj extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    /**
     * n_panels sizes the three arrays and bounds the loop, so jString_SubDesign must hold at least
     * that many titles.
     */
    int n_panels = 3;
    String[] jString_SubDesign = {"Descrição sumária do projeto", "Objetivos do projeto",
        "Estratégia e fatores críticos de sucesso"};
    int[] jInt_Limite = {3000, 2000, 3000};
    public JPanel[] jPanel_Txt = new JPanel[n_panels];
    public JLabel[] jLabel_Count = new JLabel[n_panels];
    private JTextArea[] jTextArea_Txt = new JTextArea[n_panels];

    public Frame_DescProj() {
        super("DESCRIÇÃO DO PROJETO");
        for (int i = 0; i < n_panels; i++) {
            jPanel_Txt[i] = bloco(jString_SubDesign[i], 220);
            jLabel_Count[i] = new JLabel();
            // Panel i edits the field "texto_" + (i + 1), so the first panel (i = 0) is "texto_1"
            // and the third is "texto_3".
            jTextArea_Txt[i] = texto(jPanel_Txt[i], 40, 165, jLabel_Count[i], "texto_" + (i + 1));
        }
    }
    /**
     * The index counts from 0, so getjTextArea_Txt(0) is the text area of "texto_1".
     */
    public JTextArea getjTextArea_Txt(int i) { return jTextArea_Txt[i]; }
    void on_texto(String campo) { CBData.DescProj.on_update(campo); }
    public void clear_page() { CBData.DescProj.Clear(); }
    /**
     * Only validar_1 of CBData.DescProj runs here, and add_grp keeps its result only if it has
     * messages.
     */
    void validar(CHValid_Grp grp) { grp.add_grp(CBData.DescProj.validar_1(null)); }
}
