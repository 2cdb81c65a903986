/*
 * Page of the beneficiary's evolution and strategic vision: one text block per subject, each with
 * its own limit and counter, bound by CBData.TxtEvolucao as texto_1, texto_2, …
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class Frame_Evolucao_Visao extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    int n_panels_Evolucao = 2;
    String[] jString_SubDesign_Evolucao = {"Evolução da entidade beneficiária", "Visão estratégica"};
    int[] jInt_Limite_Evolucao = {3000, 3000};
    public JLabel[] jLabel_Count_Evolucao = new JLabel[n_panels_Evolucao];
    private JTextArea[] jTextArea_Txt_Evolucao = new JTextArea[n_panels_Evolucao];

    public Frame_Evolucao_Visao() {
        super("EVOLUÇÃO E VISÃO ESTRATÉGICA");
        for (int i = 0; i < n_panels_Evolucao; i++) {
            JPanel p = bloco(jString_SubDesign_Evolucao[i], 220);
            jLabel_Count_Evolucao[i] = new JLabel();
            jTextArea_Txt_Evolucao[i] = texto(p, 40, 165, jLabel_Count_Evolucao[i], "texto_" + (i + 1));
        }
    }
    public JTextArea getjTextArea_Txt_Evolucao(int i) { return jTextArea_Txt_Evolucao[i]; }
    void on_texto(String campo) { CBData.TxtEvolucao.on_update(campo); }
    public void clear_page() { CBData.TxtEvolucao.Clear(); }
    void validar(CHValid_Grp grp) { grp.add_grp(CBData.TxtEvolucao.validar(null)); }
}
