/*
 * Summary of sales by market on the Mercados page: national, international and their total, pre-
 * and post-project, with shares and growth. CBTabela_Mercados.calc_mercados fills it; the total
 * row adds the two others, but for growth, which calc_mercados writes itself.
 */
package fme;

class CBTabela_Mercados2 extends CBTabela {
    Frame_Mercados P;

    public String getPagina() { return "Mercados"; }

    CBTabela_Mercados2() {
        tag = "Mercados2";
        P = (Frame_Mercados) fmeApp.Paginas.getPage("Mercados");
        if (P == null) return;
        started = true;
        cols = new CHTabColModel[7];
        cols[0] = new CHTabColModel("mercado", "Mercado (id)", true, false, false, null);
        cols[1] = new CHTabColModel("mercado_d", "Mercado", false, false, true, null);
        cols[2] = new CHTabColModel("valor_pre", "Ano Pré-Projeto<br>Valor", true, false, true, CFLib.VLD_VALOR_0);
        cols[3] = new CHTabColModel("perc_pre", "Ano Pré-Projeto<br>(%)", true, false, true, CFLib.VLD_PERC_0);
        cols[4] = new CHTabColModel("valor_pos", "Ano Pós-Projeto<br>Valor", true, false, true, CFLib.VLD_VALOR_0);
        cols[5] = new CHTabColModel("perc_pos", "Ano Pós-Projeto<br>(%)", true, false, true, CFLib.VLD_PERC_0);
        cols[6] = new CHTabColModel("crescimento", "Crescimento<br>(%)", true, false, true, CFLib.VLD_PERC_0);
        cols[1].disable_row_calc = true;
        cols[6].disable_row_calc = true;
        init_dados(3);
        init_handler(P.getJTable_Mercados2());
        handler.width = P.getJScrollPane_Mercados2().getWidth();
        handler.set_col_text(1, 0.26, null);
        for (int j = 2; j <= 6; j++) handler.set_col_text(j, j % 2 == 0 ? 0.16 : 0.12, j % 2 == 0 ? "R" : "C");
        // The titles take two lines; the default header is only as high as the first title.
        java.awt.Dimension d = P.getJTable_Mercados2().getTableHeader().getPreferredSize();
        d.height = 36;
        P.getJTable_Mercados2().getTableHeader().setPreferredSize(d);
        handler.start_rows();
        handler.row_autocalc[2] = "$soma(+0,+1)";
        keyCol = 0;
        String[][] m = {{"nac", " Nacional"}, {"int", " Internacional"}, {"tt", " Total"}};
        for (int i = 0; i < 3; i++) {
            setColValue("mercado", i, m[i][0]);
            setColValue("mercado_d", i, m[i][1]);
        }
    }
}
