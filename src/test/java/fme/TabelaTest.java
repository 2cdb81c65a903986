/*
 * The table framework through the tables of the pages: rows copied and deleted, row formulas,
 * combos filled from another table, pasted rows and the totals derived from one table in others.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

import org.junit.Test;

/**
 * Each test drives the shared tables held in CBData through their handlers, as typing in a cell
 * would, and then reads back the stored column values. A row must be selected on the handler's
 * JTable before on_del_row, on_copy_row, on_ins_row or on_up_row, because these act on the
 * selection.
 */
public class TabelaTest extends Base {

    @Test
    public void linhasCopiadasEApagadasPorTipo() {
        // ECommerce starts with ten rows. Row 2 cannot be deleted, but a copy of it can be
        // inserted at row 3 and later removed again.
        CBTabela_ECommerce t = CBData.ECommerce;
        assertEquals(10, t.dados.size());
        t.handler.j.setRowSelectionInterval(2, 2);
        assertFalse(t.on_del_row());
        // Typing "Sim" in column 2 stores "S" in no_proj. The copy takes both that value and the
        // row's tipo_tecn "3".
        t.handler.setValueAt("Sim", 2, 2, false);
        assertTrue(t.on_copy_row());
        assertEquals(11, t.dados.size());
        assertEquals("3", t.getColValue("tipo_tecn", 3));
        assertEquals("S", t.getColValue("no_proj", 3));
        // Typing "Não" on the copy at row 3 also turns the original row 2 to "N". This shows that
        // rows of one type are kept in step.
        t.handler.setValueAt("Não", 3, 2, false);
        assertEquals("N", t.getColValue("no_proj", 2));
        t.handler.j.setRowSelectionInterval(3, 3);
        assertTrue(t.on_del_row());
        assertEquals(10, t.dados.size());
        t.handler.j.setRowSelectionInterval(2, 2);
        assertFalse(t.on_del_row());
    }

    @Test
    public void linhaNovaInseridaSobeEApaga() {
        CBTabela_EfeitoIncentivo t = CBData.EfeitoIncentivo;
        // Clear may leave rows behind, so n is read from the table afterwards. All the later
        // indexes are counted from n instead of from zero.
        t.Clear();
        int n = t.dados.size();
        t.on_add_row();
        t.setColValue("fundam", n, "B");
        t.handler.j.setRowSelectionInterval(n, n);
        // Inserting at the selected row n places the new row there and pushes "B" down to n + 1.
        // "A" is then written into the new row.
        t.on_ins_row();
        t.setColValue("fundam", n, "A");
        t.handler.j.setRowSelectionInterval(n + 1, n + 1);
        // Moving row n + 1 up swaps it with row n. "B" goes back on top, and deleting row n then
        // leaves only "A".
        t.on_up_row();
        assertEquals("B", t.getColValue("fundam", n));
        assertEquals("A", t.getColValue("fundam", n + 1));
        t.handler.j.setRowSelectionInterval(n, n);
        t.on_del_row();
        assertEquals("A", t.getColValue("fundam", n));
        assertEquals(n + 1, t.dados.size());
    }

    @Test
    public void formulasDasLinhasSomamOsTotais() {
        CBTabela_DR_SNC dr = CBData.DR_SNC;
        // Rows 0, 6 and 7 hold input values, and row 20 is a formula row. Its value is 1000 - 300
        // - 200 = 500. Row 28 carries the same 500.
        dr.handler.setValueAt("1000", 0, 2, false);
        dr.handler.setValueAt("300", 6, 2, false);
        dr.handler.setValueAt("200", 7, 2, false);
        assertEquals("500", dr.getColValue("val_p1", 20));
        assertEquals("500", dr.getColValue("val_p1", 28));
        // A formula row is read-only. Its val_0 stays the empty string, not "0", because nothing
        // was entered in that column.
        assertFalse(dr.isCellEditable(20, 4));
        assertEquals("", dr.getColValue("val_0", 20));
        assertEquals("2018", dr.cols[2].col_name);
    }

    @Test
    public void pressupostosProjetamADemonstracao() {
        // With 1000 in val_0 and 10 percent growth for both later years, the statement projects
        // 1000 × 1.1 = 1100 and then 1100 × 1.1 = 1210.
        CBData.DR_SNC.handler.setValueAt("1000", 0, 3, false);
        CBData.IndicPress.handler.setValueAt("10", 0, 4, false);
        CBData.IndicPress.handler.setValueAt("10", 0, 5, false);
        assertEquals(1100, _lib.to_double(CBData.DR_SNC.getColValue("val_1", 0)), 0);
        assertEquals(1210, _lib.to_double(CBData.DR_SNC.getColValue("val_2", 0)), 0);
        // Entering 1320 directly in val_1 works backwards into the growth indicator: (1320 − 1000)
        // / 1000 × 100 = 32. The second year becomes (1210 − 1320) / 1320 × 100 ≈ −8.333.
        CBData.DR_SNC.handler.setValueAt("1320", 0, 4, false);
        assertEquals(32, _lib.to_double(CBData.IndicPress.getColValue("val_1", 0)), 1e-9);
        assertEquals(-8.333333, _lib.to_double(CBData.IndicPress.getColValue("val_2", 0)), 1e-6);
    }

    @Test
    public void comboDeOutraTabelaSegueAOrigem() {
        CBData.Atividades.add_row();
        CBData.Atividades.setColValue("atividade", 0, "A1");
        CBData.Atividades.setColValue("design", 0, "Loja online");
        CBData.Atividades.setColValue("tipologia", 0, "01");
        // after_open refreshes the QuadrosTecn activity combo from Atividades. Here that gives two
        // items.
        CBData.Atividades.after_open();
        assertEquals(2, CBData.QuadrosTecn.cboAtividades.getItemCount());
        CBData.QInv.handler.setValueAt("Site", 0, 1, false);
        // Choosing activity A1 on a QInv row numbers the row "1" and copies the activity's
        // description and tipologia from Atividades.
        CBData.QInv.handler.setValueAt("A1", 0, 2, false);
        assertEquals("1", CBData.QInv.getColValue("n_ordem", 0));
        assertEquals("Loja online", CBData.QInv.getColValue("atividade_d", 0));
        assertEquals("01", CBData.QInv.getColValue("tipologia", 0));
        // Each QInv row appears as its n_ordem in the investment combos of ECommerce,
        // Industria40_ii and EfeitoIncentivo. Deleting the QInv row drops it from those combos
        // again.
        assertEquals(2, CBData.ECommerce.cboInvs.getItemCount());
        assertEquals("1", CBData.ECommerce.cboInvs.getItemAt(1));
        assertEquals(2, CBData.Industria40_ii.cboInvs.getItemCount());
        assertEquals(2, CBData.EfeitoIncentivo.cboInvs.getItemCount());
        CBData.QInv.handler.j.setRowSelectionInterval(0, 0);
        CBData.QInv.on_del_row();
        assertEquals(1, CBData.ECommerce.cboInvs.getItemCount());
    }

    @Test
    public void colarLinhasCalculaMercados() {
        // Tab-separated lines on the system clipboard stand in for copied spreadsheet rows. The
        // last four fields of each line are numbers, and in the purchases line two of them are
        // empty.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(
            "Vendas\tProdutos alimentares e bebidas\tNovo\tPortugal\t10\t100\t20\t200\n"
            + "Vendas\tProdutos alimentares e bebidas\tNovo\tEspanha\t6\t60\t12\t120\n"
            + "Vendas\tSoftware e serviços informáticos\tExistente\tFrança\t4\t40\t8\t80\n"
            + "Compras\tSoftware e serviços informáticos\tExistente\tPortugal\t\t30\t\t40\n"), null);
        CBData.Mercados.on_paste_data2();
        // Pasted text is turned into codes, so the second line's country "Espanha" is stored as
        // "ES".
        assertEquals("01", CBData.Mercados.getColValue("tipo", 1));
        assertEquals("ES", CBData.Mercados.getColValue("pais", 1));
        // Mercados2 totals sales by market. Row 0 is Portugal's 100, row 1 is the other countries'
        // 60 + 40 = 100, and row 2 is their sum, 200. This makes Portugal's share 100 / 200 = 50
        // percent.
        assertEquals("100", CBData.Mercados2.getColValue("valor_pre", 1));
        assertEquals("50", CBData.Mercados2.getColValue("perc_pre", 0));
        assertEquals("200", CBData.Mercados2.getColValue("valor_pre", 2));
        // Mercados3 keeps one row per foreign country, here Spain and France. It shrinks to one
        // row once Spain's row is deleted.
        assertEquals(2, CBData.Mercados3.dados.size());
        assertEquals("ES", CBData.Mercados3.getColValue("pais", 0));
        assertEquals("x", CBData.Mercados3.getColValue("po", 1));
        // The purchases line with Portugal feeds the national value of MapaOrigem, which is 30.
        // Row 2 of MapaOrigem is a fixed total label.
        assertEquals("30", CBData.MapaOrigem.getColValue("pre_proj_nac_valor", 0));
        assertEquals(" Total (Compras + FSE)", CBData.MapaOrigem.getColValue("tipo_d", 2));
        CBData.Mercados.handler.j.setRowSelectionInterval(1, 1);
        CBData.Mercados.on_del_row();
        // With Spain gone, the other markets hold only France's 40.
        assertEquals("40", CBData.Mercados2.getColValue("valor_pre", 1));
        assertEquals(1, CBData.Mercados3.dados.size());
        // After the deletion, the three remaining Mercados rows name two distinct products.
        // preenche_bens turns these into two BensServProj rows, numbered 1 and 2.
        CBData.Mercados.preenche_bens();
        assertEquals(2, CBData.BensServProj.dados.size());
        assertEquals("2", CBData.BensServProj.getColValue("n_ordem", 1));
    }

    @Test
    public void crescimentoTotalSoComVendasNacionais() {
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(
            "Vendas\tProdutos alimentares e bebidas\tNovo\tPortugal\t10\t100\t20\t200\n"), null);
        CBData.Mercados.on_paste_data2();
        // With national sales only, going from 100 to 200 gives total growth of (200 − 100) / 100
        // × 100 = 100 in row 2.
        assertEquals("100", CBData.Mercados2.getColValue("crescimento", 2));
    }

    @Test
    public void postosDeTrabalhoResumidosPorNivel() {
        CBTabela_PTrabalho t = CBData.PTrabalho;
        // Row 0 is given 3 + 2 = 5 posts before the project and a change of −1, which leaves
        // val_tt_pos at 4.
        t.handler.setValueAt("Nível 3", 0, 1, false);
        t.handler.setValueAt("3", 0, 2, false);
        t.handler.setValueAt("2", 0, 3, false);
        t.handler.setValueAt("-1", 0, 5, false);
        t.handler.setValueAt("Nível 7", 1, 1, false);
        t.handler.setValueAt("1", 1, 2, false);
        assertEquals("4", t.getColValue("val_tt_pos", 0));
        // PTrabalhoResumo groups the rows by level: 5 at level 3 and 1 at level 7. A closing
        // "Total" row with nivel "-" holds 6, and it drops to 5 once the level 7 row is deleted.
        assertEquals("5", CBData.PTrabalhoResumo.getColValue("val_tt_pre", 0));
        assertEquals("1", CBData.PTrabalhoResumo.getColValue("val_tt_pre", 1));
        assertEquals("6", CBData.PTrabalhoResumo.getColValue("val_tt_pre", 2));
        assertEquals("Total", CBData.PTrabalhoResumo.getColValue("nivel_d", 2));
        assertEquals("-", CBData.PTrabalhoResumo.getColValue("nivel", 2));
        t.handler.j.setRowSelectionInterval(1, 1);
        t.on_del_row();
        assertEquals("5", CBData.PTrabalhoResumo.getColValue("val_tt_pre", 2));
    }

    @Test
    public void celulaEsvaziadaFicaVazia() {
        CBTabela_IndicRealiz t = CBData.IndicRealiz;
        // The columns add up to 5 + 3 = 8 in val_pos.
        t.handler.setValueAt("5", 0, 1, false);
        t.handler.setValueAt("3", 0, 2, false);
        assertEquals("8", t.getColValue("val_pos", 0));
        // Emptying column 2 keeps val_add empty instead of storing zero. val_pos falls back to 5,
        // and validation then reports the missing "Criação/Redução" value.
        t.handler.setValueAt("", 0, 2, false);
        assertEquals("", t.getColValue("val_add", 0));
        assertEquals("5", t.getColValue("val_pos", 0));
        String m = RegistoTest.msgs(t.validar(null));
        assertTrue(m, m.contains("Criação/Redução"));
    }

    @Test
    public void tipologiaDaLinhaSoADoProj1() {
        CBTabela_QuadrosTecn t = CBData.QuadrosTecn;
        javax.swing.table.TableColumn c = t.handler.coluna(7);
        // The combo in column 7 offers the descriptions from TipoProj1, with item 1 being the
        // first table row's description. Picking a description stores that row's code in
        // tipologia.
        String[] tipo = (String[]) CTabelas.TipoProj1.data_table.get(0);
        assertEquals(tipo[1], ((javax.swing.JComboBox) c.getCellEditor().getTableCellEditorComponent(t.handler.j, "", false, 0, 7)).getItemAt(1));
        t.handler.setValueAt(tipo[1], 0, c.getModelIndex(), false);
        assertEquals(tipo[0], t.getColValue("tipologia", 0));
        String erro = "Linha 1: Tipologia de Operação não selecionada";
        // The line's tipologia is reported as unselected until the matching row of the Tipologia
        // table has select "S".
        assertTrue(RegistoTest.msgs(t.validar(null)).contains(erro));
        CBData.Tipologia.setColValue("select", 0, "S");
        assertFalse(RegistoTest.msgs(t.validar(null)).contains(erro));
    }

    /**
     * Lists each QInv row flagged calculado "S" as calendario=investimento, in row order, with a
     * trailing space after each entry.
     */
    static String calculados() {
        String s = "";
        for (int i = 0; i < CBData.QInv.dados.size(); i++)
            if (CBData.QInv.getColValue("calculado", i).equals("S"))
                s += CBData.QInv.getColValue("calendario", i) + "=" + CBData.QInv.getColValue("investimento", i) + " ";
        return s;
    }

    @Test
    public void calcularSubstituiOsCustosDePessoalNoQInv() {
        // Row 0 is typed by hand and must survive the generated cost rows.
        CBData.QInv.handler.setValueAt("Site", 0, 1, false);
        String[][] l = {{"1800", "2020-07-01", "18"}, {"1200", "2021-01-01", "12"}};
        for (int i = 0; i < 2; i++) {
            CBData.QuadrosTecn.setColValue("custo", i, l[i][0]);
            CBData.QuadrosTecn.setColValue("data", i, l[i][1]);
            CBData.QuadrosTecn.setColValue("n_meses", i, l[i][2]);
        }
        // Running the calculation twice gives the same result as running it once, because it
        // replaces its rows instead of adding to them. 1800 over 18 months is 100 a month: July to
        // December 2020 gives 600, and 2021 gives 1200. The second cost adds 1200 / 12 × 12 = 1200
        // in 2021, for 2400 in total.
        CBData.QInv_CP.custos_pessoal_xml();
        CBData.QInv_CP.custos_pessoal_xml();
        assertEquals("2020-12=600 2021-12=2400 ", calculados());
        // Doubling the first cost to 200 a month gives 1200 for 2020 and 2400 + 1200 = 3600 for
        // 2021.
        CBData.QuadrosTecn.setColValue("custo", 0, "3600");
        CBData.QInv_CP.custos_pessoal_xml();
        assertEquals("2020-12=1200 2021-12=3600 ", calculados());
        assertEquals("Site", CBData.QInv.getColValue("design", 0));
        assertEquals("1", CBData.QInv.getColValue("n_ordem", 0));
    }

    @Test
    public void calcularComQInvVazioMantemAsLinhas() {
        CBData.QuadrosTecn.setColValue("custo", 0, "1200");
        CBData.QuadrosTecn.setColValue("data", 0, "2021-01-01");
        CBData.QuadrosTecn.setColValue("n_meses", 0, "12");
        CBData.QInv_CP.custos_pessoal_xml();
        int n = CBData.QInv.dados.size();
        // Repeated runs on an otherwise empty QInv keep its row count fixed and still yield a
        // single 1200 for 2021.
        for (int i = 0; i < 3; i++) CBData.QInv_CP.custos_pessoal_xml();
        assertEquals(n, CBData.QInv.dados.size());
        assertEquals("2021-12=1200 ", calculados());
    }

    @Test
    public void linhaIncompletaEListaVazia() {
        CBData.QuadrosTecn.handler.setValueAt("Produção", 0, 1, false);
        String m = RegistoTest.msgs(CBData.QuadrosTecn.validar(null));
        assertTrue(m, m.contains("Linha 1 incompleta: Área de Formação - Preenchimento obrigatório"));
        assertTrue(m, m.contains("Linha 1 incompleta: Duração (meses) - Preenchimento obrigatório"));
        // Row 1 has had nothing entered, and this check returns null for it.
        assertEquals(null, CBData.QuadrosTecn.isIncompletAll(1, "RRRRRRRRRRRRRRRR"));
        CBData.DadosProjecto.getByName("dt_inicio").v = "2021-01-01";
        CBData.DadosProjecto.getByName("dt_fim").v = "2022-12-31";
        // The project runs from 2021-01-01 to 2022-12-31. Row 1 starts 2022-06-01 and lasts 12
        // months, which takes it past the end, so it gets the date message. Row 0, whose date is
        // not a real calendar day, gets no date message.
        CBData.QuadrosTecn.setColValue("data", 0, "2021-02-30");
        CBData.QuadrosTecn.setColValue("n_meses", 0, "12");
        CBData.QuadrosTecn.setColValue("data", 1, "2022-06-01");
        CBData.QuadrosTecn.setColValue("n_meses", 1, "12");
        m = RegistoTest.msgs(CBData.QuadrosTecn.validar(null));
        assertTrue(m, m.contains("Linha 2: Data de prevista de contratação + Duração"));
        assertFalse(m, m.contains("Linha 1: Data"));
    }
}
