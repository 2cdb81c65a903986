/*
 * Page of the markets: sales, purchases and FSE by market (CBData.Mercados, with row buttons),
 * the national/international summary (CBData.Mercados2), the international markets
 * (CBData.Mercados3) with the details of the selected one, the origin map of purchases and FSE
 * (CBData.MapaOrigem), and the goods and services of the project (CBData.BensServProj) with the
 * text of the selected one (CBData.DadosBensServProj).
 */
package fme;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Builds the markets page as five blocks stacked by the inherited layout cursor, with heights 330,
 * 145, 420, 150 and 400. The data sets fill the tables through the getters. The detail fields
 * under the international-markets table write what the user types into the row of CBData.Mercados3
 * whose index is CBData.Mercados3.detalhe. The row buttons of the first block and the load button
 * both reach cbd_mercados, which this class never assigns, so it must be set before they are used.
 * Key releases in the goods and services text area reach CBData.DadosBensServProj through
 * on_texto.
 */
public class Frame_Mercados extends Frame_Pagina {
    private static final long serialVersionUID = 1L;
    /**
     * Returned by tabela for every table name, so the "Mercados" row buttons and preenche_bens
     * both act on this object.
     */
    CBTabela_Mercados cbd_mercados;
    private JScrollPane jScrollPane_Mercados;
    private JTable_Tip jTable_Mercados = novaTabela();
    private JScrollPane jScrollPane_Mercados2;
    private JTable_Tip jTable_Mercados2 = novaTabela();
    private JScrollPane jScrollPane_Mercados3;
    private JTable_Tip jTable_Mercados3 = novaTabela();
    private JComboBox jComboBox_mercado = new JComboBox();
    private JComboBox jComboBox_acoes_prosp = new JComboBox();
    /**
     * These fields are created and placed by detalhe in the constructor, not where they are
     * declared.
     */
    private JTextField jTextField_segmentos, jTextField_acoes_desenv, jTextField_canais_distrib, jTextField_par_com, jTextField_ident_acordos;
    private JScrollPane jScrollPane_Mapa;
    private JTable_Tip jTable_Mapa = novaTabela();
    JScrollPane jScrollPane_BensServProj;
    JTable_Tip jTable_BensServProj = novaTabela();
    private JLabel jLabel_BensServProj_Descricao = new JLabel();
    /**
     * Public so the data set can show the character count; texto places it 18 px above the text
     * area, at y 222.
     */
    public JLabel jLabel_BensServProj_Count = new JLabel();
    private JTextArea jTextArea_BensServProj_Txt;

    public Frame_Mercados() {
        super("MERCADOS");
        JPanel p = bloco("Atividade económica por mercado", 330);
        botoes(p, "Mercados");
        jScrollPane_Mercados = tabela(p, jTable_Mercados, 40, 280);
        // The Excel button sits at width-225, left of the three row buttons that botoes puts at
        // width-185, -145 and -105.
        jTable_Mercados.addExcelButton(p, fmeApp.width - 225, 8, 14);
        p = bloco("Vendas por mercado: nacional e internacional", 145);
        jScrollPane_Mercados2 = tabela(p, jTable_Mercados2, 40, 95);
        p = bloco("Atividade económica por mercado internacional", 420);
        jScrollPane_Mercados3 = tabela(p, jTable_Mercados3, 40, 160);
        CTabelas.Pais._populateComboBox(jComboBox_mercado);
        CTabelas.MercadoInterv._populateComboBox(jComboBox_acoes_prosp);
        detalhe(p, "Mercado (País):", jComboBox_mercado, 0, null);
        detalhe(p, "Nº de Ações de prospeção realizadas:", jComboBox_acoes_prosp, 1, null);
        // Each text field gets the Mercados3 column it is saved to. The two combo boxes pass null,
        // so detalhe adds no document listener to them.
        jTextField_segmentos = (JTextField) detalhe(p, "Segmentos/Público alvo:", new JTextField(), 2, "segmentos");
        jTextField_acoes_desenv = (JTextField) detalhe(p, "Ações a desenvolver:", new JTextField(), 3, "acoes_desenv");
        jTextField_canais_distrib = (JTextField) detalhe(p, "Canais de distribuição:", new JTextField(), 4, "canais_distrib");
        jTextField_par_com = (JTextField) detalhe(p, "Parceiros comerciais:", new JTextField(), 5, "par_com");
        jTextField_ident_acordos = (JTextField) detalhe(p, "Identificação de acordos:", new JTextField(), 6, "ident_acordos");
        jComboBox_acoes_prosp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Object o = jComboBox_acoes_prosp.getSelectedItem();
                // An empty or null selection is stored as ""; any other shown item is turned into
                // the value to store by CTabelas.MercadoInterv.lookup.
                String c = o == null || o.equals("") ? "" : CTabelas.MercadoInterv.lookup(1, o.toString(), 0);
                // A combo box also fires this event when its selection is set from code, so the
                // focus test keeps a refresh of the details from being written back.
                if (jComboBox_acoes_prosp.isFocusOwner()) guarda("acoes_prosp", c);
            }
        });
        // All detail fields start disabled until edit_fields(true) is called.
        edit_fields(false);
        p = bloco("Mapa de origem das compras e FSE", 150);
        jScrollPane_Mapa = tabela(p, jTable_Mapa, 40, 100);
        p = bloco("Análise Bens / Serviços objeto do Projeto", 400);
        // Uses the same x slots as the insert and delete buttons of botoes: width-145 and
        // width-105.
        botao(p, fmeComum.novaLinha, "Carregar os Bens / Serviços das vendas", fmeApp.width - 145, 8,
            new Frame_Mercados_jButton_BensServProjAdd_mouseAdapter(this));
        botao(p, fmeComum.apagarLinha, "Apagar Linha", fmeApp.width - 105, 8,
            new Frame_Mercados_jButton_BensServProjDel_mouseAdapter(this));
        jScrollPane_BensServProj = tabela(p, jTable_BensServProj, 40, 150);
        jLabel_BensServProj_Descricao.setFont(fmeComum.letra_bold);
        // Placed at y 200, between the table that ends at 190 (40 + 150) and the text area at 240.
        jLabel_BensServProj_Descricao.setBounds(new Rectangle(15, 200, 600, 18));
        p.add(jLabel_BensServProj_Descricao, null);
        jTextArea_BensServProj_Txt = texto(p, 240, 145, jLabel_BensServProj_Count, "texto");
    }
    /** A label and a detail field of the selected international market, on line n; col is its column. */
    javax.swing.JComponent detalhe(JPanel p, String texto, final javax.swing.JComponent c, int n, final String col) {
        JLabel l = new JLabel(texto);
        l.setFont(fmeComum.letra);
        l.setBounds(new Rectangle(15, 210 + n * 28, 250, 20));
        p.add(l, null);
        // The field starts at x 270, 5 px right of the 250 px wide label at x 15.
        c.setBounds(new Rectangle(270, 210 + n * 28, fmeApp.width - 360, 20));
        p.add(c, null);
        // A non-null col requires c to be a JTextField, because of the casts below.
        if (col != null) ((JTextField) c).getDocument().addDocumentListener(new DocumentListener() {
            // Inserts and removals go through changedUpdate, so every edit is saved the same way.
            public void insertUpdate(DocumentEvent e) { changedUpdate(e); }
            public void removeUpdate(DocumentEvent e) { changedUpdate(e); }
            public void changedUpdate(DocumentEvent e) {
                // Only edits made while the field has focus are saved, so setText from code does
                // not write back into Mercados3.
                if (c.isFocusOwner()) guarda(col, ((JTextField) c).getText());
            }
        });
        return c;
    }
    /** Keeps a detail typed by the user in the selected row of CBData.Mercados3. */
    void guarda(String col, String v) {
        int n = CBData.Mercados3.detalhe;
        // An index of -1 (nothing selected), or one past the current rows, drops the value instead
        // of writing it.
        if (n >= 0 && n < CBData.Mercados3.dados.size()) CBData.Mercados3.setColValue(col, n, v);
    }
    /** Lets the details be edited; the market itself comes from the sales table. */
    void edit_fields(boolean ok) {
        // The market combo box stays disabled whatever ok is, because the country comes from the
        // sales table.
        jComboBox_mercado.setEnabled(false);
        jComboBox_acoes_prosp.setEnabled(ok);
        jTextField_segmentos.setEnabled(ok);
        jTextField_acoes_desenv.setEnabled(ok);
        jTextField_canais_distrib.setEnabled(ok);
        jTextField_par_com.setEnabled(ok);
        jTextField_ident_acordos.setEnabled(ok);
    }
    public JTable_Tip getJTable_Mercados() { return jTable_Mercados; }
    public JScrollPane getJScrollPane_Mercados() { return jScrollPane_Mercados; }
    public JTable_Tip getJTable_Mercados2() { return jTable_Mercados2; }
    public JScrollPane getJScrollPane_Mercados2() { return jScrollPane_Mercados2; }
    public JTable_Tip getJTable_Mercados3() { return jTable_Mercados3; }
    public JScrollPane getJScrollPane_Mercados3() { return jScrollPane_Mercados3; }
    public JComboBox getJComboBox_mercado() { return jComboBox_mercado; }
    public JComboBox getJComboBox_acoes_prosp() { return jComboBox_acoes_prosp; }
    public JTextField getJTextField_segmentos() { return jTextField_segmentos; }
    public JTextField getJTextField_acoes_desenv() { return jTextField_acoes_desenv; }
    public JTextField getJTextField_canais_distrib() { return jTextField_canais_distrib; }
    public JTextField getJTextField_par_com() { return jTextField_par_com; }
    public JTextField getJTextField_ident_acordos() { return jTextField_ident_acordos; }
    public JTable_Tip getJTable_Mapa() { return jTable_Mapa; }
    public JScrollPane getJScrollPane_Mapa() { return jScrollPane_Mapa; }
    public JTextArea getjTextArea_BensServProj_Txt() { return jTextArea_BensServProj_Txt; }
    void setDescricao_BensServProj(String s) { jLabel_BensServProj_Descricao.setText(s); }

    /** The goods and services of the project are loaded from the sales table. */
    void jButton_BensServProjAdd_mouseClicked(MouseEvent e) {
        cbd_mercados.preenche_bens();
    }
    void jButton_BensServProjDel_mouseClicked(MouseEvent e) {
        CBData.BensServProj.on_del_row();
    }
    /**
     * Ignores nome; the page only has the one set of row buttons, for "Mercados".
     */
    CBTabela tabela(String nome) { return cbd_mercados; }
    void on_texto(String campo) { CBData.DadosBensServProj.on_update(campo); }

    public void clear_page() {
        // After the market rows are emptied, the summary and the origin map are recalculated from
        // the now empty data, and the goods and services are cleared last.
        CBData.Mercados.Clear();
        CBData.Mercados.calc_mercados();
        CBData.MapaOrigem.calcular_quadro();
        CBData.BensServProj.Clear();
    }
    void validar(CHValid_Grp grp) {
        grp.add_grp(CBData.Mercados.validar(null, ""));
        grp.add_grp(CBData.Mercados3.validar(null, ""));
        grp.add_grp(CBData.MapaOrigem.validar(null, ""));
        grp.add_grp(CBData.BensServProj.validar(null));
    }

    /** A good or service of the sales, with the shares and text kept for it. */
    class CBensServProj {
        /**
         * The good or service as it appears in the sales; the other three strings start empty,
         * never null.
         */
        String bem_serv;
        String pre = "";
        String pos = "";
        String texto = "";

        CBensServProj(String _bem_serv) {
            bem_serv = _bem_serv;
        }
    }

    /** An international market with its figures, ordered by its share of the growth, largest first. */
    class CMercados3 implements Comparable {
        String pais;
        double valor_pre, perc_pre, valor_pos, perc_pos;
        String crescimento, crescimento_aux;
        String acoes_prosp = "", segmentos = "", acoes_desenv = "", canais_distrib = "", par_com = "", ident_acordos = "";

        CMercados3(String _pais, double pre, double _perc_pre, double pos, double _perc_pos, String cresc, String cresc_aux) {
            pais = _pais;
            valor_pre = pre;
            perc_pre = _perc_pre;
            valor_pos = pos;
            perc_pos = _perc_pos;
            crescimento = cresc;
            crescimento_aux = cresc_aux;
        }
        public int compareTo(Object o) {
            CMercados3 m = (CMercados3) o;
            // An empty crescimento_aux counts as -Double.MAX_VALUE, so markets without a growth
            // value sort last.
            double a = crescimento_aux.length() == 0 ? -Double.MAX_VALUE : _lib.to_double(crescimento_aux);
            double b = m.crescimento_aux.length() == 0 ? -Double.MAX_VALUE : _lib.to_double(m.crescimento_aux);
            // Swapping the operands sorts largest first. For "12.5" against "3", compare(3, 12.5)
            // is -1, so the 12.5 market comes first. For "" against "0", compare(0, -MAX) is 1, so
            // the empty one goes after.
            return Double.compare(b, a);
        }
    }
}
