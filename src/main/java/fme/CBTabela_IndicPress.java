/*
 * Keeps a fixed four-row table of year-on-year percentage changes for accounts s01, s06, s07 and
 * s08 on the DR_SNC page, with columns for three prior years and years 0 to 7. on_update forwards
 * edits of year columns to CBData.DR_SNC.calc_quadro. calc_quadros takes a new value v for one
 * account and column, fetches the neighbouring years from CBData.DR_SNC, and rewrites the
 * percentage in that column and in the following one. Column headings are relabelled with real
 * years from ano_cand by on_external_update.
 */
package fme;

class CBTabela_IndicPress extends CBTabela {

    Frame_DR_SNC P;

    public String getPagina() {
        return "DR_SNC";
    }
    int tab_index = 0;
    /**
     * Used instead of the constant true as a column flag, but only for the Ano 5 to Ano 7 columns.
     */
    boolean is_inov = true;

    CBTabela_IndicPress() {
        P = (Frame_DR_SNC) fmeApp.Paginas.getPage("DR_SNC");
        if (P == null) {
            return;
        }

        initialize();
    }

    /**
     * Uses the frame supplied by the caller instead of the page lookup, so p must be non-null.
     */
    CBTabela_IndicPress(Frame_DR_SNC p, int idx) {
        P = p;
        tab_index = idx;
        initialize();
    }

    void initialize() {

        tag = "IndicPress";
        started = true;

        cols = new CHTabColModel[13];
        cols[0] = new CHTabColModel("conta", "Conta", true, false, false, null);
        cols[1] = new CHTabColModel("conta_d", "Rubricas", false, false, false, null);
        cols[2] = new CHTabColModel("val_p3", "Ano -3", true, false, true, CFLib.VLD_VALOR_S0);
        cols[3] = new CHTabColModel("val_p2", "Ano -2", true, false, true, CFLib.VLD_VALOR_S0);
        cols[4] = new CHTabColModel("val_p1", "Ano -1", true, false, true, CFLib.VLD_VALOR_S0);
        cols[5] = new CHTabColModel("val_0", "Ano 0", true, true, true, CFLib.VLD_VALOR_S0);
        cols[6] = new CHTabColModel("val_1", "Ano 1", true, true, true, CFLib.VLD_VALOR_S0);
        cols[7] = new CHTabColModel("val_2", "Ano 2", true, true, true, CFLib.VLD_VALOR_S0);
        cols[8] = new CHTabColModel("val_3", "Ano 3", true, true, true, CFLib.VLD_VALOR_S0);
        cols[9] = new CHTabColModel("val_4", "Ano 4", true, true, true, CFLib.VLD_VALOR_S0);
        cols[10] = new CHTabColModel("val_5", "Ano 5", true, true, is_inov, CFLib.VLD_VALOR_S0);
        cols[11] = new CHTabColModel("val_6", "Ano 6", true, true, is_inov, CFLib.VLD_VALOR_S0);
        cols[12] = new CHTabColModel("val_7", "Ano 7", true, true, is_inov, CFLib.VLD_VALOR_S0);

        // Four rows, matching the four account codes written below and indices 0 to 3 in
        // colLookupIndex and colLookup.
        init_dados(4);
        init_handler(new CHTabQuadro(), P.getJTable_IdentPress());
        P.getJTable_IdentPress().addKeyListener(new TableKeyListener(this));
        handler.width = P.getJScrollPane_IndicPress().getWidth();
        // Only the eleven value columns get a width here; conta and conta_d are not configured.
        handler.set_col_text(2, .2,"R");
        handler.set_col_text(3, .2,"R");
        handler.set_col_text(4, .2,"R");
        handler.set_col_text(5, .2,"R");
        handler.set_col_text(6, .2,"R");
        handler.set_col_text(7, .2,"R");
        handler.set_col_text(8, .2,"R");
        handler.set_col_text(9, .2,"R");
        handler.set_col_text(10, .2,"R");
        handler.set_col_text(11, .2,"R");
        handler.set_col_text(12, .2,"R");

        handler.start_rows();

        // Codes in column 0 must stay in the same row order that colLookupIndex and colLookup
        // hard-code.
        keyCol = 0;
        ((String[]) dados.elementAt(0))[0] = "s01";
        ((String[]) dados.elementAt(1))[0] = "s06";
        ((String[]) dados.elementAt(2))[0] = "s07";
        ((String[]) dados.elementAt(3))[0] = "s08";
        ((String[]) dados.elementAt(0))[1] = " Vendas e serviços prestados";
        ((String[]) dados.elementAt(1))[1] = " Custo das mercadorias vendidas e das matérias consumidas";
        ((String[]) dados.elementAt(2))[1] = " Fornecimentos e serviços externos";
        ((String[]) dados.elementAt(3))[1] = " Gastos com o pessoal";

       // Registers with the ano_cand parameter; on_external_update rebuilds the headings from that
       // value.
       CBData.Params.bind_ano_cand_update(this);

    } // end of init

    void on_update(String colname, int nRow, String v) {
        // While XML is loading, no recalculation is forwarded.
        if (CBData.reading_xml) {
            return;
        }
        String cod = getColValue("conta", nRow);
        // Only val_0 to val_7 are forwarded; conta, conta_d and every val_p column are ignored.
        if (!colname.equals("conta") && !colname.equals("conta_d") && !colname.startsWith("val_p")) {
            CBData.DR_SNC.calc_quadro(cod, colname);
        }
    }

    public void calc_quadros(String cod, String colname, String v) {
        if (!cod.equals("s01") && !cod.equals("s06") && !cod.equals("s07") && !cod.equals("s08")) {
            return;
        }
        // Edits to val_p3 or val_p2 recompute nothing.
        if (colname.equals("val_p3") || colname.equals("val_p2")) {
            return;
        }

        int i = colLookupIndex(cod);

        String v2 = "";
        // This is the digit for val_0 to val_7. For val_p1 it is "p", which is why that name takes
        // its own branch before parseInt.
        String c = colname.substring(4, 5);
        String colname_ant = "";
        String colname_seg = "";
        if (colname.equals("val_p1")) {
            colname_seg = "val_0";
        } else {
            // For example, val_3 gives val_2 and val_4. For val_0 it would give "val_-1", which
            // the next check replaces with val_p1.
            colname_ant = "val_" + (String.valueOf(Integer.parseInt(c) - 1));
            colname_seg = "val_" + (String.valueOf(Integer.parseInt(c) + 1));
        }
        if (colname.equals("val_0"))
        colname_ant = "val_p1";

        // val_p1 has no earlier column here, so only its following column is recomputed.
        if (!colname.equals("val_p1")) {
            v2 = CBData.DR_SNC.colLookup(cod, colname_ant);
            // A blank or zero on either side clears the cell, which also avoids dividing by zero.
            if (v.equals("") ||
                    v2.equals("") ||
                    _lib.to_double(v) == 0.0 ||
                    _lib.to_double(v2) == 0.0) {
                setColValue(colname, i, "");
            } else {
                // Change from the previous year to this one. For example, v=110 and v2=100 give
                // (1.1-1)*100 = 10.
                double perc = (_lib.to_double(v) / _lib.to_double(v2) - 1) * 100;
                setColValue(colname, i, _lib.to_string(perc));
            }
        }
        // val_7 is the last column, so there is no following year to update.
        if (!colname.equals("val_7")) {
            v2 = CBData.DR_SNC.colLookup(cod, colname_seg);
            if (v.equals("") ||
                    v2.equals("") ||
                    _lib.to_double(v2) == 0.0 ||
                    _lib.to_double(v) == 0.0) {
                setColValue(colname_seg, i, "");
            } else {
                // Change from this year to the next. For example, v=200 and v2=150 give
                // (0.75-1)*100 = -25.
                double perc = (_lib.to_double(v2) / _lib.to_double(v) - 1) * 100;
                setColValue(colname_seg, i, _lib.to_string(perc));
            }
        }
        handler.j.repaint();


    }

    /**
     * Maps an account code to its row. Unknown codes give -1, but calc_quadros filters those codes
     * out before calling.
     */
    public int colLookupIndex(String cod) {
        if (cod.equals("s01")) {
            return 0;
        } else if (cod.equals("s06")) {
            return 1;
        } else if (cod.equals("s07")) {
            return 2;
        } else if (cod.equals("s08")) {
            return 3;
        }

        return -1;

    }

    /**
     * Reads the given column from the account's row, or returns an empty string for unknown codes.
     */
    public String colLookup(String cod, String colname) {
        if (cod.equals("s01")) {
            return getColValue(colname, 0);
        } else if (cod.equals("s06")) {
            return getColValue(colname, 1);
        } else if (cod.equals("s07")) {
            return getColValue(colname, 2);
        } else if (cod.equals("s08")) {
            return getColValue(colname, 3);
        }
        return "";

    }

    public void on_external_update(String tag) {
        // ano_cand is read as a double and truncated. A value N relabels the eleven year columns
        // as N-3 through N+7.
        int ano = (int) CBData.Params.getByName("ano_cand").valueAsDouble();
        cols[2].col_name = Integer.toString(ano - 3);
        cols[3].col_name = Integer.toString(ano - 2);
        cols[4].col_name = Integer.toString(ano - 1);
        cols[5].col_name = Integer.toString(ano);
        cols[6].col_name = Integer.toString(ano + 1);
        cols[7].col_name = Integer.toString(ano + 2);
        cols[8].col_name = Integer.toString(ano + 3);
        cols[9].col_name = Integer.toString(ano + 4);
        cols[10].col_name = Integer.toString(ano + 5);
        cols[11].col_name = Integer.toString(ano + 6);
        cols[12].col_name = Integer.toString(ano + 7);
        handler.repaint_col_names();
    }

    /**
     * cp is appended to the title when it is non-empty. No checks are made, so the group is
     * returned without new messages.
     */
    CHValid_Grp validar(CHValid_Grp err_list, String cp) {

        String titulo = "Indicação dos pressupostos";
        if (cp.length() > 0) {
            titulo += cp;
        }

       if (err_list == null) {
            err_list = new CHValid_Grp(this, titulo);
        }

        return err_list;
    }
}
