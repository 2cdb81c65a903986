/*
 * Page of the priority domains: the table CBData.DominiosPrioritarios with its row buttons, and
 * the justification of the selected row, with its number above it, kept by
 * CBData.DadosDominioPrioritario.
 */
package fme;

import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class Frame_CriteriosSelecao3 extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    JScrollPane jScrollPane_Dominios;
    /**
     * Field initializers run after the Frame_Pagina constructor returns and before the rest of
     * this constructor, so this table exists by the time the constructor body passes it to tabela.
     */
    JTable_Tip jTable_Dominios = novaTabela();
    private JLabel jLabel_Descricao = new JLabel();
    public JLabel jLabel_Dominios_Count = new JLabel();
    private JTextArea jTextArea_Dominios_Txt;

    public Frame_CriteriosSelecao3() {
        super("CRITÉRIOS DE SELEÇÃO");
        JPanel p = bloco("C1. Domínios Prioritários", 220);
        botoes(p, "DominiosPrioritarios");
        jScrollPane_Dominios = tabela(p, jTable_Dominios, 40, 165);
        p = bloco("Justificação", 260);
        jLabel_Descricao.setFont(fmeComum.letra_bold);
        jLabel_Descricao.setBounds(new Rectangle(120, 10, 400, 18));
        p.add(jLabel_Descricao, null);
        // The name "justificacao" is the field this text area edits, and it comes back as campo in
        // on_texto below.
        jTextArea_Dominios_Txt = texto(p, 45, 200, jLabel_Dominios_Count, "justificacao");
    }
    /**
     * An empty row number clears the label; any other value is shown with a prefix, so "3" becomes
     * "Linha 3".
     */
    void setDescricao_Dominios(String s) { jLabel_Descricao.setText(s.length() > 0 ? "Linha " + s : ""); }
    public JTextArea getjTextArea_Dominios_Txt() { return jTextArea_Dominios_Txt; }
    /**
     * The name asked for is ignored: the row buttons and the table of this page always work on
     * CBData.DominiosPrioritarios.
     */
    CBTabela tabela(String nome) { return CBData.DominiosPrioritarios; }
    /**
     * The field name from texto is passed on unchanged, so the justification is stored by
     * CBData.DadosDominioPrioritario and not by the table.
     */
    void on_texto(String campo) { CBData.DadosDominioPrioritario.on_update(campo); }
    public void clear_page() { CBData.DominiosPrioritarios.Clear(); }
    /**
     * add_grp drops a null group and one with no messages, so a table without errors adds nothing
     * to grp.
     */
    void validar(CHValid_Grp grp) { grp.add_grp(CBData.DominiosPrioritarios.validar(null)); }
}
