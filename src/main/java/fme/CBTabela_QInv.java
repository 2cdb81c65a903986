/*
 * The investment table of the QInv page: one row per investment, with its activity, operation
 * type, expense class, SNC account, market and establishment. on_update keeps each code beside
 * its description, numbers the rows and, as investments change, rebuilds CTabelas.Invs, which
 * refills the investment combos of the tables registered through addClient.
 */
package fme;

/**
 * The constructor lays out nineteen columns over the page's JTable and binds their combos.
 * on_update then runs on each cell change: it pairs codes with descriptions through par and fills
 * the derived columns. after_rows and after_open refresh the investment list, and validar checks
 * every row against a mask of required columns. Nothing is set up when the QInv page is absent.
 */
class CBTabela_QInv extends CBTabela {
    Frame_QInv P;
    public SteppedComboBox cboTipoProj = null;
    /**
     * Read once from the configuration; it decides whether the market column is shown, gets a
     * country combo and is required in validar.
     */
    boolean internac = CParseConfig.hconfig.get("tipologia2").toString().equals("I");

    public String getPagina() { return "QInv"; }

    CBTabela_QInv() {
        tag = "QInv";
        P = (Frame_QInv) fmeApp.Paginas.getPage("QInv");
        // Without the QInv page the constructor stops here, so started is not set and no columns
        // or handler are built.
        if (P == null) return;
        started = true;
        // Column positions are relied on by index below and by the one-character-per-column mask
        // in validar, so adding or moving a column means updating both.
        cols = new CHTabColModel[19];
        cols[0] = new CHTabColModel("n_ordem", "Nº", true, false, true, CFLib.VLD_INT);
        cols[1] = new CHTabColModel("design", "Designação", true, true, true, null);
        cols[2] = new CHTabColModel("atividade", "Atividade<br>de Inovação", true, true, true, null);
        cols[3] = new CHTabColModel("atividade_d", "Atividade<br>de Inovação<br>(Designação)", true, false, true, null);
        cols[4] = new CHTabColModel("calendario", "Aquisição<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES);
        cols[5] = new CHTabColModel("investimento", "Investimento", true, true, true, CFLib.VLD_VALOR);
        cols[6] = new CHTabColModel("elegivel", "Elegível", true, true, true, CFLib.VLD_VALOR_0);
        cols[7] = new CHTabColModel("classe", "Classificação das Despesas (id)", true, true, false, null);
        cols[8] = new CHTabColModel("classe_d", "Classificação das Despesas", false, true, true, null);
        cols[9] = new CHTabColModel("tipologia", "Tipologia da Operação (id)", true, true, false, null);
        cols[10] = new CHTabColModel("tipologia_d", "Tipologia da Operação", false, true, true, null);
        cols[11] = new CHTabColModel("snc", "SNC (id)", true, true, false, null);
        cols[12] = new CHTabColModel("snc_d", "SNC", false, true, true, null);
        cols[13] = new CHTabColModel("mercado", "Mercado (id)", true, true, false, null);
        cols[14] = new CHTabColModel("mercado_d", "Mercado", false, true, internac, null);
        cols[15] = new CHTabColModel("estab", "Estab.", true, true, true, null);
        cols[16] = new CHTabColModel("concelho", "Concelho (id)", true, false, false, null);
        cols[17] = new CHTabColModel("concelho_d", "Concelho", false, false, true, null);
        cols[18] = new CHTabColModel("calculado", "Calculado", true, false, false, null);
        init_dados(10);
        init_handler(P.getJTable_QInv());
        P.getJTable_QInv().addKeyListener(new TableKeyListener(this));
        // The fractions given to the columns below are shares of this width.
        handler.width = P.getJScrollPane_QInv().getWidth();
        handler.set_col_text(0, 0.05, "C");
        handler.set_col_text(1, 0.25, null);
        SteppedComboBox cboAtividades = handler.set_col_comboD(2, 0.07, "C", CTabelas.Atividades, 0, 200);
        handler.set_col_text(3, 0.2, null);
        handler.set_col_text(4, 0.09, "C");
        handler.set_col_text(5, 0.12, "R");
        handler.set_col_text(6, 0.12, "R");
        // The combos sit on the description columns (8, 10, 12, 14), and par fills the hidden id
        // column beside each from the chosen description.
        handler.set_col_comboS(8, 0.25, null, CTabelas.TipoDesp, 1, 380);
        cboTipoProj = handler.set_col_comboS(10, 0.25, null, CBData.TipoProj, 1, 350);
        handler.set_col_comboS(12, 0.25, null, CTabelas.RubricasSNC, 1, 320);
        if (internac) handler.set_col_comboS(14, 0.15, null, CTabelas.Pais, 1, 170);
        handler.set_col_comboS(15, 0.07, "C", CTabelas.Estabs, 0, 200);
        handler.set_col_text(17, 0.15, null);
        CBData.Atividades.addClient(this, "atividade", cboAtividades, " no Quadro de Investimentos");
    }

    void on_update(String colname, int nRow, String v) {
        // Renumbers column 0 on every change, so order numbers follow the rows after inserts and
        // deletes.
        numerar(0);
        par(colname, nRow, v, "classe", CTabelas.TipoDesp);
        par(colname, nRow, v, "tipologia", CBData.TipoProj);
        par(colname, nRow, v, "snc", CTabelas.RubricasSNC);
        par(colname, nRow, v, "mercado", CTabelas.Pais);
        // Outside XML loading, choosing an activity also sets the operation type from the activity
        // table's column 2. During loading, the file's own tipologia is kept.
        if (colname.equals("atividade")) {
            setColValue("atividade_d", nRow, v.length() > 0 ? CTabelas.Atividades.getDesign(v) : "");
            if (!CBData.reading_xml) {
                String t = v.length() > 0 ? CTabelas.Atividades.lookup(0, v, 2) : "";
                setColValue("tipologia", nRow, t == null ? "" : t);
                // par is called as if tipologia itself had changed, so tipologia_d follows the new
                // code.
                par("tipologia", nRow, getColValue("tipologia", nRow), "tipologia", CBData.TipoProj);
            }
        }
        if (colname.equals("estab")) {
            // The establishment's municipality code comes from Estabs column 2, and its name from
            // Concelhos. An empty or unknown establishment clears both.
            String c = v.length() > 0 ? CTabelas.Estabs.lookup(0, v, 2) : "";
            setColValue("concelho", nRow, c == null ? "" : c);
            setColValue("concelho_d", nRow, c == null || c.length() == 0 ? "" : CTabelas.Concelhos.getDesign(c));
        }
        // Only number, name or activity changes alter the investment list, and not while loading,
        // since after_rows and after_open refresh it once instead.
        if (!CBData.reading_xml && colname.matches("n_ordem|design|atividade")) CTabelas.Invs.refresh();
        if (handler != null) handler.j.repaint();
    }
    /** Keeps code column col and its description col_d in step through table t. */
    void par(String colname, int nRow, String v, String col, CTabela t) {
        // A changed description is looked up from column 1 to its code in column 0, and a changed
        // code from 0 to 1. An empty value or no match gives "".
        if (colname.equals(col + "_d")) {
            String c = v.length() > 0 ? t.lookup(1, v, 0) : "";
            setColValue(col, nRow, c == null ? "" : c);
        }
        if (colname.equals(col)) {
            String d = v.length() > 0 ? t.lookup(0, v, 1) : "";
            setColValue(col + "_d", nRow, d == null ? "" : d);
        }
    }
    void after_rows() {
        super.after_rows();
        CTabelas.Invs.refresh();
    }
    void after_open() {
        CTabelas.Invs.refresh();
    }
    String on_xml(String _tag, int row, String v) {
        // For the five coded columns the description is written as an extra element, so classe
        // also writes classe_d. Other tags add nothing.
        if (_tag.matches("classe|tipologia|snc|mercado|concelho")) return _lib.xml_encode(_tag + "_d", getColValue(_tag + "_d", row));
        return "";
    }
    CHValid_Grp validar(CHValid_Grp err_list) {
        if (err_list == null) err_list = new CHValid_Grp(this, "Quadro de Investimentos");
        handler.__garbage_stop_editing();
        if (isEmpty()) err_list.add_msg(new CHValid_Msg("q_invest", "Lista vazia"));
        // The R positions fall on design through elegivel, classe_d, tipologia_d, snc_d, estab
        // and, when internac, mercado_d. The mask is 19 characters, one for each column.
        String mask = "-RRRRRR-R-R-R-" + (internac ? "R" : "-") + "R---";
        for (int i = 0; i < dados.size(); i++) {
            TabError[] e = isIncompletAll(i, mask);
            for (int ii = 0; e != null && ii < e.length; ii++)
                err_list.add_msg(new CHValid_Msg("incomplet", e[ii].msg("Linha %L incompleta: %T - %o")));
        }
        return err_list;
    }
}
