/*
 * Page of the justification of the insertion in the priority domains, bound by CBData.Dominios.
 */
package fme;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class Frame_CriteriosSelecao4 extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    public JLabel jLabel_Count_Dominios_Fundam = new JLabel();
    private JTextArea jTextArea_Dominios_Fundam;

    public Frame_CriteriosSelecao4() {
        super("CRITÉRIOS DE SELEÇÃO");
        JPanel p = bloco("Fundamentação da inserção nos Domínios Prioritários", 400);
        // The text area edits the field "fundamenta" and counts its characters in
        // jLabel_Count_Dominios_Fundam; each edit reaches on_texto with that name.
        jTextArea_Dominios_Fundam = texto(p, 50, 330, jLabel_Count_Dominios_Fundam, "fundamenta");
    }
    public JTextArea getJTextArea_Dominios_Fundam() { return jTextArea_Dominios_Fundam; }
    void on_texto(String campo) { CBData.Dominios.on_update(campo); }
    public void clear_page() { CBData.Dominios.Clear(); }
    /**
     * A null or empty result is not kept by add_grp, so the page only shows up in the error list
     * when it has messages.
     */
    void validar(CHValid_Grp grp) { grp.add_grp(CBData.Dominios.validar(null)); }
}
